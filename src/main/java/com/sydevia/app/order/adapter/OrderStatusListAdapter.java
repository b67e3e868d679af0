/*
 * Shows an order's status history as a vertical timeline with three row layouts. Type 1 is a
 * status entry with an action button, type 2 shows the technician and shop details, and type 3 is
 * a plain title and content. Every row gets a status icon, and its connector lines are trimmed at
 * the first and last positions. On type-1 rows the action button's tag carries an action code that
 * the click handler reads, and the bind helpers pick the button's text, state and tag from the
 * entry's status. The context and default button colours are captured during convert() and reused
 * by the helpers.
 */
package com.sydevia.app.order.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevia.app.FozokuConstants;
import com.sydevia.app.R;
import com.sydevia.app.order.OrderStatus;
import com.sydevia.app.rest.dto.DTOOrderStatusProgress;
import com.renrenex.core.file.ImageLoaderManager;
import com.renrenex.core.utils.TextUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class OrderStatusListAdapter extends BaseMultiItemQuickAdapter<DTOOrderStatusProgress, BaseViewHolder> {

  /**
   * Refreshed at each convert(); the bind helpers read it, so they must run only from within
   * convert().
   */
  private Context context;

  /**
   * Read only when a status-2 row is bound; changing it does not redraw rows that are already
   * shown.
   */
  private boolean hideTicketAction;

  /**
   * Holds the action button's original text colours so rows can be reset after bindPayAction
   * paints a button gray or blue.
   */
  private ColorStateList defaultActionColors;

  public OrderStatusListAdapter(List<DTOOrderStatusProgress> data) {
    super(data);
    // Each entry's item type (1 to 3) selects one of these layouts, which is why convert switches
    // on getItemViewType().
    addItemType(1, R.layout.adapter_order_status_item_with_right_btn);
    addItemType(2, R.layout.adapter_order_status_item);
    addItemType(3, R.layout.adapter_order_status_item_with_simple_title_content);
  }

  @Override protected void convert(BaseViewHolder helper, DTOOrderStatusProgress item) {
    context = helper.getConvertView().getContext();
    switch (helper.getItemViewType()) {
      case 1:
        TextView actionView = (TextView) helper.getView(R.id.btn_action);
        // Captured once from the first type-1 row bound, then shared by all later rows.
        if (defaultActionColors == null) {
          defaultActionColors = actionView.getTextColors();
        }
        // Reset before the helpers run because a recycled row may still carry the gray or blue
        // colour from an earlier binding.
        actionView.setTextColor(defaultActionColors);

        // Each helper acts on different status values (0, 4 or 5, 2, and 1), so at most one of
        // them changes the button for a given entry.
        bindPayAction(helper, item);
        bindEvaluateAction(helper,item);
        bindLookTicketAction(helper, item);
        bindContactServiceAction(helper,item);

        TextView orderTitleView = (TextView) helper.getView(R.id.order_status_title);
        TextView contentView = (TextView) helper.getView(R.id.order_status_content);
        // The title is set to the entry's title or "" and then hidden when the resulting text is
        // empty, so empty rows take up no space. The content view below follows the same rule.
        helper.setText(R.id.order_status_title, TextUtil.allNotEmpty(new String[]{item.getTitle()}) ? item.getTitle() : "");
        if(!TextUtil.allNotEmpty(new String[]{orderTitleView.getText().toString()})) {
          orderTitleView.setVisibility(View.GONE);
        }else {
          orderTitleView.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.order_status_content, TextUtil.allNotEmpty(new String[]{item.getContent()}) ? item.getContent() : "");
        if(!TextUtil.allNotEmpty(new String[]{contentView.getText().toString()})) {
          contentView.setVisibility(View.GONE);
        }else {
          contentView.setVisibility(View.VISIBLE);
        }
        // Button taps go to the child-click listener, which reads the tag set by the helpers to
        // choose the action.
        helper.addOnClickListener(R.id.btn_action);
        break;
      case 2:
        helper.setText(R.id.title, OrderStatus.getMsgByCode(helper.itemView.getContext(),item.getOrder_status()));
        // Type-2 rows take the image, service time, technician and shop from the entry's
        // attachment.
        ImageLoaderManager.displayImage(FozokuConstants.getImageHost() + item.getAttachment().getImg(), (CircleImageView) helper.getView(R.id.head_img));
        helper.setText(R.id.service_time, item != null ? (item.getAttachment().getServcie_time() + "") : "");
        helper.setText(R.id.tech_name, item != null ? (item.getAttachment().getTech_name() + "") : "");
        helper.setText(R.id.store_name, item != null ? (item.getAttachment().getShop_name() + "") : "");
        break;
      case 3:
        if(TextUtil.allNotEmpty(new String[]{item.getTitle()})) {
          helper.getView(R.id.title).setVisibility(View.VISIBLE);
        }else {
          helper.getView(R.id.title).setVisibility(View.GONE);
        }
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.content, item.getContent());
        break;
    }
    // Applies to all three row types and picks the icon from the entry's status.
    helper.setImageResource(R.id.status_icon, OrderStatus.getImgResourceByCode(item.getOrder_status()));
    // Connector lines are hidden at both ends of the timeline. For example, with 3 entries the row
    // at position 2 loses its bottom line and the row at position 0 loses its top line; a single
    // entry loses both.
    if (helper.getAdapterPosition() == getData().size() - 1) {
      helper.getView(R.id.bottom_line).setVisibility(View.GONE);
    } else {
      helper.getView(R.id.bottom_line).setVisibility(View.VISIBLE);
    }
    if (helper.getAdapterPosition() == 0) {
      helper.getView(R.id.top_line).setVisibility(View.GONE);
    } else {
      helper.getView(R.id.top_line).setVisibility(View.VISIBLE);
    }
  }

  /**
   * Status 1 shows the contact-customer-service link and tags the button 1.
   */
  private void bindContactServiceAction(BaseViewHolder helper,DTOOrderStatusProgress item) {
    if(item.getOrder_status() == 1) {
      helper.getView(R.id.btn_action).setVisibility(View.VISIBLE);
      helper.setText(R.id.btn_action,Html.fromHtml(context.getString(R.string.contact_the_customer_service)));
      helper.getView(R.id.btn_action).setClickable(true);
      helper.getView(R.id.btn_action).setTag(1);
    }
  }

  /**
   * Status 0 depends on the list size. With more than one entry, the button is shown empty, gray,
   * not clickable and tagged 3. When the entry is alone, it offers go_to_pay in blue, clickable
   * and tagged 0.
   */
  private void bindPayAction(BaseViewHolder helper,DTOOrderStatusProgress item) {
    if(item.getOrder_status() == 0) {
      if(getData().size() > 1) {
        helper.getView(R.id.btn_action).setVisibility(View.VISIBLE);
        helper.setText(R.id.btn_action,"");
        helper.getView(R.id.btn_action).setClickable(false);
        helper.getView(R.id.btn_action).setTag(3);
        TextView payActionView = (TextView) helper.getView(R.id.btn_action);
        payActionView.setTextColor(Color.GRAY);
        // Returns early so the clickable pay setup below is skipped for a timeline that has moved
        // past this entry.
        return;
      } else {
        helper.getView(R.id.btn_action).setVisibility(View.VISIBLE);
        helper.setText(R.id.btn_action,Html.fromHtml(context.getString(R.string.go_to_pay)));
        helper.getView(R.id.btn_action).setClickable(true);
        TextView payActionView = (TextView) helper.getView(R.id.btn_action);
        payActionView.setTextColor(Color.BLUE);
        helper.getView(R.id.btn_action).setTag(0);
      }
    }
  }

  /**
   * Statuses 4 and 5 offer evaluation with tag 4. LinkMovementMethod lets links inside the HTML
   * text respond to taps.
   */
  private void bindEvaluateAction(BaseViewHolder helper,DTOOrderStatusProgress item) {
    if(item.getOrder_status() == 4 || item.getOrder_status() == 5 ) {
      helper.getView(R.id.btn_action).setVisibility(View.VISIBLE);
      helper.setText(R.id.btn_action,Html.fromHtml(context.getString(R.string.go_to_evaluate)));
      TextView textView = (TextView) helper.getView(R.id.btn_action);
      textView.setMovementMethod(LinkMovementMethod.getInstance());
      helper.getView(R.id.btn_action).setClickable(true);
      helper.getView(R.id.btn_action).setTag(4);
    }
  }

  /**
   * Status 2 shows the ticket link with tag 2, unless hideTicketAction is set. In that case the
   * button is hidden, not clickable and tagged 22.
   */
  private void bindLookTicketAction(BaseViewHolder helper,DTOOrderStatusProgress item) {
    if(item.getOrder_status() == 2) {
      if(!hideTicketAction) {
        helper.setText(R.id.btn_action,Html.fromHtml(context.getString(R.string.look_for_ticket)));
        helper.getView(R.id.btn_action).setVisibility(View.VISIBLE);
        helper.getView(R.id.btn_action).setClickable(true);
        helper.getView(R.id.btn_action).setTag(2);
      }else {
        helper.getView(R.id.btn_action).setVisibility(View.GONE);
        helper.getView(R.id.btn_action).setClickable(false);
        helper.getView(R.id.btn_action).setTag(22);
      }


    }
  }

  /**
   * Only rows bound after this call see the new value; the caller has to refresh the adapter to
   * update rows already on screen.
   */
  public void setHideTicketAction(boolean hideTicketAction) {
    this.hideTicketAction = hideTicketAction;
  }
}
