/*
 * Shows a dialog listing rates that are fetched from the server. The constructor starts the
 * currency request at once, before any view is bound. initView sets the title and subtitle, then
 * attaches a RatesAdapter that wraps the shared rates list. The callback refills that same list
 * and only notifies the adapter when the recycler and its adapter already exist. Because of this,
 * results still appear whether they arrive before or after the view is set up.
 */
package com.sydevia.app.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevia.app.R;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.rest.dto.DTORates;
import com.sydevia.app.technician.adapter.RatesAdapter;
import com.google.common.collect.Lists;
import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.utils.ToastUtil;
import com.renrenex.core.widget.WrapDialog;

import java.util.Arrays;
import java.util.List;

public class RatesViewer extends WrapDialog {

    @BindView(R.id.rates)
    RecyclerView mRatesRecyclerView;

    @BindView(R.id.title)
    TextView mTitleView;

    @BindView(R.id.sub_title)
    TextView mSubTitleView;

    /**
     * Shared by reference with RatesAdapter, so it must be changed in place (clear/addAll) and
     * never reassigned, or the adapter would keep showing the old list.
     */
    private List<DTORates> rates = Lists.newArrayList();

    /**
     * Stays null until setCategory is called; setupRecycler reads it once.
     */
    private String category;

    /**
     * Starts the network request during construction, so the response can arrive before initView
     * has bound mRatesRecyclerView.
     */
    public RatesViewer() {
        configureWindow();
    }

    private void showTitle(String title) {
        mTitleView.setText(title);
    }

    private void showSubTitle(String subTitle) {
        mSubTitleView.setText(subTitle);
    }

    private void configureWindow() {
        RestApi.getContext().getCurrencies(new RequestCallback<DTORates[]>() {
            @Override
            public void onError(int code, String msg) {
                ToastUtil.showToast(getContext(), msg);
            }

            @Override
            public void onSuccess(Object arg, DTORates[] result) {
                // Fill the same list the adapter holds, then refresh the adapter if the view exists.
                rates.clear();
                rates.addAll(Arrays.asList(result));
                // Both checks cover a response that comes before setupRecycler attached the
                // adapter, or after unbind cleared the field. In either case the list is still
                // updated and will be shown once an adapter wraps it.
                if (mRatesRecyclerView != null && mRatesRecyclerView.getAdapter() != null) {
                    mRatesRecyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    private void setupRecycler() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseActivity());

        RatesAdapter adapter = new RatesAdapter(rates);
        // The category is copied into the adapter here, so a later setCategory call does not reach
        // an adapter that already exists.
        adapter.setPrice(category);

        mRatesRecyclerView.setLayoutManager(linearLayoutManager);
        mRatesRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_rate_layout;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    protected void initView() {
        showTitle(getString(R.string.rates_transfer));
        showSubTitle(getString(R.string.rates_warm));
        setupRecycler();
    }

    /**
     * Has no id of its own; the binding class attaches this handler to R.id.close.
     */
    @OnClick
    void onCloseAction() {
        dismiss();
    }
}
