/*
 * Recommendation card for the detail page. It fills the text views inherited from its base view
 * and can add a row of snowflake rating icons below them.
 */
package com.sydevia.app.restaurant;

import android.content.Context;
import android.util.AttributeSet;

import com.sydevia.app.R;
import com.sydevia.app.home.factory.BaseInfoStoreRecommendView;
import com.renrenex.core.widget.RatingBar;
import com.vondear.rxtools.RxImageTool;

/**
 * 详情页米其林推荐view
 */

public class MichelinRecommendView extends BaseInfoStoreRecommendView{

    public MichelinRecommendView(Context context) {
        super(context);
    }

    public MichelinRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MichelinRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
    }

    @Override
    protected void bindValues(String... params) {
        mStoreName.setText(params[0]);
        mRomaName.setText(params[1]);
        mRecommends.setText(params[2]);
        mCommentCount.setText(params[3]);
    }

    /**
     * Each call adds another non-clickable bar with 25dp stars to the fit layout. Empty and filled
     * stars share one drawable.
     */
    public void setStarView(int starCount){
        RatingBar starView = new RatingBar(getContext(), null);
        starView.setStarImageWidth(RxImageTool.dp2px(25));
        starView.setStarImageHeight(RxImageTool.dp2px(25));
        starView.setmClickable(false);
        starView.setStarEmptyDrawable(getResources().getDrawable(R.mipmap.snowflake));
        starView.setStarFillDrawable(getResources().getDrawable(R.mipmap.snowflake));
        starView.setStarCount(starCount);
        mFitLayout.addView(starView);
    }
}
