package com.velnetor.neteaselib.base.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment built from one layout: its views are looked up, then its arguments are applied,
 * then its listeners are set.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    public View rootView;
    public FragmentActivity activity;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initListener();

    /**
     * Receives the fragment's arguments, which may be null.
     */
    protected void initData(Bundle bundle) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        initData(getArguments());
        initListener();
        return rootView;
    }

    @Override
    public void onClick(View v) {
    }
}
