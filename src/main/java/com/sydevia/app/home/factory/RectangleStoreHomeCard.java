/*
 * Shows a full-width home store card for a DTOStoreHomePager. bindData sizes the card, loads the
 * ad image from the image host, sets the ad title, and passes clicks on the whole view to
 * HomeStoreCardOnClickListener with this data. HomeViewFactory builds it when ad_content is 2.
 */
package com.sydevia.app.home.factory;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sydevia.app.FozokuConstants;
import com.sydevia.app.R;
import com.sydevia.app.home.HomeStoreCardOnClickListener;
import com.sydevia.app.rest.dto.DTOStoreHomePager;
import com.renrenex.core.file.ImageLoaderManager;
import com.vondear.rxtools.RxDeviceTool;

public class RectangleStoreHomeCard extends BaseDynamicLayout<DTOStoreHomePager> implements IHomeView{

  @BindView(R.id.resource)
  ImageView mResourceView;

  @BindView(R.id.mCardView)
  CardView mCardView;

  @BindView(R.id.name)
  TextView mNameView;

  public RectangleStoreHomeCard(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public RectangleStoreHomeCard(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public RectangleStoreHomeCard(Context context, DTOStoreHomePager modules) {
    super(context, modules);
  }

  @Override
  protected int getInflatedLayout() {
    return R.layout.rectangle_store_type_card_layout;
  }

  @Override
  protected void bindData(Context context, DTOStoreHomePager data) {
    // Width is the screen width and height is half of it, so a value of 1080 gives a
    // 1080×540 card. The square card uses half for both sides.
    mCardView.setLayoutParams(new FrameLayout.LayoutParams(
        RxDeviceTool.getScreenWidth(getContext()), RxDeviceTool.getScreenWidth(getContext()) / 2));
    // The URL is the host prefix joined directly to ad_image; no separator is added here.
    ImageLoaderManager.displayImage(FozokuConstants.getImageHost() + data.getAd_image(), mResourceView);
    mNameView.setText(data.getAd_title());
    // The listener is set on this layout, not on mCardView, so a tap anywhere in the layout
    // counts.
    setOnClickListener(new HomeStoreCardOnClickListener(getContext(), data));
  }

}
