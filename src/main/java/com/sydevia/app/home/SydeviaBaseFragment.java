/*
 * Frames each home tab. onInflated takes the base layout, finds the title, search field and
 * container, shows either the title or the search field depending on isSearchMode, and inflates
 * the subclass content into the container. setupView pads the title bar for a translucent status
 * bar on API 19 and up. A tap on the drawer button posts a DrawerStatusEvent, and a tap on the
 * search field opens ItemSearchActivity; SydeviaBaseFragment_ViewBinding wires both.
 */
package com.sydevia.app.home;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevia.app.R;
import com.sydevia.app.notifyevent.DrawerStatusEvent;
import com.sydevia.app.technician.ItemSearchActivity;
import com.renrenex.core.base.BaseFragment;

import de.greenrobot.event.EventBus;

/**
 * Base for home tabs: sydevia_fragment_layout holds a title bar, and the subclass's
 * getContentLayoutId layout is inflated into its container.
 */
public abstract class SydeviaBaseFragment extends BaseFragment {

    @BindView(R.id.sydevia_root_layout)
    LinearLayout mSydeviaRootLayout;

    /**
     * The fields below are set by findViewById in initViews(Context, View), not by Butter Knife.
     */
    LinearLayout containerLayout;

    TextView titleView;

    EditText searchEdit;

    LinearLayout searchTitleBarLayout;

    protected abstract boolean isSearchMode();

    protected abstract String getTitleText();

    protected abstract int getContentLayoutId();

    /**
     * An empty hook, so a subclass override can skip calling super without losing anything.
     */
    @Override
    protected void initViews() {

    }

    private void initViews(Context context, View contentView){

        // getContentLayoutId must return a real layout id; 0 throws before anything is inflated.
        int layoutResId = getContentLayoutId();
        if (layoutResId == 0) {
            throw new IllegalArgumentException("Did you forget "
                    + "override the #inflateLayout() method for content view?");
        }

        // Inflated with no parent, so the root's layout_ attributes are dropped and addView gives
        // it default LinearLayout params.
        View content = LayoutInflater.from(context).inflate(layoutResId, null);

        containerLayout = (LinearLayout) contentView.findViewById(R.id.container_layout);
        titleView = (TextView)contentView.findViewById(R.id.title);
        searchEdit = (EditText)contentView.findViewById(R.id.img_search);
        searchTitleBarLayout = (LinearLayout)contentView.findViewById(R.id.search_titlebar_layout);

        if(isSearchMode()){
            titleView.setVisibility(View.GONE);
            searchEdit.setVisibility(View.VISIBLE);
        }else{
            // A null title is shown as empty text.
            titleView.setText(getTitleText() == null ? "" : getTitleText());
            searchEdit.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
        }

        containerLayout.addView(content);

    }

    @Override
    protected boolean isFitStatusBar(){
        return true;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onInflated(LayoutInflater inflater, ViewGroup container,
                              View contentView) {
        initViews(getBaseActivity(), contentView);
    }

    @Override
    protected void setupView(View contentView) {
        // searchTitleBarLayout is set only in onInflated, so this needs onInflated to have run
        // first.
        LinearLayout layout = searchTitleBarLayout;
        // translucent status bar: push the title bar below it
        if (Build.VERSION.SDK_INT >= 19) {
            layout.getLayoutParams().height = dpToPxOffset(getMinHeightDp());
            // Top padding equal to the status-bar height pushes the title content below the bar;
            // the left, right and bottom padding are kept.
            layout.setPadding(layout.getPaddingLeft(), getStatusBarHeight(),
                    layout.getPaddingRight(), layout.getPaddingBottom());
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.sydevia_fragment_layout;
    }

    @OnClick
    void mDrawerClick(){

        EventBus.getDefault().post(new DrawerStatusEvent());

    }

    @OnClick
    void searchNavigator(){
        openActivity(ItemSearchActivity.class);
    }


}
