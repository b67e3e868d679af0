/*
 * Builds the booking confirmation screen from a technician, day, hour and image index passed in
 * the start bundle, then turns the booking into a server order. onInitData stores the bundle
 * values, and initView fills the technician section and service time and sends two requests, one
 * for shop prices and one for the user profile. The profile result sets nicknameChanged, which
 * decides whether submit creates the order or first opens a dialog to enter an appellation; a
 * successful appellation update sets the same flag. A created order passes its id to
 * SelectPaymentActivity and closes this screen.
 */
package com.sydevia.app.order;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevia.app.AnalyticsManage;
import com.sydevia.app.FozokuConstants;
import com.sydevia.app.R;
import com.sydevia.app.base.SydeviaBaseActivity;
import com.sydevia.app.home.adapter.ColorfulTagAdapter;
import com.sydevia.app.home.factory.HomeViewFactory;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.rest.dto.DTOCreateOrder;
import com.sydevia.app.rest.dto.DTOShopPrice;
import com.sydevia.app.rest.dto.DTOTagLabels;
import com.sydevia.app.rest.dto.DTOTechnicianDetailInfo;
import com.sydevia.app.rest.dto.DTOUserProfile;
import com.google.common.collect.Lists;
import com.renrenex.core.base.TitleBarLayout;
import com.renrenex.core.file.ImageLoaderManager;
import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.utils.QuickClickInterceptor;
import com.renrenex.core.utils.TextUtil;
import com.vondear.rxtools.view.dialog.RxDialogEditSureCancel;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 预约单
 */
public class PayOrderActivity extends SydeviaBaseActivity {
  private String serverDay;
  private int serverHour;
  private String imageIndex;
  private DTOTechnicianDetailInfo technicianDetail;
  /**
   * True once the user has a non-empty appellation, either from the profile or from a successful
   * update; submit creates an order only while it is true.
   */
  private boolean nicknameChanged = false;

  @BindView(R.id.scroller) ScrollView mScroller;
  @BindView(R.id.header_image) ImageView mHeaderImage;
  @BindView(R.id.name) TextView mTechnicianName;
  @BindView(R.id.status) TextView mTechnicianStatus;
  @BindView(R.id.property) TextView mProperty;
  @BindView(R.id.amount) TextView mAmount;
  @BindView(R.id.tag_flow) TagFlowLayout mLabels;
  @BindView(R.id.shop_name) TextView mShopName;
  @BindView(R.id.nickname) TextView mNickname;
  @BindView(R.id.time) TextView mServiceTime;
  @BindView(R.id.reserve_amount) TextView mReserveAmount;
  @BindView(R.id.should_pay) TextView mShouldPay;
  @BindView(R.id.notice_value) TextView mNotice;
  @BindView(R.id.letters) TextView mLetters;
  @BindView(R.id.booking_amount_top) TextView mBookingAmountTop;
  @BindView(R.id.amount_list) LinearLayout mAmountListView;
  @BindView(R.id.total_amount_top) TextView mTotalAmountTop;

  private void updateAppellation(RxDialogEditSureCancel dialog, String apellation) {
    // Blank input is rejected locally and the dialog stays open; only a successful server update
    // dismisses it, so after a failed update the typed text is still there to retry.
    if (!TextUtil.allNotEmpty(apellation)) {
      showToast(R.string.warming_fill_appelation_str);
      return;
    }

    RestApi.getContext().setAppellation(apellation, new RequestCallback<Object>() {
      @Override public void onError(int code, String msg) {
        showToast(R.string.update_appelation_failed_str);
      }

      @Override public void onSuccess(Object reqCode, Object response) {
        dialog.dismiss();
        // Marks the appellation as set so the next submit goes straight to order creation, and
        // replaces the red placeholder with the saved text in the normal colour.
        nicknameChanged = true;
        mNickname.setTextColor(getResources().getColor(R.color.rule_gray));
        mNickname.setText(apellation);
      }
    });
  }

