/*
 * Shows a half-width square home store card for a DTOStoreHomePager. bindData sizes the card,
 * loads ad_image behind the image host prefix, sets ad_title, and passes clicks on the whole view
 * to HomeStoreCardOnClickListener with the same data. HomeViewFactory builds it when ad_content is
 * 1.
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

public class SquareStoreHomeCard extends BaseDynamicLayout<DTOStoreHomePager> implements IHomeView{

  @BindView(R.id.resource)
  ImageView mResourceView;

  @BindView(R.id.mCardView)
  CardView mCardView;

  @BindView(R.id.name)
  TextView mNameView;

  public SquareStoreHomeCard(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SquareStoreHomeCard(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public SquareStoreHomeCard(Context context, DTOStoreHomePager modules) {
    super(context, modules);
  }

  @Override
  protected int getInflatedLayout() {
    // Only the layout differs from the rectangle card; the bound ids are the same.
    return R.layout.square_store_type_card_layout;
  }

  @Override
  protected void bindData(Context context, DTOStoreHomePager data) {
    // Both sides are half the screen width. A value of 1080 gives 540×540, and an odd
    // value rounds down, so 1081 also gives 540.
    mCardView.setLayoutParams(new FrameLayout.LayoutParams(
        RxDeviceTool.getScreenWidth(getContext()) / 2, RxDeviceTool.getScreenWidth(getContext()) / 2));
    ImageLoaderManager.displayImage(FozokuConstants.getImageHost() + data.getAd_image(), mResourceView);
    mNameView.setText(data.getAd_title());
    // Each bindData call sets a new listener in place of any earlier one, so binding again points
    // the card at the new data.
    setOnClickListener(new HomeStoreCardOnClickListener(getContext(), data));
  }
}
