package com.velnetor.neteaselib.base.ui;

/**
 * The same fragment base, for pages whose hooks are named initViews and initListeners.
 */
public abstract class BaseFragment extends com.velnetor.neteaselib.base.fragment.BaseFragment {

    public abstract void initViews();

    public abstract void initListeners();

    @Override
    public final void initView() {
        initViews();
    }

    @Override
    public final void initListener() {
        initListeners();
    }
}
