/*
 * Header view with a horizontal technician card gallery that fills most of the screen. initView
 * keeps the context and builds the gallery: a horizontal LinearLayoutManager, a CardAdapter over
 * an empty list, a scroll listener and a CardScaleHelper. setNewData swaps in the cards, sizes the
 * header from the screen metrics and shows the top content. Scrolling right onto the last card
 * opens a dialog whose text and action depend on whether the user is logged in.
 */
package com.sydevia.app.home;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.sydevia.app.FozukuWelcomeActivity;
import com.sydevia.app.R;
import com.sydevia.app.home.adapter.CardAdapter;
import com.sydevia.app.rest.dto.DTOTechnicianItem;
import com.sydevia.app.usercenter.UserProfileService;
import com.google.common.collect.Lists;
import com.renrenex.core.base.BaseFrameLayout;
import com.renrenex.core.utils.DisplayUtil;
import com.renrenex.core.widget.globaldialog.GlobalDialog;
import com.renrenex.core.widget.globaldialog.OnDialogClickListener;
import com.renrenex.external.widget.cardgallery.CardScaleHelper;
import com.renrenex.external.widget.cardgallery.SpeedRecyclerView;
import com.vondear.rxtools.RxBarTool;

import java.util.List;

public class TechnicianHomeCardHeaderView extends BaseFrameLayout {

  @BindView(R.id.card_gallery) SpeedRecyclerView mRecyclerView;
  @BindView(R.id.header_view_layout) LinearLayout mHeaderLayout;
  @BindView(R.id.top_content) RelativeLayout mTopContent;

  private CardAdapter mCardAdapter;

  /**
   * Read by the scroll listener for the last-card check; setNewData replaces this reference and
   * passes the same list to the adapter, so both compare against the latest data.
   */
  private List<DTOTechnicianItem> mCards = Lists.newArrayList();

  /**
   * Kept from initView because the dialogs, the login navigation and setNewData all need it;
   * setNewData casts it to Activity, so this view must be created with an Activity context.
   */
  private Context mContext;

  public TechnicianHomeCardHeaderView(Context context) {
    super(context);
  }

  public TechnicianHomeCardHeaderView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TechnicianHomeCardHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  private void initGallery() {
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
    mRecyclerView.setLayoutManager(mLayoutManager);
    mCardAdapter = new CardAdapter(mCards);

    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Reached the last card: show the end-of-list dialog
        if (dx > 0 && !recyclerView.canScrollHorizontally(0)) {
          LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
          int lastPosition = layoutManager.findLastVisibleItemPosition();
          // Only fires when the last visible position is the final index; with 10 cards that is
          // position 9.
          if (lastPosition == mCards.size() - 1) {
            GlobalDialog.Builder builder;

            // Logged-in users get a cancelable single-button notice with a no-op click; guests get
            // a non-cancelable two-button prompt whose click opens FozukuWelcomeActivity.
            if (UserProfileService.isUserLogin()) {
              builder = new GlobalDialog.Builder()
                  .setContext(mContext)
                  .setContent(mContext.getString(R.string.technician_lookup_finish))
                  .setCancelable(true)
                  .setStyle(GlobalDialog.Style.SingleAlter)
                  .setOnDialogClickListener(new OnDialogClickListener() {
                    @Override public void onClick() {
                    }
                  });
            } else {
              builder = new GlobalDialog.Builder()
                  .setContext(mContext)
                  .setContent(mContext.getString(R.string.technician_lookup_more_afterlogin))
                  .setCancelable(false)
                  .setStyle(GlobalDialog.Style.DoubleAlert)
                  .setOnDialogClickListener(new OnDialogClickListener() {
                    @Override public void onClick() {
                      FozukuWelcomeActivity.start(mContext, false);
                    }
                  });
            }

            builder.build().show();
          }
        }
      }
    });

    mRecyclerView.setAdapter(mCardAdapter);

    new CardScaleHelper().attachToRecyclerView(mRecyclerView);
  }

  @Override protected void initView(Context context) {
    mContext = context;
    // A fresh empty list is what the adapter and the scroll check start from until setNewData
    // supplies real data.
    mCards = Lists.newArrayList();
    initGallery();
  }

  @Override protected int getInflatedLayout() {
    return R.layout.view_technician_home_card_header_view_layout;
  }

  public void setNewData(List<DTOTechnicianItem> mData) {
    this.mCards = mData;
    mCardAdapter.setData(mCards);

    // Example: on a 1080x1920 screen with a 72px status bar (held in actionBarHeight) and 96dp =
    // 288px at 3x density, height = 1920 − 72 − 288 = 1560, and the header becomes 1080 by 1482,
    // because 1560 × 0.95 = 1482.
    WindowManager wm = ((Activity) mContext).getWindowManager();
    int width = wm.getDefaultDisplay().getWidth();
    int actionBarHeight = RxBarTool.getStatusBarHeight(mContext);
    int tabHeight = DisplayUtil.dpToPx(mContext, 96.0F);
    int height = wm.getDefaultDisplay().getHeight() - actionBarHeight - tabHeight;

    mHeaderLayout.setLayoutParams(new FrameLayout.LayoutParams(
        width,
        ((int) (height * 0.95))));

    // The top content is made visible only once data has arrived through this method.
    mTopContent.setVisibility(VISIBLE);
  }

  public interface TechnicianHomeEventInterface {
  }
}
