/*
 * Lets the user pay for an order before a server-supplied deadline runs out. initView fetches the
 * available payment channels and adds one clickable item per channel. Each onResume reloads the
 * order detail, which fills the screen and restarts the countdown. An order already paid jumps to
 * its detail screen. Tapping a channel either starts an Alipay payment or opens the result or card
 * screen, unless the countdown has ended, when a dialog closes the screen. The isTimeout flag is
 * shared between the countdown callback and the channel clicks, and orderPrice is set by the
 * detail load so the card screen can receive it.
 */
package com.sydevia.app.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.sydevia.app.AnalyticsManage;
import com.sydevia.app.FozokuConstants;
import com.sydevia.app.R;
import com.sydevia.app.base.SydeviaBaseActivity;
import com.sydevia.app.home.adapter.ColorfulTagAdapter;
import com.sydevia.app.home.factory.PayTypeItemView;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.rest.dto.DTOOrderDetail;
import com.sydevia.app.rest.dto.DTOTagLabels;
import com.google.common.collect.Lists;
import com.renrenex.core.base.ScreenManager;
import com.renrenex.core.base.TitleBarLayout;
import com.renrenex.core.file.ImageLoaderManager;
import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.widget.AntiChronometer;
import com.renrenex.core.widget.globaldialog.GlobalDialog;
import com.renrenex.core.widget.globaldialog.OnDialogClickListener;
import com.vondear.rxtools.module.alipay.PayResult;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Map;

public class SelectPaymentActivity extends SydeviaBaseActivity {

    @BindView(R.id.header_image)
    ImageView mHeaderImg;
    @BindView(R.id.name)
    TextView mTechnicianName;
    @BindView(R.id.status)
    TextView mTechnicianStatus;
    @BindView(R.id.property)
    TextView mTechnicianProperty;
    @BindView(R.id.amount)
    TextView mTechnicianAmount;
    @BindView(R.id.tag_flow)
    TagFlowLayout mTechnicianTag;

    @BindView(R.id.order_number)
    TextView mOrderNumber;
    @BindView(R.id.service_time)
    TextView mServiceTime;
    @BindView(R.id.pay_cost)
    TextView mPayCost;

    @BindView(R.id.countdown_hint)
    TextView mCountdownHint;
    @BindView(R.id.countdown_time)
    AntiChronometer mCountdownTime;
    @BindView(R.id.countdown_background)
    LinearLayout mCountdownBG;

    @BindView(R.id.countdown_hint_behind)
    TextView mHintBehind;

    @BindView(R.id.pay_type_layout)
    LinearLayout mPayTypeGroup;

