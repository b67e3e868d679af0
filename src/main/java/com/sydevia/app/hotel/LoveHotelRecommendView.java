/*
 * A hotel header view built on the shared store recommend base. bindValues fills the store name,
 * romanized name, description and comment count from its arguments in that order. setAdultView
 * adds a 28dp badge when the flag is 2.
 */
package com.sydevia.app.hotel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sydevia.app.R;
import com.sydevia.app.home.factory.BaseInfoStoreRecommendView;
import com.vondear.rxtools.RxImageTool;

public class LoveHotelRecommendView extends BaseInfoStoreRecommendView {

    public LoveHotelRecommendView(Context context) {
        super(context);
    }

    public LoveHotelRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoveHotelRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
    }

    @Override
    protected void bindValues(String... strings) {
        // At least four values are needed; fewer throws ArrayIndexOutOfBoundsException.
        mStoreName.setText(strings[0]);
        mRomaName.setText(strings[1]);
        mRecommends.setText(strings[2]);
        mCommentCount.setText(strings[3]);
    }

    public void setAdultView(int noEighteen) {
        // Any other value adds nothing, and each call with 2 appends another badge to mFitLayout.
        if (noEighteen == 2) {
            ImageView imageView = new ImageView(getContext());
            int size = RxImageTool.dp2px(28);
            imageView.setLayoutParams(new FrameLayout.LayoutParams(size, size));
            imageView.setImageResource(R.mipmap.is_no_adult);
            mFitLayout.addView(imageView);
        }

    }


}