  /**
   * Reads technicianDetail, which is assigned only in onInitData, so that method must have run
   * with a "technicianDetail" entry before this is called.
   */
  private void loadOrderDetail() {
    loadTechnicianInfo();
    loadShopPrice();
    showUserProfile();
    mShopName.setText(technicianDetail.getShop_name());
    // The hour is appended without zero padding, so serverDay "Mon" with serverHour 9 shows "Mon
    // 9:00", and with 14 shows "Mon 14:00".
    mServiceTime.setText(serverDay + " " + serverHour + ":00");
    // The agreement name is underlined so it reads as a link; tapping mLetters opens
    // OrderLetterActivity.
    mLetters.setText(Html.fromHtml(getString(R.string.agree_service_terms_hint) + "<u>"
        + getString(R.string.app_service_agreement) + "</u>"));
  }

  private void showUserProfile() {
    fetchUserProfile();
  }

  private void loadTechnicianInfo() {
    ImageLoaderManager.displayImage(FozokuConstants.getImageHost()
        + technicianDetail.getHeader_image(), mHeaderImage);
    mTechnicianName.setText(technicianDetail.getName());
    mTechnicianStatus.setText(technicianDetail.getStatus_str());
    mProperty.setText(technicianDetail.getProperty());
    // Service length, the fen string and the price are joined with no separators between them.
    mAmount.setText(technicianDetail.getServer_min() + getString(R.string.fen)
        + technicianDetail.getPrice());
    final List<String> labelDatas = Lists.newArrayList();
    // Copies each label's name into a plain list so ColorfulTagAdapter receives strings rather
    // than label objects.
    for (DTOTagLabels tagLabels : technicianDetail.getLabels()) {
      labelDatas.add(tagLabels.getLabel_name());
    }
    ColorfulTagAdapter tagAdapter = new ColorfulTagAdapter(mLabels, this, labelDatas);
    mLabels.setAdapter(tagAdapter);
  }

  private void loadShopPrice() {
    RestApi.getContext()
        .getShopPrices("" + technicianDetail.getShop_id(), new RequestCallback<DTOShopPrice>() {
          @Override public void onError(int code, String msg) {
            showToast(msg);
          }

          @Override public void onSuccess(Object reqCode, DTOShopPrice response) {
            mTotalAmountTop.setText(response.getPrices().getTotal());
            mBookingAmountTop.setText(response.getPrices().getOrder());
            mShouldPay.setText(response.getPrices().getShop());
            mNotice.setText(response.getPrecaution());
            // The list is cleared before rows are added, so a repeated response replaces the rows
            // instead of appending to them; each inner list of strings becomes one row built by
            // HomeViewFactory.
            mAmountListView.removeAllViews();
            for (List<String> strings : response.getDetails()) {
              mAmountListView.addView(HomeViewFactory.createInfoItem(PayOrderActivity.this,
                  strings));
            }
            mReserveAmount.setText(getString(R.string.pay_booking_monney_text)
                + response.getPrices().getOrder());
          }
        });
  }

