/*
 * Header view for a pub detail. It fills the base recommend view's text fields from positional
 * values and adds the shop type as an extra gray 14 sp label in the base class's fit layout.
 */
package com.sydevia.app.pub;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sydevia.app.R;
import com.sydevia.app.home.factory.BaseInfoStoreRecommendView;

public class PubRecommendView extends BaseInfoStoreRecommendView {

	public PubRecommendView(Context context) {
		super(context);
	}

	public PubRecommendView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PubRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Every call adds a new TextView, so binding twice leaves two type labels.
	 */
	private void setTypeView(String typeName) {
		TextView textView = new TextView(getContext());
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		textView.setLayoutParams(layoutParams);
		textView.setTextColor(getResources().getColor(R.color.rule_gray));
		textView.setTextSize(14);
		textView.setText(typeName);
		mFitLayout.addView(textView);
	}

	@Override
	protected void initView(Context context) {
		super.initView(context);
	}

	@Override
	protected void bindValues(String... values) {
		// Expects at least five values in order (name, romanized name, recommendations, comment
		// count, type); fewer throw ArrayIndexOutOfBoundsException.
		mStoreName.setText(values[0]);
		mRomaName.setText(values[1]);
		mRecommends.setText(values[2]);
		mCommentCount.setText(values[3]);
		setTypeView(values[4]);
	}
}
