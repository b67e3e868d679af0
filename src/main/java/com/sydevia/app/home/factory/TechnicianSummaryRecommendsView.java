/*
 * Shows one home-page module as a titled grid of technician ads, four columns wide. bindData gets
 * the module, sets its title and builds a fresh adapter over the module's ad list. Tapping an item
 * logs an analytics event and opens the technician detail screen, passing that ad's content as the
 * id. The Butterknife-bound fields are filled by the matching _ViewBinding class before bindData
 * can use them.
 */
package com.sydevia.app.home.factory;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydevia.app.AnalyticsManage;
import com.sydevia.app.R;
import com.sydevia.app.home.adapter.TechnicianSummaryAdapter;
import com.sydevia.app.rest.dto.DTOModules;
import com.sydevia.app.technician.TechnicianDetailActivity;
import com.renrenex.core.utils.Navigator;

public class TechnicianSummaryRecommendsView extends BaseDynamicLayout<DTOModules>implements IHomeView {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.title)
    TextView mTitle;

    public TechnicianSummaryRecommendsView(Context context, DTOModules dtoModules) {
        super(context, dtoModules);
    }

    public TechnicianSummaryRecommendsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TechnicianSummaryRecommendsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindData(Context context, DTOModules dtoModules) {
        mTitle.setText(dtoModules.getModule_title());
        setupAdapter(dtoModules);
    }

    private void setupAdapter(final DTOModules dtoModules) {
        // Four spans per row with the default span size of one, so eight ads fill two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        mRecycler.setLayoutManager(layoutManager);
        // The adapter gets the module's ad list, and the click handler below indexes that same
        // list by position, so the two must stay in step.
        TechnicianSummaryAdapter adapter = new TechnicianSummaryAdapter(dtoModules.getAds());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AnalyticsManage.onEvent(getContext(), "homepage_technician_recommended");
                Bundle args = new Bundle();
                // Appending an empty string turns the ad content into text whatever its type; it
                // travels under the key "id" to the detail activity.
                args.putString("id", dtoModules.getAds().get(position).getAd_content() + "");
                Navigator.getInstance().startActivity(context, TechnicianDetailActivity.class, args);
            }
        });
        mRecycler.setAdapter(adapter);
    }

    @Override
    protected int getInflatedLayout() {
        return R.layout.view_store_recommend;
    }
}