  private void showAppellationDialog() {
    final RxDialogEditSureCancel dialog = new RxDialogEditSureCancel(this);
    dialog.setTitle(getString(R.string.fill_appelation));
    dialog.getTitleView().setBackground(null);
    // The field is prefilled only when a real appellation is shown; otherwise mNickname holds the
    // placeholder prompt, which must not be offered as the value.
    dialog.getEditText().setText(nicknameChanged ? mNickname.getText().toString() : "");
    dialog.getEditText().setHint(R.string.hint_fill_appelation_str);
    dialog.setSure(getString(R.string.sure));
    dialog.setCancel(getString(R.string.cancel));
    dialog.getSureView().setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The sure button does not close the dialog by itself; updateAppellation closes it only
        // after the server accepts the new value.
        updateAppellation(dialog, dialog.getEditText().getText().toString());
      }
    });
    dialog.getCancelView().setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dialog.cancel();
      }
    });
    dialog.show();
  }

  private void createOrder() {
    // Sends the technician id and the hour as strings, with the image index and day passed through
    // unchanged.
    RestApi.getContext()
        .createOrder(technicianDetail.getId() + "", imageIndex, serverDay, serverHour + "",
            new RequestCallback<DTOCreateOrder>() {
              @Override public void onError(int code, String msg) {
                showToast(msg);
              }

              @Override public void onSuccess(Object reqCode, DTOCreateOrder response) {
                AnalyticsManage.onEvent(PayOrderActivity.this, "to_pay_ready");
                Bundle args = new Bundle();
                args.putString("id", response.getOrder_id() + "");
                // The new order id goes to the payment screen, and finish closes this booking
                // screen once the order exists.
                openActivityInstance(SelectPaymentActivity.class, args);
                finish();
              }
            });
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_order_detail_layout;
  }

  @Override protected void onInitData(Bundle args) {
    super.onInitData(args);
    serverDay = args.getString("serverDay");
    serverHour = args.getInt("serverHour");
    imageIndex = args.getString("imageIndex");
    technicianDetail = (DTOTechnicianDetailInfo) args.getSerializable("technicianDetail");
  }

  @Override protected void initTitleBarLayout(TitleBarLayout titleBarLayout) {
    initTitleBar("", getString(R.string.online_pay), 0);
  }

  @Override protected void initView() {
    loadOrderDetail();
  }

  public void fetchUserProfile() {
    RestApi.getContext().getProfile(new RequestCallback<DTOUserProfile>() {
      @Override public void onError(int code, String msg) {
        showToast(msg);
      }

      @Override public void onSuccess(Object reqCode, DTOUserProfile data) {
        // A null profile and an empty appellation both count as unset: the field shows a red
        // prompt, and submit will open the dialog instead of ordering.
        if (null == data || !TextUtil.allNotEmpty(data.getAppellation())) {
          nicknameChanged = false;
          mNickname.setTextColor(Color.RED);
          mNickname.setText(R.string.input_your_nickname);
        } else {
          nicknameChanged = true;
          mNickname.setTextColor(getResources().getColor(R.color.rule_gray));
          mNickname.setText(data.getAppellation());
        }
      }
    });
  }

  @OnClick({ R.id.submit_btn }) void onSubmitClick(TextView textView) {
    QuickClickInterceptor.disableClick(textView);
    // Without an appellation no order is sent; the user is asked for one first and must tap submit
    // again after saving it.
    if (nicknameChanged) {
      createOrder();
    } else {
      showAppellationDialog();
    }
  }

  @OnClick({ R.id.edit_nickname }) void onNicknameClick(ImageView imageView) {
    QuickClickInterceptor.disableClick(imageView);
    showAppellationDialog();
  }

  @OnClick({ R.id.amount_detail }) void onAmountDetailClick(TextView textView) {
    // Toggles the price breakdown and switches the tapped label between "+" when collapsed and "-"
    // when expanded; onNoticeClick does the same for the notice text.
    if (mAmountListView.getVisibility() == View.VISIBLE) {
      textView.setText("+");
      mAmountListView.setVisibility(View.GONE);
    } else {
      textView.setText("-");
      mAmountListView.setVisibility(View.VISIBLE);
    }
  }

  @OnClick({ R.id.notice }) void onNoticeClick(TextView textView) {
    if (mNotice.getVisibility() == View.VISIBLE) {
      textView.setText("+");
      mNotice.setVisibility(View.GONE);
    } else {
      textView.setText("-");
      mNotice.setVisibility(View.VISIBLE);
    }
  }

  @OnClick({ R.id.letters }) void onLettersClick(TextView textView) {
    QuickClickInterceptor.disableClick(textView);
    openActivityInstance(OrderLetterActivity.class);
  }
}
