/*
 * Hosts the ticket screen: it loads OrderTicketFragment into the container with the intent's "id"
 * extra as its argument, and passes each touch event to a listener that the fragment registers in
 * its initViews.
 */
package com.sydevia.app.order;

import android.os.Bundle;
import android.view.MotionEvent;

import com.sydevia.app.R;
import com.sydevia.app.base.SydeviaBaseActivity;
import com.renrenex.core.base.TitleBarLayout;

public class OrderTicketActivity extends SydeviaBaseActivity {

  public interface TouchListener {
    void onTouch(MotionEvent event);
  }

  private TouchListener touchListener;

  @Override protected int getLayoutId() {
    return R.layout.activity_order_ticket_layout;
  }

  public void setTouchListener(TouchListener touchListener) {
    this.touchListener = touchListener;
  }

  @Override protected void initTitleBarLayout(TitleBarLayout titleBarLayout) {
    initTitleBar("", getString(R.string.tickets), 0);
  }

  @Override protected void initView() {
    Bundle args = new Bundle();
    args.putString("id", getIntent().getStringExtra("id"));
    switchFragment(R.id.container, OrderTicketFragment.class, args);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // The listener sees each event before normal dispatch, so the fragment can react to touches
    // anywhere on screen, not only inside its own views.
    touchListener.onTouch(ev);
    return super.dispatchTouchEvent(ev);
  }
}
