/*
 * Base fragment that makes subclasses implement lazy loading, a layout id and view setup. It
 * reports each resume and pause to analytics as the start and end of a page view.
 */
package com.sydevia.app.base;

import com.sydevia.app.AnalyticsManage;
import com.renrenex.core.base.BaseFragment;

public abstract class SydeviaAppBaseFragment extends BaseFragment {

    @Override
    protected abstract void lazyLoad();

    @Override
    protected abstract int getLayoutId();

    @Override
    protected abstract void initViews();

    @Override
    public void onPause() {
        super.onPause();
        // Every subclass reports under the same fixed page name, so analytics does not tell the
        // fragments apart.
        AnalyticsManage.onPageEnd("SydeviaAppBaseFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsManage.onPageStart("SydeviaAppBaseFragment");
    }
}
