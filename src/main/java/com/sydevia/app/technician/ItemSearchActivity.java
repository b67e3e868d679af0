/*
 * Search screen for technicians. Each time the screen resumes, it fetches keyword suggestions and
 * shows them as two tag groups: labels and serial numbers. Tapping a serial-number tag, or
 * submitting typed text with the keyboard search key or the search button, runs a search whose
 * first hit opens that technician's detail screen. Tapping a label tag opens the search-list
 * screen instead. Errors from either request appear only as toasts.
 */
package com.sydevia.app.technician;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevia.app.R;
import com.sydevia.app.base.SydeviaBaseActivity;
import com.sydevia.app.common.SearchTagAdapter;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.rest.dto.DTOSearchKeywords;
import com.sydevia.app.rest.dto.DTOTechnicianItem;
import com.renrenex.core.base.TitleBarLayout;
import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.utils.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class ItemSearchActivity extends SydeviaBaseActivity {

    @BindView(R.id.hot_search_tag)
    TagFlowLayout mLabelSearchTag;

    @BindView(R.id.tag_search_tag)
    TagFlowLayout mNumberSearchTag;

    @BindView(R.id.img_search)
    EditText mSearchView;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Puts the keyword into the search box so a tag tap shows what was searched, then asks the
     * server for matches of the given type. Only the first result is used: its id goes as a string
     * under "id" to TechnicianDetailActivity, which reads that key in onInitData. An empty array
     * shows the no-result toast instead.
     */
    private void searchTechnicians(final String keyword, final String type) {
        mSearchView.setText(keyword);
        RestApi.getContext().search(type, keyword, new RequestCallback<DTOTechnicianItem[]>() {
            @Override
            public void onError(int errorCode, String message) {
                ToastUtil.showToast(ItemSearchActivity.this, message);
            }

            @Override
            public void onSuccess(Object format, DTOTechnicianItem[] dtoTechnicianItems) {
                if (dtoTechnicianItems.length > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", "" + dtoTechnicianItems[0].getId());
                    openActivityInstance(TechnicianDetailActivity.class, bundle);
                } else {
                    ToastUtil.showToast(ItemSearchActivity.this, getString(R.string.none_result));
                }
            }
        });
    }

    /**
     * The group allows one selection. Each tap searches by that tag's value with that tag's own
     * type, both turned into strings by concatenation.
     */
    private void showSerialNumTags(final List<DTOSearchKeywords.SerialNumsBean> serialNums) {
        mNumberSearchTag.setMaxSelectCount(1);
        mNumberSearchTag.setAdapter(new SearchTagAdapter<DTOSearchKeywords.SerialNumsBean>(serialNums));
        mNumberSearchTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String searchTag = "" + serialNums.get(position).getValue();
                String type = "" + serialNums.get(position).getType();
                searchTechnicians(searchTag, type);
                return true;
            }
        });
    }

    /**
     * Passes the label id and type to the list screen under the keys "searchTag" and "type".
     */
    private void openTechnicianSearchList(String tag, String searchTag, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("searchTag", searchTag);
        bundle.putString("type", type);
        openActivityInstance(TechnicianSearchListActivity.class, bundle);
    }

    /**
     * Unlike the serial-number group, label tags use their id rather than their value as the
     * search term, and they open a result list instead of a detail page. No selection limit is set
     * on this group.
     */
    private void showLabelTags(final List<DTOSearchKeywords.LabelsBean> labels) {
        mLabelSearchTag.setAdapter(new SearchTagAdapter<DTOSearchKeywords.LabelsBean>(labels));
        mLabelSearchTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String searchTag = "" + labels.get(position).getId();
                String type = "" + labels.get(position).getType();
                String tag = "" + labels.get(position).getValue();
                openTechnicianSearchList(tag, searchTag, type);
                return true;
            }
        });
    }

    /**
     * Both tag groups are rebuilt from one response. Because onResume calls this method, coming
     * back to the screen refetches the keywords and replaces both adapters and listeners.
     */
    private void loadSearchKeywords() {
        RestApi.getContext().getSearchKeywords(new RequestCallback<DTOSearchKeywords>() {
            @Override
            public void onError(int errorCode, String message) {
                ToastUtil.showToast(ItemSearchActivity.this, message);
            }

            @Override
            public void onSuccess(Object s, DTOSearchKeywords keywordsBean) {
                showLabelTags(keywordsBean.getLabels());
                showSerialNumTags(keywordsBean.getSerial_nums());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_item_search_layout;
    }

    /**
     * From KitKat on, the toolbar gets the title-bar height converted from dp and a top padding
     * equal to the status bar height, so its content sits below the status bar. Older versions
     * keep the toolbar as inflated.
     */
    @Override
    protected void adjustTitleBarPadding(View mTittleBar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mToolbar.getLayoutParams().height = dpToPx(getTitleBarHeight());
            mToolbar.setPadding(mToolbar.getPaddingLeft(), getStatusBarHeight(),
                    mToolbar.getPaddingRight(), mToolbar.getPaddingBottom());
        }
    }

    @Override
    protected void initTitleBarLayout(TitleBarLayout mTitleBarLayout) {
        // The base title bar is hidden; the layout's own toolbar is used instead.
        setTitleBarVisible(false);
    }

    @Override
    protected void initView() {
        mSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyCode) {
                // Only the keyboard's search action triggers a search, but the listener returns
                // true for every action, so the other editor actions are consumed too.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearchClick();
                }
                return true;
            }
        });
    }

    @Override
    protected float getTitleBarHeight() {
        return super.getTitleBarHeight();
    }

    /**
     * Wired by the binding class to the back group view.
     */
    @OnClick
    void onBackClick() {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the tags reflect the latest server
        // keywords.
        loadSearchKeywords();
    }

    @OnClick
    void onSearchClick() {
        // Typed searches always use type "1", while tag searches pass each tag's own type.
        searchTechnicians(mSearchView.getText().toString(), "1");
    }
}
