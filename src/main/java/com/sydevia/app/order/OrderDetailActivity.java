/*
 * Shows one order's status by loading OrderStatusFragment with the order id into a container, and
 * marks a linked message read when a message id came along. The screen registers on the default
 * EventBus in initView and unregisters in onDestroy. An OrderTicketObservalEvent that allows
 * cancellation adds a cancel label to the title bar's right side, and clicking that label cancels
 * the order. onNewIntent rereads id and MessageId and reloads the fragment, so relaunching into
 * this instance shows the new order.
 */
package com.sydevia.app.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;

import com.sydevia.app.R;
import com.sydevia.app.base.SydeviaBaseActivity;
import com.sydevia.app.push.FozukuPushIntentService;
import com.sydevia.app.rest.RestApi;
import com.renrenex.core.base.TitleBarLayout;
import com.renrenex.core.event.OrderTicketObservalEvent;
import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.utils.TextUtil;
import com.renrenex.core.utils.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class OrderDetailActivity extends SydeviaBaseActivity {

    private String orderId;
    private String messageId;

    private void showOrderStatus() {
        markMessageRead();
        Bundle arg = new Bundle();
        arg.putString("id", orderId);
        switchFragment(R.id.container, OrderStatusFragment.class, arg);
    }

    private void markMessageRead() {
        // Without a message id no request is sent.
        if (!TextUtil.allNotEmpty(messageId)) {
            return;
        }

        RestApi.getContext().readMessage(messageId, new RequestCallback<Object>() {
            @Override
            public void onError(int statusCode, String message) {
                ToastUtil.showToast(OrderDetailActivity.this, message);
            }

            @Override
            public void onSuccess(Object context, Object commonResult) {
                // The result is cast to Double and its int value stored as the push count; for
                // example, 3.0 becomes 3.
                FozukuPushIntentService.setPushCount(((Double) commonResult).intValue());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail_container_layout;
    }

    @Override
    protected void onInitData(Bundle bundle) {
        super.onInitData(bundle);
        orderId = bundle.getString("id");
        // The message key is "MessageId", unlike the lowercase "id".
        messageId = bundle.getString("MessageId");
    }

    @Override
    protected void initTitleBarLayout(TitleBarLayout titleBarLayout) {
        initTitleBar("", getString(R.string.order_detail), 0);
    }

    @Override
    protected void initView() {
        // greenrobot EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        showOrderStatus();
    }

    @Override
    public void onTitleBarLeftClick() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.PostThread)
    public void handleTicketEnable(OrderTicketObservalEvent event) {
        if (event.isEnableCancle()) {
            // fromHtml turns the string into styled text, and String.valueOf then keeps only its
            // plain characters.
            initTitleBar("", getString(R.string.order_detail), String.valueOf(
                    Html.fromHtml(getString(R.string.cancel_order))));
        }
    }

    @Override
    public void onTitleBarRightClick() {
        super.onTitleBarRightClick();
        // On success the right label is cleared and a toast shown, then OrderDetailActivity is
        // opened again with only the id, so no message is marked read.
        RestApi.getContext().cancelOrder(orderId, new RequestCallback<Object>() {
            @Override
            public void onError(int statusCode, String message) {
                ToastUtil.showToast(OrderDetailActivity.this, message);
            }

            @Override
            public void onSuccess(Object context, Object commonResult) {
                initTitleBar("", getString(R.string.order_detail), "");
                ToastUtil.showToast(OrderDetailActivity.this, OrderDetailActivity.this.getString(R.string.cancel_success));
                Bundle arg = new Bundle();
                arg.putString("id", orderId + "");
                openActivityInstance(OrderDetailActivity.class, arg);
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        // Replacing the stored intent makes later getIntent calls return this one.
        setIntent(newIntent);
        orderId = newIntent.getStringExtra("id");
        messageId = newIntent.getStringExtra("MessageId");

        showOrderStatus();
    }
}
