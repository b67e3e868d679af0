/*
 * Builds a row of TabTypeView children inside mRootView from parallel lists of titles and type
 * codes. Each tab is tagged with its index, and clicks are reported through OnTabClickListener.
 * tabViews holds the tabs currently shown, so setTabs can remove them before rebuilding and a
 * click can clear every tab's selection. Only the clicked tab ends up selected.
 */
package com.sydevia.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.sydevia.app.R;
import com.renrenex.core.base.BaseFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class TabTypeGroup extends BaseFrameLayout {
    public List<TabTypeView> tabViews = new ArrayList<>();
    @BindView(R.id.root_view)
    LinearLayout mRootView;
    private OnTabClickListener tabClickListener;

    public TabTypeGroup(Context context) {
        super(context);
    }

    public TabTypeGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabTypeGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void initView(Context context) {
    }

    /**
     * titles sets the tab count, so tabTypeIconList needs at least as many entries. Each entry is
     * a TabType code, not a drawable id.
     */
    public void setTabs(List<String> titles, List<Integer> tabTypeIconList) {
        // Removing the old tabs first lets setTabs be called again without stacking duplicate
        // rows.
        for (TabTypeView oldTab : tabViews) {
            mRootView.removeView(oldTab);
        }
        tabViews.clear();
        TabTypeView tabTypeView;
        int tabNum = titles.size();
        for (int i = 0; i < tabNum; i++) {
            tabTypeView = new TabTypeView(getContext());
            // The tag is the list index; the click handler reads it back as an Integer to report
            // the position.
            tabTypeView.setTabTag(i);
            tabTypeView.setTabTitle(titles.get(i));
            tabTypeView.setTabImageViewByType(tabTypeIconList.get(i));
            if (i == 0) {
                // Only the first tab hides its line, and it becomes INVISIBLE, so it still takes
                // up its space.
                tabTypeView.setTabLineVisibility(false);
            }
            tabTypeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabTypeViewSelectState(v);
                    // setOnTabClickListener must have been called before any tab is tapped,
                    // because the listener is used without a null check.
                    tabClickListener.onTabClick((Integer) v.getTag());
                }
            });
            mRootView.addView(tabTypeView);
            tabViews.add(tabTypeView);
        }
    }

    @Override
    protected int getInflatedLayout() {
        return R.layout.blank_layout;
    }

    public void setOnTabClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    /**
     * Clears selection on every tracked tab and then selects v, so at most one tab stays selected
     * when v is one of them.
     */
    public void setTabTypeViewSelectState(View v) {
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setTabSelected(false);
        }
        v.setSelected(true);
    }

    interface OnTabClickListener {
        /**
         * position is the tab's index in the titles list passed to setTabs.
         */
        public void onTabClick(int position);
    }
}
