/*
 * Shows a titled text row that can expand when its text contains "<CR>" markers. bindData sets the
 * title and a one-line preview in which the markers become spaces, and it shows the arrow. Each
 * click on the arrow, through onExpandClick, switches between that preview and the full text with
 * the markers turned into line breaks.
 */
package com.sydevia.app.home.factory;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevia.app.R;

import java.util.List;

public class BaseInfoExpandableItem extends StoreInfoDynamicLayout<List<String>> {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.value)
    TextView mValue;
    @BindView(R.id.unfold_img)
    TextView mExpandArrow;
    @BindView(R.id.line)
    View mLine;

    /**
     * The collapsed form of the text, with "<CR>" replaced by spaces. It is restored on each
     * collapse.
     */
    private String valueText;
    /**
     * Holds the raw text after binding, then the form with line breaks after an expand.
     */
    private String fullText;

    public BaseInfoExpandableItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseInfoExpandableItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseInfoExpandableItem(Context context, List<String> strings) {
        super(context, strings);
    }

    @Override
    protected void initView(Context context) {
    }

    @Override
    protected void bindData(Context context, List<String> strings) {
        // Index 1 holds the title and index 2 the body, so the list needs at least three entries.
        mTitle.setText(strings.get(1));
        fullText = strings.get(2);
        // The row collapses to one line only when the text holds a "<CR>" marker.
        // Otherwise every line shows and the arrow is gone.
        if (fullText.contains("<CR>")) {
            mExpandArrow.setVisibility(VISIBLE);
            mValue.setMaxLines(1);
        } else {
            mExpandArrow.setVisibility(GONE);
            mValue.setMaxLines(Integer.MAX_VALUE);
        }
        // For example, "A<CR>B" shows as "A B" on a single line.
        valueText = strings.get(2).replace("<CR>", " ");
        mValue.setText(valueText);
    }

    @Override
    protected int getInflatedLayout() {
        return R.layout.base_info_expandable_layout;
    }

    @OnClick
    void onExpandClick(TextView textView) {
        // Reading maxLines of 1 as the collapsed state. Expanding rebuilds the text from the
        // constructor's list, so "A<CR>B" shows as A and B on separate lines, and the arrow text
        // becomes "-". Collapsing brings back the spaced preview and "+".
        if (mValue.getMaxLines() == 1) {
            mValue.setMaxLines(Integer.MAX_VALUE);
            textView.setText("-");
            fullText = modules.get(2).replace("<CR>", "\n");
            mValue.setText(fullText);
        } else {
            mValue.setMaxLines(1);
            textView.setText("+");
            mValue.setText(valueText);
        }
    }

    @Override
    public void setLineInvisible() {
        mLine.setVisibility(INVISIBLE);
    }

}
