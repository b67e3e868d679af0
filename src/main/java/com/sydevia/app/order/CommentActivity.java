package com.sydevia.app.order;

import com.sydevia.app.R;
import com.sydevia.app.base.SydeviaBaseActivity;
import com.renrenex.core.base.TitleBarLayout;

/**
 * Title-only screen. initView binds nothing, so the layout alone supplies the content.
 */
public class CommentActivity extends SydeviaBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_layout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitleBarLayout(TitleBarLayout titleBarLayout) {
        initTitleBar("", getString(R.string.comment_text), 0);
    }


}
