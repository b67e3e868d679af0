/*
 * Base screen for a filterable store list. It binds a sort bar (normal, distance, price), a tag
 * search panel that opens and closes, and a pull-to-refresh RecyclerView, and it leaves fetching
 * and adapter setup to subclasses through loadStores, initAdapter and getFilterKey. initViews
 * registers for EventBus, starts the filter request without waiting for it, sets up the list and
 * requests the first stores with filterId "0". Sort taps change sortState and the bar's selection,
 * tag taps change filterId, and both then call loadStores(true, filterId). A pull gesture disables
 * the controls and requests a location, and the NDBLocation event that follows triggers the
 * reload.
 */
package com.sydevia.app.home;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevia.app.FozokuApplication;
import com.sydevia.app.R;
import com.sydevia.app.base.SydeviaAppBaseFragment;
import com.sydevia.app.common.SearchTagAdapter;
import com.sydevia.app.home.factory.DTOFilter;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.widget.FrameAnimationSwipeToRefreshLayout;
import com.google.common.collect.Lists;
import com.renrenex.core.location.LocationManage;
import com.renrenex.core.location.NDBLocation;
import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.utils.QuickClickInterceptor;
import com.renrenex.core.utils.ToastUtil;
import com.renrenex.core.utils.Trace;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public abstract class StoreBaseFragment extends SydeviaAppBaseFragment {
    @BindView(R.id.main_frame)
    FrameAnimationSwipeToRefreshLayout mMainFrame;
    @BindView(R.id.recyclerview)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.sort_price)
    TextView mSortPriceView;
    @BindView(R.id.sort_distance)
    TextView mSortDistanceView;
    @BindView(R.id.sort_normal)
    TextView mSortNormalView;
    @BindView(R.id.search)
    TextView mSearchView;
    @BindView(R.id.tag_search)
    LinearLayout mSearchLayout;
    @BindView(R.id.search_tag)
    TagFlowLayout mSearchTagView;
    @BindView(R.id.tag_title)
    TextView mTagTitle;
    @BindView(R.id.empty_view)
    View emptyView;
    /**
     * Current sort code: 1 normal, 2 distance, and 4 or 3 for price (3 shows the up arrow, 4 the
     * down arrow). These are not the codes that updateSearchPanel takes.
     */
    protected int sortState = 1;

    /**
     * Filter options from the last successful getFilter response. The tag adapter is built over
     * this same list, so it is cleared and refilled in place rather than replaced.
     */
    protected List<DTOFilter.FilterBean> filters = Lists.newArrayList();

    protected int filterType = 0;
    /**
     * Key of the selected tag as a string, or "0" when no tag is selected. It is passed to every
     * loadStores call in this class.
     */
    protected String filterId = "0";

    /**
     * Position of the selected tag in filters, or -1 when none. It is used to detect a second tap
     * on the same tag.
     */
    private int selectedTagIndex = -1;

    /**
     * Fetch hook for subclasses. Every call from this class passes refresh as true and id as the
     * current filterId.
     */
    protected abstract void loadStores(boolean refresh, String id);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_base_layout;
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Sets the arrow on the right of the price label. State 3 gives the up icon and selects the
     * view, 4 gives the down icon and selects it, and any other value gives the cancel icon and
     * deselects it. setBounds is required because setCompoundDrawables draws with the drawable's
     * own bounds, which are otherwise empty.
     */
    @TargetApi(21)
    private void updateSortIcon(TextView view, int state) {
        Drawable drawable = null;
        if (state == 3) {
            drawable = getBaseActivity().getResources().getDrawable(R.mipmap.icon_sort_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            view.setSelected(true);
        } else if (state != 4) {
            drawable = getBaseActivity().getResources().getDrawable(R.mipmap.icon_sort_cancel);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            view.setSelected(false);
        } else {
            drawable = getBaseActivity().getResources().getDrawable(R.mipmap.icon_sort_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            view.setSelected(true);
        }
        view.setCompoundDrawables(null, null, drawable, null);
    }

    private void refreshPriceSortIcon() {
        updateSortIcon(mSortPriceView, sortState);
    }

    /**
     * Fetches the filter list for getFilterKey(). On success it sets the panel title, replaces the
     * contents of filters and rebuilds the tag views. On error it only shows the message, so any
     * earlier tags stay in place.
     */
    private void loadFilters() {
        RestApi.getContext().getFilter(getFilterKey(), new RequestCallback<DTOFilter>() {

            @Override
            public void onError(int erroCode, String errorMessage) {
                ToastUtil.showToast(getBaseActivity(), errorMessage);
            }

            @Override
            public void onSuccess(Object rawData, DTOFilter result) {
                mTagTitle.setText(result.getName());
                filters.clear();
                filters.addAll(result.getFilter());
                setupTagFilter();
            }
        });
    }

    protected abstract String getFilterKey();

    private void initPullToRefresh() {
        mMainFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The controls stay disabled until setControlsEnabled(true) is called, and nothing
                // in this class calls it with true.
                setControlsEnabled(false);
                // The pull header closes at once. The reload itself only happens later, when the
                // location result reaches onLocationCompleted.
                mMainFrame.refreshComplete();
                requestLocation();
            }
        });
    }

    private void requestLocation() {
        LocationManage.requestLocation(((FozokuApplication) getBaseActivity().getApplication()).locationService);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
    }

    private void hideSearchPanel() {
        mSearchView.setSelected(false);
        mSearchLayout.setVisibility(View.GONE);
        mSearchView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_down, 0);
    }

    /**
     * Takes a panel code that differs from sortState: 1 search, 2 normal, 3 distance, 4 price. It
     * always redraws the price arrow first, so choosing normal or distance (sortState 1 or 2)
     * resets the arrow to the cancel icon.
     */
    private void updateSearchPanel(int filter) {
        refreshPriceSortIcon();
        switch (filter) {
            case 1: // search
                // A search tap toggles the panel. If the panel is hidden it opens and the method
                // returns; if it is already visible, control falls through to hideSearchPanel
                // below.
                if (mSearchLayout.getVisibility() != View.VISIBLE) {
                    mSearchView.setSelected(true);
                    mSearchLayout.setVisibility(View.VISIBLE);
                    mSearchView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_up, 0);
                    return;
                } else {
                    break;
                }
            case 2: // normal
                mSortDistanceView.setSelected(false);
                mSortNormalView.setSelected(true);
                break;
            case 3: // distance
                mSortNormalView.setSelected(false);
                mSortDistanceView.setSelected(true);
                break;
            case 4: // price
                mSortNormalView.setSelected(false);
                mSortDistanceView.setSelected(false);
                break;
            // An unknown code changes nothing else and leaves the panel as it is.
            default:
                return;
        }

        // Choosing any sort also closes the search panel.
        hideSearchPanel();
    }

    protected void setControlsEnabled(boolean enabled) {
        mSortPriceView.setEnabled(enabled);
        mSortDistanceView.setEnabled(enabled);
        mSortNormalView.setEnabled(enabled);
        mSearchView.setEnabled(enabled);
    }
    @Override
    protected void initViews() {
        // Guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        mSortNormalView.setSelected(true);
        // Runs without waiting, so the tag panel fills whenever the response arrives, independent
        // of the first store load.
        loadFilters();
        initRecyclerView();
        // Adapter setup by the subclass runs after the layout manager is set and before the first
        // fetch below.
        initAdapter();
        initPullToRefresh();

        loadStores(true, filterId);
    }

    protected abstract void initAdapter();

    /**
     * Builds a single-choice tag adapter over filters with no tag selected, then installs the tap
     * handler. Example: tapping tag 2 sets filterId to that tag's key and selectedTagIndex to 2.
     * Tapping tag 2 again resets them to "0" and -1 and clears the visible selection. Either tap
     * closes the panel and reloads.
     */
    protected void setupTagFilter() {
        final SearchTagAdapter adapter = new SearchTagAdapter<DTOFilter.FilterBean>(filters);
        mSearchTagView.setMaxSelectCount(1);
        mSearchTagView.setAdapter(adapter);
        adapter.setSelectedList(new int[]{});
        mSearchTagView.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                hideSearchPanel();
                // tapping the selected tag again clears the filter
                if (position == selectedTagIndex) {
                    filterId = "0";
                    selectedTagIndex = -1;
                    adapter.setSelectedList(new int[]{});
                } else {
                    filterId = "" + filters.get(position).getKey();
                    selectedTagIndex = position;
                }

                loadStores(true, filterId);
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews, so location events stop reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives the location posted after requestLocation. The coordinates are only logged, and the
     * reload uses the current filterId.
     */
    @Subscribe
    public void onLocationCompleted(NDBLocation location) {
        Trace.d("lat>>" + location.getmGpsLocation().getLat() + " lng>>" + location.getmGpsLocation().getLng());
        loadStores(true, filterId);
    }

    /**
     * Toggles the price sort: from 4 it goes to 3, and from any other value (including 1 or 2) it
     * goes to 4. So the first price tap always shows the down arrow.
     */
    @OnClick
    void onSortPrice(TextView view) {
        QuickClickInterceptor.disableClick(view);
        if (sortState == 4) {
            sortState = 3;
        } else {
            sortState = 4;
        }

        updateSearchPanel(4);
        loadStores(true, filterId);
    }

    /**
     * Sets sortState to 2 but passes panel code 3, which selects the distance label and deselects
     * normal.
     */
    @OnClick
    void onSortDistance(TextView view) {
        QuickClickInterceptor.disableClick(view);
        sortState = 2;
        updateSearchPanel(3);
        loadStores(true, filterId);
    }

    @OnClick
    void onSortNormalClick(TextView view) {
        QuickClickInterceptor.disableClick(view);
        sortState = 1;
        updateSearchPanel(2);
        loadStores(true, filterId);
    }

    /**
     * Only opens or closes the search panel; it starts no reload.
     */
    @OnClick
    void onSortSearch(TextView view) {
        updateSearchPanel(1);
    }


    /**
     * Tapping the empty view closes the search panel.
     */
    @OnClick
    void onEmptyClick() {
        hideSearchPanel();
    }

    protected boolean loadFailed;
}
