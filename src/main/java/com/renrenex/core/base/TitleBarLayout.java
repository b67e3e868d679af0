package com.renrenex.core.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.renrenex.core.R;
import com.renrenex.core.utils.TextUtil;

/**
 * The title bar of basic_activity_layout: a left (back) group, a centred title and a right icon
 * or text. Taps on the left group and on the right side go to the OnTitleBarClickListener.
 */
public class TitleBarLayout extends BaseFrameLayout {

    LinearLayout mLeftGroup;
    ImageView mLeftIcon;
    TextView mLeftText;
    TextView mTitleText;
    BGABadgeImageView mRightIcon;
    TextView mRightText;

    private OnTitleBarClickListener listener;

    public interface OnTitleBarClickListener {
        void onTitleBarLeftClick();

        void onTitleBarRightClick();
    }

    public TitleBarLayout(Context context) {
        super(context);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getInflatedLayout() {
        return R.layout.basic_titlebar_layout;
    }

    @Override
    protected void initView(Context context) {
        mLeftGroup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTitleBarLeftClick();
                }
            }
        });
        OnClickListener rightClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTitleBarRightClick();
                }
            }
        };
        mRightIcon.setOnClickListener(rightClick);
        mRightText.setOnClickListener(rightClick);
    }

    public void setOnTitleBarClickListener(OnTitleBarClickListener listener) {
        this.listener = listener;
    }

    /**
     * The left side is the back button: leftResId 0 keeps the back icon, and an empty left text
     * shows the word "back". A right icon of 0 or an empty right text hides that part.
     */
    public void setupTitleBar(int leftResId, String left, String center, int rightResId, String right) {
        mLeftIcon.setImageResource(leftResId != 0 ? leftResId : R.drawable.ic_titlebar_back);
        mLeftText.setText(TextUtil.allNotEmpty(left) ? left : getContext().getString(R.string.titlebar_back));
        mTitleText.setText(center);
        if (rightResId != 0) {
            mRightIcon.setImageResource(rightResId);
            mRightIcon.setVisibility(VISIBLE);
        } else {
            mRightIcon.setVisibility(GONE);
        }
        mRightText.setText(right);
        mRightText.setVisibility(TextUtil.allNotEmpty(right) ? VISIBLE : GONE);
    }
}
