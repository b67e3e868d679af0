/*
 * Shows the store home screen as a column of pager views built from server configuration.
 * initViews, and onHiddenChanged when the fragment becomes visible, both call loadPagers, which
 * asks RestApi for the shop list config asynchronously. On success the returned array is wrapped
 * as a list and showPagers rebuilds the AutoFitViewGroup with one view per DTO, made by
 * HomeViewFactory. On error the server message is shown as a toast.
 */
package com.sydevia.app.home;

import butterknife.BindView;

import com.sydevia.app.R;
import com.sydevia.app.home.factory.BaseDynamicLayout;
import com.sydevia.app.home.factory.HomeViewFactory;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.rest.dto.DTOStoreHomePager;
import com.sydevia.app.widget.AutoFitViewGroup;
import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.utils.ToastUtil;

import java.util.Arrays;
import java.util.List;

public class StoreHomePaperFragment extends SydeviaBaseFragment {

    @BindView(R.id.auto_fit_view_group) AutoFitViewGroup mAutoFitViewGroup;

    private void showPagers(List<DTOStoreHomePager> pagers) {
        // Clearing the children and resetting the layout first makes each load replace the
        // previous pagers rather than append to them, which matters because loads repeat on every
        // show.
        mAutoFitViewGroup.removeAllViews();
        mAutoFitViewGroup.resetLayout();
        for (DTOStoreHomePager p : pagers) {
            BaseDynamicLayout view = HomeViewFactory.createPagerView(getBaseActivity(), p);
            mAutoFitViewGroup.addView(view);
        }
    }

    private void loadPagers() {
        RestApi.getContext().getShopListConfig(new RequestCallback<DTOStoreHomePager[]>() {
            @Override
            public void onError(int code, String msgError) {
                ToastUtil.showToast(getBaseActivity(), msgError);
            }

            @Override
            public void onSuccess(Object tag, DTOStoreHomePager[] pagers) {
                // Arrays.asList wraps the array without copying, so showPagers iterates the pagers
                // in the order the server sent them.
                showPagers(Arrays.asList(pagers));
            }
        });
    }

    @Override
    protected void initViews() {
        loadPagers();
    }

    @Override
    protected boolean isSearchMode() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.store);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_store_home_layout;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a transition to visible triggers a reload; hiding the fragment does nothing beyond
        // the base behaviour.
        if (!hidden) {
            loadPagers();
        }
    }

}
