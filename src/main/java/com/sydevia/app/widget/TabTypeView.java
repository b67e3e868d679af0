/*
 * A single tab made of a title, an icon and a divider line inflated from home_top_banner_tab_item.
 * Its position index is stored in the view tag. initView gives it weight 1 so sibling tabs in the
 * same LinearLayout share the space evenly.
 */
package com.sydevia.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sydevia.app.R;
import com.renrenex.core.base.BaseFrameLayout;

public class TabTypeView extends BaseFrameLayout {

    @BindView(R.id.tab_title)
    TextView mTabTitle;
    @BindView(R.id.tab_img)
    ImageView mTabImageView;
    @BindView(R.id.line)
    View mTabLine;

    public TabTypeView(Context context) {
        super(context);
    }

    public TabTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
    }

    @Override
    protected int getInflatedLayout() {
        return R.layout.home_top_banner_tab_item;
    }

    public int getTabTag() {
        // Unboxes the tag, so setTabTag must have been called first; a null tag throws here.
        return (int) getTag();
    }

    public void setTabTag(int tag) {
        setTag(tag);
    }

    public String getTabTitle() {
        return mTabTitle.getText().toString();
    }

    public void setTabTitle(String title) {
        this.mTabTitle.setText(title);
    }

    /**
     * Expects a drawable or colour resource id, not a colour value.
     */
    public void setBackground(int bgResId) {
        setBackgroundResource(bgResId);
    }

    public void setTabImageView(int resId) {
        this.mTabImageView.setImageResource(resId);
    }

    public void setTabImageViewByType(int typeCode) {
        // The code is resolved through TabType; an unknown code passes -1 as the resource id.
        this.mTabImageView.setImageResource(TabType.getMsgByCode(typeCode));
    }

    public void setTabLineVisibility(boolean lineVisibility) {
        // false uses INVISIBLE, not GONE, so the tab keeps the same layout size whether or not its
        // line shows.
        this.mTabLine.setVisibility(lineVisibility ? View.VISIBLE : View.INVISIBLE);
    }

    public void setTabSelected(boolean selected) {
        // setSelected on this layout is also passed down to its children, so their state-list
        // drawables follow the selection.
        this.setSelected(selected);
    }

    interface TabOnClickListener {
    }
}
