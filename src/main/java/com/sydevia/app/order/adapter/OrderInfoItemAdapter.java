/*
 * Renders one order per row: shop, technician, booking time, duration with amount, status text and
 * the technician image. Action buttons are then shown or hidden according to the order status. The
 * pay button doubles as a multi-purpose action: its text and integer tag change with the status,
 * so the click handler can tell which action was tapped from the tag. Clicks on the header, pay,
 * comment, delete and road-card views are all routed to the adapter's child-click listener.
 */
package com.sydevia.app.order.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevia.app.FozokuConstants;
import com.sydevia.app.R;
import com.sydevia.app.order.OrderStatus;
import com.sydevia.app.rest.dto.DTOOrderInfo;
import com.sydevia.app.widget.image.BlurProgressImageLoadingProcess;
import com.renrenex.core.file.ImageLoaderManager;
import com.renrenex.core.widget.ProgressImageView;

import java.util.List;

public class OrderInfoItemAdapter extends BaseQuickAdapter<DTOOrderInfo, BaseViewHolder> {

  private int lastPosition = 0;

  public OrderInfoItemAdapter(@Nullable List<DTOOrderInfo> data) {
    super(R.layout.adapter_order_info_item, data);
  }

  @Override public void setNewData(@Nullable List<DTOOrderInfo> data) {
    super.setNewData(data);

  }

  @Override protected void convert(BaseViewHolder helper, DTOOrderInfo item) {
    helper.setText(R.id.shop_name, item != null ? item.getShop_name() : "");
    helper.setText(R.id.tech_name, item != null ? item.getTech_name() : "");
    helper.setText(R.id.booking_time, item != null ? (item.getService_day_str() + "") : "");
    // Joins three values into one string. For example, server_min 60 and order_amount 1200 give
    // "60", then the R.string.fen text, then "1200".
    helper.setText(R.id.order_amount, item != null ? item.getServer_min() + mContext.getString(R.string.fen) + item.getOrder_amount() : "");
    // Appending "" turns the status message into a String before it is passed to setText.
    helper.setText(R.id.order_status, item != null ? (OrderStatus.getMsgByCode(helper.itemView.getContext(), item.getOrder_status()) + "") : "");
    // The image URL is the configured image host followed by the technician's image path. The same
    // ProgressImageView is passed to the loading process, which drives its display while the image
    // loads.
    ImageLoaderManager.displayProgressImageWithProcess(FozokuConstants.getImageHost() + item.getTech_img(),
      (ProgressImageView) helper.getView(R.id.header),
      new BlurProgressImageLoadingProcess((ProgressImageView) helper.getView(R.id.header)));
    // Each helper sets visibility for every status it handles. This matters because rows are
    // recycled and would otherwise keep the button states from a previous order.
    updateDeleteButton(helper, item);
    updateCommentButton(helper, item);
    updatePayButton(helper, item);
    updateRoadCard(helper,item);
    // All five ids go to the same child-click listener, which distinguishes them by view id.
    helper.addOnClickListener(R.id.header);
    helper.addOnClickListener(R.id.pay_btn);
    helper.addOnClickListener(R.id.comment);
    helper.addOnClickListener(R.id.delete_btn);
    helper.addOnClickListener(R.id.road_card);
  }

  /**
   * The road card is visible only while the order is waiting for service; every other status hides
   * it.
   */
  private void updateRoadCard(BaseViewHolder helper, DTOOrderInfo item) {
   if(item.getOrder_status() == OrderStatus.ORDER_STATUS_TO_BE_SERVICE.getStatusCode()) {
      helper.getView(R.id.road_card).setVisibility(View.VISIBLE);
    }else {
     helper.getView(R.id.road_card).setVisibility(View.GONE);
   }
  }

  /**
   * Tags encode the action for the click handler: 1 navigate, 2 view tickets, 3 contact customer
   * service, 4 pay. For example, an order with status ARRIVE gets tag 2 and the look_tickets text.
   */
  private void updatePayButton(BaseViewHolder helper, DTOOrderInfo item) {
    TextView view = (TextView) helper.getView(R.id.pay_btn);
    if (item.getOrder_status() == OrderStatus.ORDER_STATUS_TO_BE_SERVICE.getStatusCode()) {
      view.setTag(1);
      view.setVisibility(View.VISIBLE);
      view.setText(mContext.getString(R.string.immediately_navigation));
    } else if (item.getOrder_status() == OrderStatus.ORDER_STATUS_ARRIVE.getStatusCode()) {
      view.setTag(2);
      view.setVisibility(View.VISIBLE);
      view.setText(mContext.getString(R.string.look_tickets));
    } else if (item.getOrder_status() == OrderStatus.ORDER_STATUS_TO_BE_COMFIRM.getStatusCode() ||
      item.getOrder_status() == OrderStatus.ORDER_STATUS_COMPlETED_ORVER_TIME.getStatusCode() ||
      item.getOrder_status() == OrderStatus.ORDER_STATUS_BACK_BANK.getStatusCode() || item.getOrder_status() == OrderStatus.ORDER_STATUS_ORDER_CANCLE_BACK_BANK_FAILED.getStatusCode() ) {
      view.setTag(3);
      view.setVisibility(View.VISIBLE);
      view.setText(mContext.getString(R.string.contact_customer_service));
    }
    else if (item.getOrder_status() == OrderStatus.ORDER_STATUS_UNPAY.getStatusCode()) {
      view.setTag(4);
      view.setVisibility(View.VISIBLE);
      view.setText(mContext.getString(R.string.immediately_pay));
    } else {
      view.setVisibility(View.GONE);
    }
  }

  /**
   * The comment button appears only for the two completed statuses.
   */
  private void updateCommentButton(BaseViewHolder helper, DTOOrderInfo item) {
    ((TextView) helper.getView(R.id.comment)).setVisibility(item.getOrder_status() == OrderStatus.ORDER_STATUS_COMPlETED.getStatusCode() ||
      item.getOrder_status() == OrderStatus.ORDER_STATUS_COMPlETED_ORVER_TIME.getStatusCode() ? View.VISIBLE : View.GONE);
  }

  /**
   * The delete button appears for completed, refunded and cancelled statuses. Both completed
   * statuses also show the comment button, so a completed row shows both.
   */
  private void updateDeleteButton(BaseViewHolder helper, DTOOrderInfo item) {
    ((TextView) helper.getView(R.id.delete_btn)).setVisibility(item.getOrder_status() == OrderStatus.ORDER_STATUS_COMPlETED.getStatusCode() ||
      item.getOrder_status() == OrderStatus.ORDER_STATUS_COMPlETED_ORVER_TIME.getStatusCode() ||
      item.getOrder_status() == OrderStatus.ORDER_STATUS_SUCCESS_BACKBANK.getStatusCode() ||
      item.getOrder_status() == OrderStatus.ORDER_STATUS_ORDER_CANCLE_BACK_BANK_SUCCESS.getStatusCode() ||
      item.getOrder_status() == OrderStatus.ORDER_STATUS_ORDER_CANCLE_BACK_BANK_FAILED.getStatusCode() ||
      item.getOrder_status() == OrderStatus.ORDER_STATUS_ORDER_CANCEL_UNPAY.getStatusCode() ||
      item.getOrder_status() == OrderStatus.ORDER_STATUS_OPERATION_FROM_PERSON_CANCEL_ORDER.getStatusCode()
      ? View.VISIBLE : View.GONE);
  }
}
