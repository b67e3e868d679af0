/*
 * Recommend block for a nightclub detail. It reuses the base recommend view's fields and fills
 * them from positional string values, and adds one extra text view to the fit layout for the
 * style.
 */
package com.sydevia.app.nightclub;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sydevia.app.R;
import com.sydevia.app.home.factory.BaseInfoStoreRecommendView;

public class NightClubRecommendView extends BaseInfoStoreRecommendView {

    public NightClubRecommendView(Context context) {
        super(context);
    }

    public NightClubRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NightClubRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
    }

    @Override
    protected void bindValues(String... values) {
        // Expects at least five values in a fixed order; fewer throw
        // ArrayIndexOutOfBoundsException. The fifth value becomes the style text.
        mStoreName.setText(values[0]);
        mRomaName.setText(values[1]);
        mRecommends.setText(values[2]);
        mCommentCount.setText(values[3]);
        setStyleView(values[4]);
    }

    private void setStyleView(String shopRomeName) {
        // A new TextView is added on every call, so binding twice leaves two style labels.
        TextView styleViw = new TextView(getContext());
        FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        styleViw.setLayoutParams(layoutParams);
        styleViw.setTextColor(getResources().getColor(R.color.rule_gray));
        // Size 14 is in sp, the unit setTextSize(float) uses.
        styleViw.setTextSize(14);
        styleViw.setText(shopRomeName);
        mFitLayout.addView(styleViw);
    }
}
