/*
 * Shows one order's ticket: shop name and address, prices, a blurred header image, the first shop
 * photo, a QR code and the order identifiers. initViews starts a ticket request keyed by the "id"
 * argument and registers a touch listener on the hosting OrderTicketActivity. When the response
 * arrives, fillTicketInfo fills the views and saves the coordinates, shop name, remaining photos
 * and chat account that the click handlers read later. Until that happens, the map, gallery and
 * chat handlers see Java default values.
 */
package com.sydevia.app.order;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.Selection;
import android.text.Spannable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevia.app.FozokuConstants;
import com.sydevia.app.R;
import com.sydevia.app.base.SydeviaAppBaseFragment;
import com.sydevia.app.im.session.SessionHelper;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.rest.dto.DTOTicketInfo;
import com.sydevia.app.store.StoreMapActivity;
import com.sydevia.app.widget.ImageGalleryActivity;
import com.sydevia.app.widget.RenderUtils;
import com.renrenex.core.file.ImageLoaderManager;
import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.utils.ToastUtil;
import com.renrenex.core.utils.Utils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.vondear.rxtools.RxImageTool;
import com.vondear.rxtools.view.RxQRCode;

import java.io.Serializable;
import java.util.List;

public class OrderTicketFragment extends SydeviaAppBaseFragment {

  /**
   * Assigned only in fillTicketInfo from the ticket response and read by the click handlers;
   * before the response they hold 0.0 or null.
   */
  private double shopLat;
  private double shopLng;
  private String shopName;
  private List<String> shopImages;
  private String accId;
  /**
   * Set from the arguments just before the ticket request is sent, and reused by the road-card
   * handler.
   */
  private String orderId;

  @BindView(R.id.shop_name) TextView mShopNameView;
  @BindView(R.id.address) TextView mAddressView;
  @BindView(R.id.header_image) ImageView mHeaderImageView;
  @BindView(R.id.shop_image) ImageView mShopImageView;
  @BindView(R.id.should_pay) TextView mShouldPayView;
  @BindView(R.id.total_amount) TextView mTotalAmountView;
  @BindView(R.id.barcode) ImageView mBarCodeView;
  @BindView(R.id.order_time) TextView mOrderTimeView;
  @BindView(R.id.name) TextView mNameView;
  @BindView(R.id.orderId) TextView mOrderIdView;
  @BindView(R.id.order_trade_id) TextView mOrderTradeIdView;
  @BindView(R.id.tips) TextView mTipsView;

