/*
 * Base activity that wraps each screen in a shared layout with a title bar and a content frame,
 * makes the status bar transparent or translucent, switches fragments inside a container and shows
 * push messages as dialogs. onCreate sets the order of steps: it inflates the base layout, passes
 * intent extras to onInitData, registers with EventBus, lets the subclass set up the title bar,
 * inflates the subclass layout, binds views and finally calls initView. Subclasses must return a
 * nonzero getLayoutId and implement initTitleBarLayout and initView. The dialog field is static,
 * so all instances share it.
 */
package com.renrenex.core.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.renrenex.core.GlobalContext;
import com.renrenex.core.R;
import com.renrenex.core.event.DTOPushItem;
import com.renrenex.core.utils.DisplayUtil;
import com.renrenex.core.utils.ToastUtil;
import com.renrenex.core.utils.Trace;
import com.renrenex.core.widget.globaldialog.GlobalDialog;
import com.renrenex.core.widget.globaldialog.OnDialogClickListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public abstract class BaseActivity extends LifeCycleActivity implements TitleBarLayout.OnTitleBarClickListener {

    //A custom Dialog
    private static GlobalDialog dialog;

    {
        // Gives a non-null default until onCreate replaces it with the local class name.
        this.activityName = "";
    }

    /**
     * Fragment shown by the last switchFragment call; the next call hides it.
     */
    private Fragment currentFragment;
    private FrameLayout contentLayout;

    public String activityName;

    public TitleBarLayout titleBarLayout;
    public RelativeLayout titleBarContainer;

    protected View statusBarView;

    /**
     * Inflate content view.
     *
     * @param activity
     */
    private void inflateContentView(Context activity) {
        // Inflate your layout.
        int layoutResId = getLayoutId();
        // A zero id means the subclass gave no layout, so creation stops with an exception.
        if (layoutResId == 0) {
            throw new IllegalArgumentException(
                    "Did you forget override the #inflateLayout() method for content view?");
        }

        // The layout is inflated without a parent and then added to the content frame of the base
        // layout, which must already be the content view.
        View view = LayoutInflater.from(activity).inflate(layoutResId, null);
        ViewGroup contentView = (ViewGroup) findViewById(R.id.content_view_layout);
        contentView.addView(view);
    }

    protected abstract int getLayoutId();

    protected int dpToPx(float dp) {
        // The result includes the status bar height: if DisplayUtil returns 144 px and the status
        // bar is 72 px, this gives 216. adjustTitleBarPadding relies on that extra height to make
        // room for the status bar.
        return DisplayUtil.dpToPx(this, dp) + getStatusBarHeight();
    }

    protected void showToast(int resId) {
        ToastUtil.showToast(this, resId);
    }

    protected void showToast(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void onTitleBarLeftClick() {
        onBackPressed();
    }

    @Override
    public void onTitleBarRightClick() {

    }

    protected float getTitleBarHeight() {
        // The value is in dp; adjustTitleBarPadding converts it with dpToPx.
        return 48;
    }

    protected int getStatusBarHeight() {
        int height = 0;
        // The platform dimension is looked up by name; when it is not found the id is 0 and the
        // height stays 0.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            height = getResources().getDimensionPixelSize(resId);
        }
        return height;
    }

    protected void hideStatusBar() {
        if (statusBarView != null && statusBarView.getVisibility() != View.GONE) {
            statusBarView.setVisibility(View.GONE);
        }
    }

    /**
     * Enable or disable transparent status bar.
     *
     * @return boolean - true enabled false disabled.
     */
    protected boolean isTransparentStatusBarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {

        FragmentManager fm = getSupportFragmentManager();
        // switchFragment puts every transaction on the back stack, so with one entry left a pop
        // would undo the first fragment add; the activity finishes instead.
        if (fm.getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Called when the activity is first created.
     * This is where you should do all of your normal static
     * set up: create views.
     *
     * @param savedInstanceState If the activity is being re-initialized after
     *                           previously being shut down then this Bundle contains the data it most
     *                           recently supplied in {@link #onSaveInstanceState}.  <b>Note: Otherwise it is null.</b>
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityName = getLocalClassName();

        // The base layout must be the content view before findViewById can reach the title bar and
        // the content frame.
        View rootView = LayoutInflater.from(this).inflate(R.layout.basic_activity_layout, null);
        contentLayout = (FrameLayout) rootView.findViewById(R.id.content_view_layout);
        setContentView(rootView);
        titleBarLayout = (TitleBarLayout) findViewById(R.id.mTitleBarLayout);
        titleBarContainer = (RelativeLayout) titleBarLayout.findViewById(R.id.layout_titlebar);
        Bundle bundle = getIntent().getExtras();
        // onInitData runs only when the intent carries extras, and it runs before the title bar
        // and views are set up, so those steps can use the parsed arguments.
        if (bundle != null) {
            onInitData(bundle);
        }

        // This registration pairs with the unregister in onDestroy; from here on the activity
        // receives DTOPushItem events.
        EventBus.getDefault().register(this);
        initTitleBarLayout(titleBarLayout);
        inflateContentView(this);
        // Binding comes after inflateContentView, so the views of the subclass layout already
        // exist when they are bound.
        ButterKnife.bind(this);
        setTransparentStatusBar(rootView);
        // initView runs last, once the title bar, content and status bar are ready.
        initView();
    }

    /**
     * Called when activity  destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Because the dialog field is static, destroying any one activity clears it for every
        // instance.
        dialog = null;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Initialize activity data.
     *
     * @param args The bundle data.
     */
    protected void onInitData(Bundle args) {
        // Get your arguments
    }

    protected abstract void initTitleBarLayout(TitleBarLayout layout);

    protected abstract void initView();

    protected final void initTitleBar(String left, String center, int right) {
        // The right side gets an image resource and no text; the left icon is always 0.
        initTitleBar(0, left, center, right, null);
    }

    protected final void initTitleBar(String left, String center, String right) {
        // The right side gets text, and its resource id is 0.
        initTitleBar(0, left, center, 0, right);
    }

    protected final void initTitleBar(int leftResId, String left, String center, int rightResId, String right) {
        titleBarLayout.setupTitleBar(leftResId, left, center, rightResId, right);
        // The activity handles the clicks itself, so a left click goes back and a right click does
        // nothing unless a subclass overrides it.
        titleBarLayout.setOnTitleBarClickListener(this);
    }

    protected void adjustTitleBarPadding(View rootView) {
        // On KitKat and later, where the status bar can be drawn over the layout, the title bar
        // grows by the status bar height and gets that height as top padding, which keeps its
        // content below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            titleBarContainer.getLayoutParams().height = dpToPx(getTitleBarHeight());
            titleBarContainer.setPadding(titleBarContainer.getPaddingLeft(), getStatusBarHeight(), titleBarContainer
                    .getPaddingRight(), titleBarContainer.getPaddingBottom());
        }
    }

    protected void setTitleBarVisible(boolean visible) {
        // The method only hides the bar; passing true leaves the visibility unchanged.
        if (!visible) {
            titleBarLayout.setVisibility(View.GONE);
        }
    }

    public void setTransparentStatusBar(View rootView) {
        if (isTransparentStatusBarEnabled()) {
            Window window = getWindow();
            // From Lollipop the layout extends behind a transparent status bar; from Marshmallow
            // the light flag also asks for dark status bar icons.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int visibility;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    visibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                } else {
                    visibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                }
                window.getDecorView().setSystemUiVisibility(visibility);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.transparent));
                adjustTitleBarPadding(rootView);
                setStatusBarBackground(rootView, statusBarView);
                return;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // KitKat uses the translucent flag instead, because setStatusBarColor needs
                // Lollipop.
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                adjustTitleBarPadding(rootView);
                setStatusBarBackground(rootView, statusBarView);
                return;
            }
        }
        // This is reached when the feature is turned off or the platform is older than KitKat.
        hideStatusBar();
    }

    public boolean setStatusBarBackground(View mContentView, View statusBarView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Marshmallow and later no custom background is applied and the method returns
            // false.
            return false;
        }

        if (statusBarView != null) {
            // The method returns true only when a visible status bar view received the background.
            if (statusBarView.getVisibility() == View.VISIBLE) {
                statusBarView.setBackgroundResource( R.drawable.status_bar_background);
                return true;
            }
        }

        return false;
    }

    public void replaceTitleBar(View titleBar) {

    }

    public void switchFragment(int containerViewId, Class<? extends Fragment> fragmentClass, Bundle args) {
        FragmentManager fm = getSupportFragmentManager();
        // The tag is the simple class name, so each fragment class has at most one instance, which
        // is found again and reused.
        String tag = fragmentClass.getSimpleName();

        Fragment preFragment = currentFragment;
        Fragment fragment = fm.findFragmentByTag(tag);

        // find fragment
        if (fragment == null) {
            try {
                fragment = fragmentClass.newInstance();
                fragment.setArguments(args);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // update arguments
        if (args != null && !args.isEmpty()) {
            // New arguments are merged into any existing bundle with putAll, so keys missing from
            // args keep their old values.
            if (fragment.getArguments() == null) {
                fragment.setArguments(args);
            } else {
                fragment.getArguments().putAll(args);
            }
        }

        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);

        // A fragment that is not yet added is put into the container, while one that is already
        // added is only shown and keeps its state; either way the previous fragment is hidden.
        if (!fragment.isAdded()) {
            if (preFragment != null) {
                transaction.hide(preFragment);
            }
            transaction.add(containerViewId, fragment, tag);
        } else {
            if (preFragment != null) {
                transaction.hide(preFragment);
            }
            transaction.show(fragment);
        }

        currentFragment = fragment;
        /**
         add to backStack, so than you can catch on back stack change.
         */
        transaction.addToBackStack(null);
        // The commit happens even after the state is saved, so the change may be lost if the
        // activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    private void handleSystemMessage(DTOPushItem item) {

        Class<? extends BaseActivity> clazz = null;
        Bundle bundle = null;
        // Type 1 passes the title and content, types 2 and 3 pass the attachment as id, and type 4
        // passes it as url along with the title; every case adds MessageId and other types do
        // nothing. Prefixing with an empty string turns a null value into the text null.
        switch (item.getMessage_type()) {
            case 1:
                clazz = item.getSystemTitleContentMessageClazz();
                bundle = new Bundle();
                bundle.putString("title", "" + item.getTitle());
                bundle.putString("content", "" + item.getContent());
                bundle.putString("MessageId", "" + item.getMessage_id());
                openActivityInstance(clazz, bundle);
                break;
            case 2:
                clazz = item.getSystemTechnicianMessageClazz();
                bundle = new Bundle();
                bundle.putString("id", "" + item.getMessage_attachment());
                bundle.putString("MessageId", "" + item.getMessage_id());
                openActivityInstance(clazz, bundle);
                break;
            case 3:
                clazz = item.getSystemStoreMessageClazz();
                bundle = new Bundle();
                bundle.putString("id", "" + item.getMessage_attachment());
                bundle.putString("MessageId", "" + item.getMessage_id());
                openActivityInstance(clazz, bundle);
                break;
            case 4:
                clazz = item.getSystemRecommendsMessageClazz();
                bundle = new Bundle();
                bundle.putString("url", "" + item.getMessage_attachment());
                bundle.putString("title", "" + item.getTitle());
                bundle.putString("MessageId", "" + item.getMessage_id());
                openActivityInstance(clazz, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Shows an incoming push message in a dialog while the app is running.
     *
     * @param item a push message item
     */
    @Subscribe
    public void showMessageInComingInApp(final DTOPushItem item) {
        // EventBus may deliver the event on the posting thread, so the dialog is built on the UI
        // thread. Every registered BaseActivity receives the event, and the shared dialog field
        // keeps the last dialog built.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only shown to a logged-in user.
                if (GlobalContext.isLoggedIn()) {
                    dialog = new GlobalDialog.Builder()
                            .setContext(BaseActivity.this)
                            .setContent(item.getContent())
                            .setStyle(GlobalDialog.Style.SingleAlter)
                            .setCancelable(true)
                            .setOnDialogClickListener(new OnDialogClickListener() {
                                @Override
                                public void onClick() {
                                    // A nonzero type opens the order screen with the order id;
                                    // type 0 goes through handleSystemMessage.
                                    if (item.getType() != 0) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("id", item.getOrder_id());
                                        bundle.putString("MessageId", item.getMessage_id());
                                        openActivityInstance(item.getOrderMessageClazz(), bundle);
                                    } else {
                                        handleSystemMessage(item);
                                    }
                                    dialog = null;
                                }
                            })
                            .build();
                    dialog.show();
                } else {
                    // When the user is logged out the message is only logged.
                    Trace.error("MessageAlert is not empty");
                }

            }
        });
    }
}
