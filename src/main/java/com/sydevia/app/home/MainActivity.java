package com.sydevia.app.home;

import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydevia.app.FozokuConstants;
import com.sydevia.app.FozukuWelcomeActivity;
import com.sydevia.app.R;
import com.sydevia.app.base.SydeviaBaseActivity;
import com.sydevia.app.news.SystemMessageActivity;
import com.sydevia.app.notifyevent.DrawerStatusEvent;
import com.sydevia.app.notifyevent.NotifyUserProfile;
import com.sydevia.app.notifyevent.RefreshUnReadEvent;
import com.sydevia.app.notifyevent.UpdateTabUnReadEvent;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.rest.dto.DTOLoginInfo;
import com.sydevia.app.rest.dto.DTOUserProfile;
import com.sydevia.app.settings.SettingsActivity;
import com.sydevia.app.usercenter.AboutUsActivity;
import com.sydevia.app.usercenter.AppRuleActivity;
import com.sydevia.app.usercenter.FinishUserInfoActivity;
import com.sydevia.app.usercenter.SystemSchemaActivity;
import com.sydevia.app.usercenter.UserProfileService;
import com.renrenex.core.base.TitleBarLayout;
import com.renrenex.core.file.ImageLoaderManager;
import com.renrenex.core.network.RequestCallback;
import com.velnetor.neteaselib.wallet.JrmfWalletClient;

import cn.bingoogolapple.badgeview.BGABadgeTextView;
import de.greenrobot.event.Subscribe;

/**
 * The home screen: four tabs over a bottom tab bar, switched with show/hide so that each tab
 * reloads in onHiddenChanged(false), and a side drawer with the profile and the user-centre
 * screens. The tabs carry their own title bars, whose "more" button toggles the drawer through
 * DrawerStatusEvent.
 */
public class MainActivity extends SydeviaBaseActivity implements View.OnClickListener {

    /**
     * Tab i shows TABS[i]; a tab id of an unread event is this index.
     */
    private static final int[] TAB_IDS = {R.id.tab_technician, R.id.tab_store, R.id.tab_order, R.id.tab_collection};
    private static final Class[] TABS = {TechnicianHomeFragment.class, StoreHomePaperFragment.class, HomeOrderListFragment.class, CollectionFragment.class};

    private static final int[] ENTRY_IDS = {R.id.drawer_profile, R.id.drawer_collection, R.id.drawer_messages, R.id.drawer_wallet,
            R.id.drawer_settings, R.id.drawer_about, R.id.drawer_rules, R.id.drawer_schema, R.id.drawer_logout};

    private DrawerLayout mDrawerLayout;

    private ImageView mAvatar;

    private TextView mUserName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_layout;
    }

    @Override
    protected void initTitleBarLayout(TitleBarLayout titleBarLayout) {
        setTitleBarVisible(false);
    }

    @Override
    protected void initView() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mAvatar = (ImageView) findViewById(R.id.drawer_avatar);
        mUserName = (TextView) findViewById(R.id.drawer_user_name);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        for (int id : ENTRY_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        selectTab(0);
        loadProfile();
    }

    @SuppressWarnings("unchecked")
    private void selectTab(int index) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        switchFragment(R.id.main_container, (Class<? extends Fragment>) TABS[index], null);
    }

    /**
     * A guest has no profile; the drawer then keeps the placeholder avatar and no name. The avatar
     * path is relative to the image host unless it starts with "http:", as on the profile screen.
     */
    private void loadProfile() {
        if (!UserProfileService.isUserLogin()) {
            return;
        }
        RestApi.getContext().getProfile(new RequestCallback<DTOUserProfile>() {
            @Override
            public void onError(int status, String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccess(Object tag, DTOUserProfile profile) {
                String image = profile.getUser_img();
                if (!image.startsWith("http:")) {
                    image = FozokuConstants.getImageHost() + image;
                }
                ImageLoaderManager.displayImage(image, mAvatar);
                mUserName.setText(profile.getUser_name());
                UserProfileService.setHasBindingPhone(profile.getIs_bind_phone());
            }
        });
    }

    /**
     * The server is told first; only when it agrees is the login cleared and the welcome screen
     * started, which closes this task.
     */
    private void logout() {
        showLoading();
        RestApi.getContext().logout(new RequestCallback<Object>() {
            @Override
            public void onError(int status, String msg) {
                hideLoading();
                showToast(msg);
            }

            @Override
            public void onSuccess(Object tag, Object result) {
                hideLoading();
                UserProfileService.logout();
                FozukuWelcomeActivity.inflateContentView(MainActivity.this);
            }
        });
    }

    /**
     * Settings and the three information pages are open to guests (Settings checks the login per
     * item); every other entry sends a guest to the welcome screen.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (id == TAB_IDS[i]) {
                selectTab(i);
                return;
            }
        }
        mDrawerLayout.closeDrawer(GravityCompat.START);
        if (id == R.id.drawer_settings) {
            openActivityInstance(SettingsActivity.class);
        } else if (id == R.id.drawer_about) {
            openActivityInstance(AboutUsActivity.class);
        } else if (id == R.id.drawer_rules) {
            openActivityInstance(AppRuleActivity.class);
        } else if (id == R.id.drawer_schema) {
            openActivityInstance(SystemSchemaActivity.class);
        } else if (!UserProfileService.isUserLogin()) {
            FozukuWelcomeActivity.inflateContentView(this);
        } else if (id == R.id.drawer_profile) {
            openActivityInstance(FinishUserInfoActivity.class);
        } else if (id == R.id.drawer_collection) {
            openActivityInstance(CollectionActivity.class);
        } else if (id == R.id.drawer_messages) {
            openActivityInstance(SystemMessageActivity.class);
        } else if (id == R.id.drawer_wallet) {
            // The wallet user is the IM account and the app's login token vouches for it; no
            // phone number is kept after login.
            DTOLoginInfo info = UserProfileService.getLoginInfo();
            JrmfWalletClient.start(this, info.getAcc_id(), info.getToken(), "", mUserName.getText().toString());
        } else if (id == R.id.drawer_logout) {
            logout();
        }
    }

    /**
     * Tab switches sit on the fragment back stack (switchFragment adds each one), so popping them
     * would show a tab the tab bar does not mark; back closes the drawer or leaves instead.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            finish();
        }
    }

    @Subscribe
    public void onDrawerStatusEvent(DrawerStatusEvent event) {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            mDrawerLayout.openDrawer(GravityCompat.START);
        }
    }

    @Subscribe
    public void onNotifyUserProfile(NotifyUserProfile event) {
        loadProfile();
    }

    /**
     * The unread count of the bottom tab the event names.
     */
    @Subscribe
    public void onUpdateTabUnReadEvent(UpdateTabUnReadEvent event) {
        if (event.getTabId() < TAB_IDS.length) {
            showBadge((BGABadgeTextView) findViewById(TAB_IDS[event.getTabId()]), event.getUnreadNum());
        }
    }

    /**
     * The unread count of the messages entry, the list that shows them.
     */
    @Subscribe
    public void onRefreshUnReadEvent(RefreshUnReadEvent event) {
        showBadge((BGABadgeTextView) findViewById(R.id.drawer_messages), event.getUnreadNum());
    }

    private static void showBadge(BGABadgeTextView view, int unread) {
        if (unread > 0) {
            view.showTextBadge(String.valueOf(unread));
        } else {
            view.hiddenBadge();
        }
    }
}
