/*
 * Receives push events from the Getui SDK service. A payload is parsed from JSON into a
 * DTOPushItem, which is given the activity class for each message kind, and its count is stored in
 * FozokuConstants.pushCount. The item is then posted on the EventBus when the app is in the
 * foreground, or shown as a notification otherwise. Set-tag and feedback command results are only
 * logged, as are the client id, online state and service pid.
 */
package com.sydevia.app.push;

import android.content.Context;
import android.util.Log;

import com.sydevia.app.ForegroundCallbacks;
import com.sydevia.app.FozokuConstants;
import com.sydevia.app.R;
import com.sydevia.app.im.jsbridge.NotificationHelper;
import com.sydevia.app.news.SystemRecommendsWebViewActivity;
import com.sydevia.app.order.OrderDetailActivity;
import com.sydevia.app.store.StoreDetailActivity;
import com.sydevia.app.technician.TechnicianDetailActivity;
import com.sydevia.app.widget.TitleContentDetailActivity;
import com.google.gson.Gson;
import com.renrenex.core.event.DTOPushItem;
import com.renrenex.core.utils.Trace;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;

import de.greenrobot.event.EventBus;

/**
 * For receiver Push message.
 */
public class FozukuPushIntentService extends GTIntentService {

	private static onPushChanged listener;

	/**
	 * The count is written to the shared static FozokuConstants.pushCount.
	 */
	public static void setPushCount(int count) {
		FozokuConstants.pushCount = count;
	}


	public static void setPushChangedListener(onPushChanged listener) {
		FozukuPushIntentService.listener = listener;
	}

	/**
	 * For LOG the feedback result.
	 */
	private void logFeedbackResult(FeedbackCmdMessage cmdMessage) {
		String appid = cmdMessage.getAppid();
		String taskId = cmdMessage.getTaskId();
		String actionId = cmdMessage.getActionId();
		String result = cmdMessage.getResult();
		long timestamp = cmdMessage.getTimeStamp();
		String cid = cmdMessage.getClientId();

		Log.d("GetuiSdkDemo", "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskId + "\nactionid = " + actionId + "\nresult = " + result + "\ncid = " + cid + "\ntimestamp = " + timestamp);
	}

	/**
	 * For LOG the tag result.
	 */
	private void logSetTagResult(SetTagCmdMessage cmdMessage) {
		String sn = cmdMessage.getSn();
		String code = cmdMessage.getCode();
		// Codes not listed fall to the default case and keep this unknown-exception text; a
		// non-numeric code makes Integer.valueOf throw NumberFormatException before any text is
		// chosen.
		int text = R.string.add_tag_unknown_exception;
		// Maps the set-tag result code to its description
		switch (Integer.valueOf(code)) {
			case 0:
				text = R.string.add_tag_success;
				break;
			case 20001:
				text = R.string.add_tag_error_count;
				break;
			case 20002:
				text = R.string.add_tag_error_frequency;
				break;
			case 20003:
				text = R.string.add_tag_error_repeat;
				break;
			case 20004:
				text = R.string.add_tag_error_unbind;
				break;
			case 20005:
				text = R.string.add_tag_unknown_exception;
				break;
			case 20006:
				text = R.string.add_tag_error_null;
				break;
			case 20008:
				text = R.string.add_tag_error_not_online;
				break;
			case 20009:
				text = R.string.add_tag_error_black_list;
				break;
			case 20010:
				text = R.string.add_tag_error_exceed;
				break;
			default:
				break;
		}

		Log.d("GetuiSdkDemo", "settag result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));
	}

	@Override
	public void onReceiveClientId(Context context, String clientid) {
		Log.e("GetuiSdkDemo", "onReceiveClientId -> " + "clientid = " + clientid);

	}

	/*
	 * 接收服务器消息
	 */
	@Override
	public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
		byte[] payload = msg.getPayload();
		if (payload == null) {
			Log.e("GetuiSdkDemo", "receiver payload = null");
		} else {
			// Bytes are decoded with the platform default charset.
			String payloadMsg = new String(payload);
			Trace.d("payloadMsg" + payloadMsg);
			// Malformed JSON makes Gson throw JsonSyntaxException here, and a payload of the JSON
			// literal null yields a null item that fails on the next line.
			DTOPushItem pushItem = new Gson().fromJson(payloadMsg, DTOPushItem.class);
			pushItem.setmContext(context);

			// Sets the activity to open for each message kind: order, system title/content, store,
			// recommends and technician.
			pushItem.setOrderMessageClazz(OrderDetailActivity.class);
			pushItem.setSystemTitleContentMessageClazz(TitleContentDetailActivity.class);
			pushItem.setSystemStoreMessageClazz(StoreDetailActivity.class);
			pushItem.setSystemRecommendsMessageClazz(SystemRecommendsWebViewActivity.class);
			pushItem.setSystemTechnicianMessageClazz(TechnicianDetailActivity.class);

			// The payload's num replaces the shared count rather than adding to it.
			setPushCount(pushItem.getNum());

			// In the foreground the item goes to EventBus subscribers; in the background it
			// becomes a system notification instead.
			if (ForegroundCallbacks.getInstance(getApplication()).isAppForeground()) {
				EventBus.getDefault().post(pushItem);
			} else {
				new NotificationHelper(context).activeCallingOrderNotification(true, pushItem);
			}
		}
	}

	@Override
	public void onReceiveOnlineState(Context context, boolean online) {
		Log.d("GetuiSdkDemo", "onReceiveOnlineState -> " + (online ? "online" : "offline"));

	}

	@Override
	public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
		Log.d("GetuiSdkDemo", "onReceiveCommandResult -> " + cmdMessage);

		// Action codes other than the two below are only logged by the line above.
		int action = cmdMessage.getAction();

		// 10009: set-tag result, 10006: feedback result
		if (action == 10009) {
			logSetTagResult((SetTagCmdMessage) cmdMessage);
		} else if (action == 10006) {
			logFeedbackResult((FeedbackCmdMessage) cmdMessage);
		}

	}

	@Override
	public void onReceiveServicePid(Context context, int pid) {
		Log.d("GetuiSdkDemo", "onReceiveServicePid -> " + pid);
	}

	public interface onPushChanged {

	}
}