  private void fillTicketInfo(DTOTicketInfo ticketInfo) {
    shopLat = ticketInfo.getShop_lat();
    shopLng = ticketInfo.getShop_lng();
    shopName = ticketInfo.getShop_name();
    mShopNameView.setText(ticketInfo.getShop_name());
    // The address is wrapped in an underline tag so it reads as a link; tapping it opens the map
    // at the shop's coordinates.
    mAddressView.setText(Html.fromHtml("<u>" + ticketInfo.getShop_address() + "</u>"));
    mShouldPayView.setText(getString(R.string.should_pay_str) + ticketInfo.getShop_price());
    mTotalAmountView.setText(ticketInfo.getTotal_price() + "");

    // The technician image is loaded into the header view, and once it arrives a copy blurred with
    // radius 25 is set as that view's background; failure and cancellation leave the header
    // unchanged.
    ImageLoaderManager.displayImageWithListener(FozokuConstants.getImageHost() + ticketInfo.getTech_img(), mHeaderImageView,
        new ImageLoadingListener() {
          @Override public void onLoadingStarted(String imageUri, View view) {
          }

          @Override public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
          }

          @Override public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            Bitmap blurBitmap = RenderUtils.blurBitmap(view.getContext(), loadedImage, 25f);
            view.setBackgroundDrawable(RxImageTool.bitmap2Drawable(blurBitmap));
          }

          @Override public void onLoadingCancelled(String imageUri, View view) {
          }
        });


    // The current width is reused as the height, so the shop photo is laid out as a square.
    mShopImageView.setLayoutParams(new LinearLayout.LayoutParams(mShopImageView.getWidth(),
        mShopImageView.getWidth()));
    this.shopImages = ticketInfo.getShop_img();
    // With no shop image, an empty URL is passed.
    ImageLoaderManager.displayImage(shopImages != null && shopImages.size() > 0
        ? (FozokuConstants.getImageHost() + shopImages.get(0)) : "", mShopImageView);
    // The first photo is removed after it is shown, so the gallery opened from the shop image gets
    // only the rest; with three URLs returned, the gallery receives the second and third.
    if (shopImages != null && shopImages.size() > 0) {
      shopImages.remove(0);
    }

    // Renders the QR code URL into the barcode view, then squares that view the same way as the
    // shop photo.
    RxQRCode.createQRCode(ticketInfo.getQr_code_url(), mBarCodeView);
    mBarCodeView.setLayoutParams(new LinearLayout.LayoutParams(mBarCodeView.getWidth(),
        mBarCodeView.getWidth()));
    // Concatenating with an empty string turns any returned value, null included, into text for
    // setText.
    mOrderTimeView.setText("" + ticketInfo.getService_day_str());
    mOrderIdView.setText("" + ticketInfo.getOut_trade_no());
    mOrderTradeIdView.setText(ticketInfo.getChannel_trade_no() + "");
    mNameView.setText(ticketInfo.getAppellation());
    mTipsView.setText(ticketInfo.getPrecaution());
    accId = ticketInfo.getAcc_id();
  }

  private void loadTicketInfo() {
    orderId = getArguments().getString("id");
    // On failure the server message is toasted and the host activity is closed; on success the
    // views are filled from the response.
    RestApi.getContext().getTicket(orderId, new RequestCallback<DTOTicketInfo>() {
      @Override public void onError(int code, String msg) {
        ToastUtil.showToast(getBaseActivity(), msg);
        getBaseActivity().finish();
      }

      @Override public void onSuccess(Object reqCode, DTOTicketInfo ticketInfo) {
        fillTicketInfo(ticketInfo);
      }
    });
  }

  @Override protected void lazyLoad() {

  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_order_ticket_layout;
  }

  @Override protected void initViews() {
    loadTicketInfo();
    ((OrderTicketActivity) getActivity()).setTouchListener(new OrderTicketActivity.TouchListener() {
      @Override public void onTouch(MotionEvent event) {
        Spannable spannable;
        // Collapse the address selection when touching outside of it
        if (!Utils.isPointInView(mAddressView, event)) {
          spannable = (Spannable) mAddressView.getText();
          Selection.setSelection(spannable, mAddressView.getSelectionEnd());
        }

      }
    });
  }

  @OnClick(R.id.address) void onNavigatorHereClick() {
    Bundle args = new Bundle();
    args.putDouble("latitude", shopLat);
    // The Bundle keys used here must match the ones StoreMapActivity reads.
    args.putDouble("lntitude", shopLng);
    args.putString("shop_name", shopName);
    openActivity(StoreMapActivity.class, args);
  }

  @OnClick(R.id.shop_image) void onNavigatorToGallery() {
    Bundle args = new Bundle();
    // Passes the list cast to Serializable; it holds the photos left after fillTicketInfo removed
    // the first, or null if no response has arrived.
    args.putSerializable("images", (Serializable) shopImages);
    openActivity(ImageGalleryActivity.class, args);
  }

  @OnClick(R.id.contact_service) void onNavigatorToIm() {
    // accId comes from the ticket response, so the chat opens with the account returned for this
    // order.
    SessionHelper.startP2PSession(getBaseActivity(), accId);
  }

  @OnClick(R.id.road_card) void onRoadCardClick(){
    Bundle args = new Bundle();
    // The road-card screen gets the same order id that the ticket was loaded with.
    args.putString("id", orderId);
    openActivity(RoadCardActivity.class, args);
  }
}