    private String orderId;
    private String orderPrice;
    private GlobalDialog dialog2;
    /**
     * Set only by the countdown completion callback and never reset, so once time runs out every
     * channel tap shows the timeout dialog.
     */
    private boolean isTimeout = false;

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // The message object is the result map from payV2, posted under what 1 by
                    // startAlipay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getMemo();
                    // Only result status "9000" counts as success. Then this screen closes and the
                    // order detail opens; every other status just shows a failure toast and leaves
                    // the screen open for another try.
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        AnalyticsManage.onEvent(SelectPaymentActivity.this, "to_pay");
                        showToast(R.string.pay_success);
                        finish();
                        Bundle data = new Bundle();
                        data.putString("id", orderId);
                        openActivityInstance(OrderDetailActivity.class, data);
                    } else {
                        showToast(R.string.pay_failed);
                    }
                    break;
                }
            }
        }
    };

    private void bindPayTypeClick(final PayTypeItemView v) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked on every tap, so no payment path starts after the deadline.
                if (isTimeout) {
                    showOutTimeDialog();
                    return;
                }
                // Tag 1 starts Alipay, 2 opens the result page with type "1", 3 opens card entry,
                // and 4 opens the result page with type "3". Any other tag does nothing.
                switch (v.getItemTag()) {
                    case 1:
                        payByAlipay();
                        break;
                    case 2:
                        openPayResultType1();
                        break;
                    case 3:
                        openCreditCardPay();
                        break;
                    case 4:
                        openPayResultType3();
                        break;
                }
            }
        });
    }

    private void loadOrderDetail(String orderId) {
        RestApi.getContext().getOrderDetail(orderId, new RequestCallback<DTOOrderDetail>() {
            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccess(Object t, DTOOrderDetail d) {
                // Runs on every resume, so the countdown is re-initialised from the server's
                // remaining seconds each time rather than from the local timer.
                int countdownSeconds = d.getLeft_time();
                startCountdown(countdownSeconds);
                // A status above zero sends the user to the order detail and closes this screen.
                // The rest of this method still fills the views.
                if (d.getOrder_status() > 0) {
                    Bundle data = new Bundle();
                    data.putString("id", String.valueOf(d.getId()));
                    openActivityInstance(OrderDetailActivity.class, data);
                    ScreenManager.getInstance().finishActivity(SelectPaymentActivity.this);
                }

                // Kept so openCreditCardPay can pass the order price to the card screen; it stays
                // null until this load succeeds.
                orderPrice = d.getPrices().getOrder();

                ImageLoaderManager.displayImage(FozokuConstants.getImageHost() + d.getTech().getHeader_image(), mHeaderImg);
                mTechnicianName.setText(d.getTech().getName());
                mTechnicianStatus.setText(d.getTech().getStatus_str());
                mTechnicianProperty.setText(d.getTech().getProperty());
                // Builds the amount text as the service minutes, the localized unit string, then
                // the price.
                mTechnicianAmount.setText(d.getTech().getServer_min() + getString(R.string.fen) + d.getTech().getPrice());
                List<String> labelList = Lists.newArrayList();
                // Only the label names are kept, in server order, as the strings the tag adapter
                // shows.
                for (DTOTagLabels label : d.getTech().getLabels()) {
                    labelList.add(label.getLabel_name());
                }
                ColorfulTagAdapter colorfulTagAdapter = new ColorfulTagAdapter(mTechnicianTag, SelectPaymentActivity.this, labelList);
                mTechnicianTag.setAdapter(colorfulTagAdapter);

                mOrderNumber.setText(d.getOut_trade_no());
                mServiceTime.setText(d.getService_day_str());
                mPayCost.setText(d.getPrices().getOrder());
            }
        });
    }

    /**
     * Loads the remaining seconds and registers the completion callback before starting, so expiry
     * during the run is not missed. Expiry greys the countdown area, hides the timer and its
     * trailing hint, and shows the cancellation notice.
     */
    private void startCountdown(int countdownSeconds) {
        mCountdownTime.initTime(countdownSeconds);
        mCountdownTime.setOnTimeCompleteListener(new AntiChronometer.OnTimeCompleteListener() {
            @Override
            public void onTimeComplete() {
                isTimeout = true;
                showToast(getString(R.string.pay_over_time_text));
                mCountdownBG.setBackgroundResource(R.color.rule_gray_light);
                mHintBehind.setVisibility(View.GONE);
                mCountdownTime.setVisibility(View.GONE);
                mCountdownHint.setText(R.string.out_time_order_cancel_hint);
            }
        });
        mCountdownTime.setBase(countdownSeconds);
        mCountdownTime.start();
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread and the result map is
     * posted to payHandler rather than handled here.
     */
    private void startAlipay(final String payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(SelectPaymentActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void openPayResultType1() {
        Bundle data = new Bundle();
        data.putString("order_id", orderId);
        data.putString("type", "1");
        openActivityInstance(PayResultActivity.class, data);
    }

    private void payByAlipay() {
        RestApi.getContext().getAliPayResponse(orderId, new RequestCallback<String>() {
            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccess(Object t, String d) {
                // Appending an empty string turns a null response into the text "null" instead of
                // passing null to the SDK.
                startAlipay(d + "");
            }
        });
    }

    private void openCreditCardPay() {
        Bundle data = new Bundle();
        data.putString("id", orderId);
        // orderPrice is whatever the last order-detail load stored and may still be null if that
        // load has not succeeded.
        data.putString("orderPrice", orderPrice);
        openActivityInstance(CreditCardPayActivity.class, data);
    }

    private void openPayResultType3() {
        Bundle data = new Bundle();
        data.putString("order_id", orderId);
        data.putString("type", "3");
        openActivityInstance(PayResultActivity.class, data);
    }

    private void loadPayTypes() {
        RestApi.getContext().getPaymentChannels(new RequestCallback<int[]>() {
            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccess(Object t, int[] d) {
                // One item per returned channel code, added in the order the server sends. This
                // runs only from initView, so resuming does not add duplicates.
                for (int type : d) {
                    PayTypeItemView payTypeItemView = new PayTypeItemView(SelectPaymentActivity.this);
                    payTypeItemView.setPayType(type);
                    bindPayTypeClick(payTypeItemView);
                    mPayTypeGroup.addView(payTypeItemView);
                }
            }
        });
    }

    private void showOutTimeDialog() {
        // A new dialog is built on each timeout tap. Confirming dismisses it and closes this
        // screen, since the order can no longer be paid here.
        dialog2 = new GlobalDialog.Builder()
                .setContext(SelectPaymentActivity.this)
                .setStyle(GlobalDialog.Style.SingleAlter)
                .setCancelable(true)
                .setTitle(getString(R.string.hint))
                .setConfirmText(getString(R.string.ok))
                .setContent(getString(R.string.order_pay_out_time_hint))
                .setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void onClick() {
                        dialog2.dismiss();
                        dialog2 = null;
                        finish();
                    }
                })
                .build();
        dialog2.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_payment_layout;
    }

    @Override
    protected void onInitData(Bundle data) {
        super.onInitData(data);
        // The order id comes from the "id" extra and is used by every request and every screen
        // this activity opens.
        orderId = data.getString("id");
    }

    @Override
    protected void initTitleBarLayout(TitleBarLayout titleBar) {
        initTitleBar("", getString(R.string.online_pay), 0);
    }

    @Override
    protected void initView() {
        loadPayTypes();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the timer keeps it from firing completion while the screen is hidden.
        mCountdownTime.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail request is asynchronous, so resume() runs first on the old timer, and
        // startCountdown later replaces its time with the server's remaining seconds.
        loadOrderDetail(orderId);
        mCountdownTime.resume();
    }
}
