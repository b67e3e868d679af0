package com.velnetor.neteaselib.base.ui;

import android.os.Bundle;
import android.view.View;

import com.velnetor.neteaselib.R;

/**
 * A page that can load again after a failed request: a tap on its reload view (id tv_reload)
 * calls retryLoad.
 */
public abstract class BaseReloadFragment extends BaseFragment {

    protected abstract void retryLoad();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View reload = view.findViewById(R.id.tv_reload);
        if (reload != null) {
            reload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    retryLoad();
                }
            });
        }
    }
}
