package com.sydevia.app.usercenter;

import com.sydevia.app.R;
import com.sydevia.app.base.SydeviaBaseActivity;
import com.renrenex.core.base.TitleBarLayout;

/**
 * Screen with no dynamic content: everything comes from the layout, so initView loads nothing.
 */
public class SystemSchemaActivity extends SydeviaBaseActivity{

    @Override
    protected int getLayoutId(){
        return R.layout.activity_system_schema_layout;
    }

    @Override
    protected void initTitleBarLayout(TitleBarLayout titleBar){
        initTitleBar("", getString(R.string.system_schema_text), 0);
    }

    @Override
    protected void initView(){

    }

}
