/*
 * Shows a titled vertical list of recommended technicians from a DTOModules, reusing the shop
 * recommendation layout with its line hidden. A tap on an item logs an analytics event and opens
 * TechnicianDetailActivity with that ad's ad_content as the string extra "id". HomeViewFactory
 * builds it for module type 2.
 */
package com.sydevia.app.home.factory;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydevia.app.AnalyticsManage;
import com.sydevia.app.R;
import com.sydevia.app.home.adapter.RecommendsTechnicianListAdapter;
import com.sydevia.app.rest.dto.DTOModules;
import com.sydevia.app.technician.TechnicianDetailActivity;
import com.renrenex.core.utils.Navigator;

public class TechnicianDetailRecommendsView extends BaseDynamicLayout<DTOModules> implements IHomeView {

  @BindView(R.id.title)
  TextView mTitle;

  @BindView(R.id.recycler)
  RecyclerView mRecycler;

  @BindView(R.id.line)
  View mLine;

  public TechnicianDetailRecommendsView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TechnicianDetailRecommendsView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public TechnicianDetailRecommendsView(Context context, DTOModules modules) {
    super(context, modules);
  }

  @Override
  protected int getInflatedLayout() {
    // This is the same layout ShopRecommendsView uses, and it must also contain the line view that
    // this class binds.
    return R.layout.view_store_recommend;
  }

  @Override
  protected void bindData(Context context, DTOModules data) {
    mTitle.setText(data.getModule_title());
    // GONE rather than INVISIBLE, so the line takes no space in this block.
    mLine.setVisibility(View.GONE);
    setupRecycler(data);
  }

  private void setupRecycler(DTOModules modules) {
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    // Vertical is set explicitly, though it is also the default for LinearLayoutManager.
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mRecycler.setLayoutManager(layoutManager);
    RecommendsTechnicianListAdapter adapter = new RecommendsTechnicianListAdapter(modules.getAds());
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AnalyticsManage.onEvent(getContext(), "homepage_technician_recommended_detail");
        Bundle bundle = new Bundle();
        // The position indexes modules.getAds(), the list the adapter was built from;
        // concatenation turns an ad_content of 7 into "7".
        bundle.putString("id", "" + modules.getAds().get(position).getAd_content());
        Navigator.getInstance().startActivity(TechnicianDetailRecommendsView.this.context, TechnicianDetailActivity.class, bundle);
      }
    });
    mRecycler.setAdapter(adapter);
  }
}
