/*
 * Shows a titled three-column grid of recommended shops from a DTOModules. bindData sets the title
 * and builds the grid. A tap on an item logs an analytics event, then opens an activity chosen by
 * that ad's ad_type and passes its ad_content as the string extra "id". HomeViewFactory builds it
 * for module type 1.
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
import com.sydevia.app.home.adapter.ShopRecommendsAdapter;
import com.sydevia.app.hotel.LoveHotelActivity;
import com.sydevia.app.nightclub.NightClubActivity;
import com.sydevia.app.pub.PubActivity;
import com.sydevia.app.rest.dto.DTOModules;
import com.sydevia.app.restaurant.MichelinActivity;
import com.sydevia.app.store.StoreDetailActivity;
import com.renrenex.core.utils.Navigator;

public class ShopRecommendsView extends BaseDynamicLayout<DTOModules> implements IHomeView {

  @BindView(R.id.title)
  TextView mTitle;

  @BindView(R.id.recycler)
  RecyclerView mRecycler;

  public ShopRecommendsView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ShopRecommendsView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public ShopRecommendsView(Context context, DTOModules modules) {
    super(context, modules);
  }

  @Override
  protected int getInflatedLayout() {
    return R.layout.view_store_recommend;
  }

  @Override
  protected void bindData(Context context, DTOModules data) {
    mTitle.setText(data.getModule_title());
    setupRecycler(data);
  }

  private void setupRecycler(DTOModules module) {
    // Three spans per row, so five ads fill one row of three and a second row of two.
    GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
    mRecycler.setLayoutManager(layoutManager);
    // The click handler looks up each position in module.getAds(), the same list handed to the
    // adapter here.
    ShopRecommendsAdapter adapter = new ShopRecommendsAdapter(module.getAds());
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The event is logged before the switch, so every tap counts once, whichever screen opens.
        AnalyticsManage.onEvent(getContext(), "homepage_recommend_store");
        Bundle bundle;
        // Ad types 4, 5, 6 and 7 open MichelinActivity, PubActivity, NightClubActivity and
        // LoveHotelActivity. Any other value, including 0, opens StoreDetailActivity.
        switch (module.getAds().get(position).getAd_type()) {
          case 6:
            bundle = new Bundle();
            // ad_content becomes a string by concatenation, so a content of 42 is passed as "42".
            bundle.putString("id", module.getAds().get(position).getAd_content() + "");
            Navigator.getInstance().startActivity(ShopRecommendsView.this.context, NightClubActivity.class, bundle);
            break;
          case 5:
            bundle = new Bundle();
            bundle.putString("id", module.getAds().get(position).getAd_content() + "");
            Navigator.getInstance().startActivity(ShopRecommendsView.this.context, PubActivity.class, bundle);
            break;
          case 4:
            bundle = new Bundle();
            bundle.putString("id", module.getAds().get(position).getAd_content() + "");
            Navigator.getInstance().startActivity(ShopRecommendsView.this.context, MichelinActivity.class, bundle);
            break;
          case 7:
            bundle = new Bundle();
            bundle.putString("id", module.getAds().get(position).getAd_content() + "");
            Navigator.getInstance().startActivity(ShopRecommendsView.this.context, LoveHotelActivity.class, bundle);
            break;
          default:
            bundle = new Bundle();
            bundle.putString("id", module.getAds().get(position).getAd_content() + "");
            Navigator.getInstance().startActivity(ShopRecommendsView.this.context, StoreDetailActivity.class, bundle);
        }
      }
    });
    mRecycler.setAdapter(adapter);
  }
}
