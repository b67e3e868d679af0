/*
 * Shows a store's address row with a title and an underlined address. Tapping the address opens
 * the store map screen for the coordinates and shop name given to setNavigatorData. The list from
 * the constructor supplies the text through bindData. The tap is wired by the generated binding
 * class, which calls onAddressClick.
 */
package com.sydevia.app.home.factory;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevia.app.R;
import com.sydevia.app.base.SydeviaBaseActivity;
import com.sydevia.app.store.StoreMapActivity;

import java.util.List;

public class BaseInfoAddressItem extends StoreInfoDynamicLayout<List<String>> {
    @BindView(R.id.address_title)
    TextView mAddressTitle;
    @BindView(R.id.address_value)
    TextView mAddressTv;
    @BindView(R.id.line)
    View mLine;

    /**
     * Stays 0.0 until setNavigatorData is called, and so does longitude.
     */
    private double latitude;//纬度
    private double longitude;//经度
    private String shopName;

    public BaseInfoAddressItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseInfoAddressItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseInfoAddressItem(Context context, List<String> modules) {
        super(context, modules);
    }

    @Override
    protected void initView(Context context) {

    }

    @Override
    protected void bindData(Context context, List<String> strings) {
        // Index 1 holds the title and index 2 the address, so the list needs at least three
        // entries. Index 0 is not read here.
        mAddressTitle.setText(strings.get(1));
        // The address is wrapped in <u> tags and parsed as HTML so that it shows underlined.
        mAddressTv.setText(Html.fromHtml("<u>" + strings.get(2) + "</u>"));
    }

    @Override
    protected int getInflatedLayout() {
        return R.layout.base_info_address_item;
    }

    /**
     * Whatever values setNavigatorData last stored are sent, so it should be called before the
     * user can tap. The host context must be a SydeviaBaseActivity, or the cast throws.
     */
    @OnClick
    void onAddressClick() {
        Bundle bundle = new Bundle();
        bundle.putDouble("latitude", latitude);
        bundle.putDouble("lntitude", longitude);
        bundle.putString("shop_name", shopName);
        ((SydeviaBaseActivity) getContext()).openActivityInstance(StoreMapActivity.class, bundle);
    }

    @Override
    public void setLineInvisible() {
        mLine.setVisibility(INVISIBLE);
    }

    public void setNavigatorData(double latitude, double longitude, String shopName) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.shopName = shopName;
    }
}
