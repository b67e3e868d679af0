/*
 * A pay-success screen, marked deprecated, that fetches the order's detail, shows the shop name
 * and offers a button back to the main screen. onInitData must run before initView, because the
 * request uses mOrderId.
 */
package com.sydevia.app.order;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevia.app.R;
import com.sydevia.app.base.SydeviaBaseActivity;
import com.sydevia.app.home.MainActivity;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.rest.dto.DTOOrderDetail;
import com.renrenex.core.base.TitleBarLayout;
import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.utils.ToastUtil;

@Deprecated
public class OrderPaySuccessActivity extends SydeviaBaseActivity {

    @BindView(R.id.shop_name)
    TextView mShopName;
    @BindView(R.id.tech_name)
    TextView mTechName;
    @BindView(R.id.service_time)
    TextView mServiceTime;
    @BindView(R.id.total_amount)
    TextView mTotalAmount;

    private String mOrderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success_layout;
    }

    @Override
    protected void onInitData(Bundle bundle) {
        super.onInitData(bundle);

        // The start bundle must carry the order id as a string under "id".
        mOrderId = bundle.getString("id");
    }

    @Override
    protected void initTitleBarLayout(TitleBarLayout titleBarLayout) {
        initTitleBar("", getString(R.string.pay_success), 0);
    }

    @Override
    protected void initView() {
        RestApi.getContext().getOrderDetail(mOrderId, new RequestCallback<DTOOrderDetail>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // A failed request only shows the server's message; the text views keep their
                // layout text.
                ToastUtil.showToast(OrderPaySuccessActivity.this, errorMsg);
            }

            @Override
            public void onSuccess(Object tag, DTOOrderDetail data) {
                mShopName.setText(data.getShop_name());
            }
        });
    }

    @OnClick(R.id.checkOrder)
    void onCheckOrder() {
    }

    @OnClick(R.id.backHome)
    void onBackHome() {
        // Returns to MainActivity through the base class's in-app navigation.
        openActivityInApp(MainActivity.class);
    }
}
