package com.sydevia.app.home;

import android.widget.LinearLayout;

import com.sydevia.app.R;
import com.sydevia.app.home.factory.BaseDynamicLayout;
import com.sydevia.app.home.factory.HomeViewFactory;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.rest.dto.DTOHomeWrapper;
import com.sydevia.app.rest.dto.DTOModules;
import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.utils.ToastUtil;

/**
 * Technician home tab: the card gallery of the home page's teches, then one view per module of
 * the home page. Its title bar shows the search field. Loads when created and each time the tab
 * is shown again.
 */
public class TechnicianHomeFragment extends SydeviaBaseFragment {

    private TechnicianHomeCardHeaderView mCardHeaderView;

    private LinearLayout mModuleLayout;

    /**
     * Module types the factory does not know give null and are left out. On failure the server
     * message is toasted and the page shown stays.
     */
    private void loadHomePage() {
        RestApi.getContext().getHomePage(new RequestCallback<DTOHomeWrapper>() {
            @Override
            public void onError(int code, String msg) {
                ToastUtil.showToast(getBaseActivity(), msg);
            }

            @Override
            public void onSuccess(Object tag, DTOHomeWrapper home) {
                mCardHeaderView.setNewData(home.getTeches());
                mModuleLayout.removeAllViews();
                for (DTOModules module : home.getModules()) {
                    BaseDynamicLayout view = HomeViewFactory.createModuleView(getBaseActivity(), module);
                    if (view != null) {
                        mModuleLayout.addView(view);
                    }
                }
            }
        });
    }

    @Override
    protected void initViews() {
        mCardHeaderView = (TechnicianHomeCardHeaderView) containerLayout.findViewById(R.id.card_header_view);
        mModuleLayout = (LinearLayout) containerLayout.findViewById(R.id.module_layout);
        loadHomePage();
    }

    @Override
    protected boolean isSearchMode() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.home_technician);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_technician_home_layout;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadHomePage();
        }
    }
}
