/*
 * Robolectric tests for the home screen, MainActivity, run against the base class's backend and
 * the IM client's process-wide state. Each test logs in or stays a guest, then reaches the screen
 * through the splash (startApp) or directly (openMain). Both helpers wait until the card gallery
 * has rows, which marks the home reply as shown. Screens a tap starts are checked with next() from
 * the base class, or with started(), which takes the next intent from the application's queue
 * without running it. Page content is compared as the text snapshot shown() builds, and frames()
 * advances time and draws so the drawer's moves complete.
 */
package com.sydevia.app.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.sydevia.app.AppTestBase;
import com.sydevia.app.FozokuConstants;
import com.sydevia.app.FozukuWelcomeActivity;
import com.sydevia.app.R;
import com.sydevia.app.SplashActivity;
import com.sydevia.app.im.config.preference.Preferences;
import com.sydevia.app.news.SystemMessageActivity;
import com.sydevia.app.notifyevent.UpdateTabUnReadEvent;
import com.sydevia.app.rest.dto.DTOLoginInfo;
import com.sydevia.app.settings.SettingsActivity;
import com.sydevia.app.technician.TechnicianDetailActivity;
import com.sydevia.app.usercenter.AboutUsActivity;
import com.sydevia.app.usercenter.AppRuleActivity;
import com.sydevia.app.usercenter.FinishUserInfoActivity;
import com.sydevia.app.usercenter.SystemSchemaActivity;
import com.sydevia.app.usercenter.UserProfileService;
import com.velnetor.neteaselib.wallet.ui.MyWalletActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.bingoogolapple.badgeview.BGABadgeTextView;
import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen: the start that lands on it, its tabs, its drawer and its badges.
 */
public class MainActivityTest extends AppTestBase {

    /**
     * These are the drawer entries that need a login, and a guest tapping any of them lands on the
     * welcome screen. Settings and About are left out because they open for guests.
     */
    private static final int[] GUEST_ENTRIES = {R.id.drawer_profile, R.id.drawer_collection, R.id.drawer_messages,
            R.id.drawer_wallet, R.id.drawer_logout};

    /** The IM client and the tab an unread count goes to are process-wide; each test starts with neither set. */
    @Before
    public void imLoggedOut() {
        // Logging out here undoes any loginIm from an earlier test, so each test starts from the
        // same IM status.
        NIMClient.getService(AuthService.class).logout();
        FozokuConstants.tabId = 0;
        FozokuConstants.moduleId = 0;
    }

    @Test
    public void aLoggedInStartLandsOnTheTechnicianHome() throws Exception {
        loginActiveUser();
        MainActivity main = startApp();

        assertTrue(main.findViewById(R.id.tab_technician).isSelected());
        String page = shown(main.findViewById(R.id.main_container));
        // Each text in the snapshot ends in "|", so さくら|(Sakura)| means the name and its romaji
        // are neighbouring texts.
        assertTrue(page, page.contains("さくら|(Sakura)|") && page.contains("あおい|(Aoi)|"));
        assertTrue(page, page.contains("推荐店铺|桜の湯|") && page.contains("推荐技师|") && page.contains("人气技师|"));
        // The launch mode comes from MainActivity's manifest entry.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, main.getPackageManager()
                .getActivityInfo(new ComponentName(main, MainActivity.class), 0).launchMode);
        // the profile loaded for the drawer tells that the phone user's phone is bound: Settings offers no binding
        await(UserProfileService::isHasBindingPhone);
        SettingsActivity settings = open(SettingsActivity.class, new Intent(main, SettingsActivity.class));
        assertEquals(View.GONE, settings.findViewById(R.id.bindingPhone).getVisibility());
    }

    @Test
    public void eachTabShowsItsContentAndReloadsWhenShownAgain() {
        loginActiveUser();
        MainActivity main = openMain();

        tap(main, R.id.tab_store);
        // The store tab lists its five types in this order, under its title.
        await(() -> shown(main, R.id.main_container).contains("泡泡浴|米其林|酒吧|夜店|情人酒店|"));
        assertTrue(shown(main, R.id.main_container).startsWith(main.getString(R.string.store) + "|"));

        tap(main, R.id.tab_order);
        await(() -> shown(main, R.id.main_container).contains(main.getString(R.string.no_order)));
        assertTrue(shown(main, R.id.main_container).startsWith(main.getString(R.string.order_title) + "|" + main.getString(R.string.order_all) + "|"));
        // The order tab asks for all orders with order_type 0. With no orders, it shows the empty
        // text.
        assertEquals("0", backend.lastParams("user/getOrderInfos").get("order_type"));

        tap(main, R.id.tab_collection);
        await(() -> shown(main, R.id.main_container).contains(main.getString(R.string.no_result_text)));

        // a technician favourited on the home page is in the favourites the next time that tab shows
        tap(main, R.id.tab_technician);
        // Module 2 of the home layout holds the recommended technicians, and findViewById finds
        // the first heart, which belongs to あおい.
        ViewGroup recommends = (ViewGroup) ((ViewGroup) main.findViewById(R.id.module_layout)).getChildAt(2);
        tap(recommends.findViewById(R.id.collection));
        await(() -> backend.lastParams("user/favorite") != null);
        // Showing the favourites tab again reloads it, so the technician liked in the meantime is
        // listed.
        tap(main, R.id.tab_collection);
        await(() -> shown(main, R.id.main_container).contains("あおい|(Aoi)|"));
        assertTrue(main.findViewById(R.id.tab_collection).isSelected());
        assertFalse(main.findViewById(R.id.tab_technician).isSelected());
    }

    @Test
    public void theDrawerOpensFromMoreAndEachEntryOpensItsScreen() {
        DTOLoginInfo login = loginActiveUser();
        MainActivity main = openMain();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);

        // find() looks only through visible views, so it reaches the more button of the tab on
        // screen instead of one in a hidden tab.
        tap(find(main.findViewById(R.id.main_container), R.id.more));
        // The drawer slides over several frames and counts as open only after them.
        frames(main);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        tap(main, R.id.drawer_wallet);
        Intent wallet = started(MyWalletActivity.class);
        // The wallet gets the IM account id as userId and the login token as thirdToken.
        assertEquals(login.getAcc_id(), wallet.getStringExtra("userId"));
        assertEquals(login.getToken(), wallet.getStringExtra("thirdToken"));
        // Tapping an entry also closes the drawer.
        frames(main);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        int[] entries = {R.id.drawer_profile, R.id.drawer_collection, R.id.drawer_messages, R.id.drawer_settings,
                R.id.drawer_about, R.id.drawer_rules, R.id.drawer_schema};
        Class<?>[] screens = {FinishUserInfoActivity.class, CollectionActivity.class, SystemMessageActivity.class,
                SettingsActivity.class, AboutUsActivity.class, AppRuleActivity.class, SystemSchemaActivity.class};
        // started() takes one intent off the queue at a time, so each tap is checked against its
        // own screen, in order.
        for (int i = 0; i < entries.length; i++) {
            tap(main, entries[i]);
            started(screens[i]);
        }
    }

    @Test
    public void logoutReturnsToWelcomeAndClearsTheLogin() {
        DTOLoginInfo login = loginActiveUser();
        MainActivity main = startApp();
        // the IM login the login screen makes, saved for the next start
        loginIm(login.getAcc_id(), login.getAcc_token());
        Preferences.saveUserAccount(login.getAcc_id());
        Preferences.saveUserToken(login.getAcc_token());

        tap(main, R.id.drawer_logout);
        next(FozukuWelcomeActivity.class);

        // Logout sends the login token. After that, the app login, the IM status and the saved IM
        // account and token are all cleared.
        assertEquals(login.getToken(), backend.lastParams("login/logout").get("token"));
        assertFalse(UserProfileService.isUserLogin());
        assertNull(UserProfileService.getLoginInfo());
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
        assertEquals("", Preferences.getUserAccount());
        assertEquals("", Preferences.getUserToken());
    }

    @Test
    public void anUnreadMessageShowsTheBadges() {
        DTOLoginInfo login = loginActiveUser();
        MainActivity main = openMain();
        // The IM login is made before the messages below are delivered.
        loginIm(login.getAcc_id(), login.getAcc_token());
        BGABadgeTextView tab = (BGABadgeTextView) main.findViewById(R.id.tab_technician);
        BGABadgeTextView messages = (BGABadgeTextView) main.findViewById(R.id.drawer_messages);
        assertFalse(tab.isShowBadge());
        // a push that leaves two unread system messages does not move the IM badge to another tab
        push("{\"title\":\"欢迎\",\"num\":2,\"message_id\":\"1\",\"type\":0,\"message_type\":1}");

        NIMClient.deliver("shop1", SessionTypeEnum.P2P, "hello", null);
        NIMClient.deliver("shop2", SessionTypeEnum.P2P, "hi", null);
        idle();

        // Two messages from two shops give a count of 2. Both the technician tab and the drawer's
        // messages entry show it, while the order tab shows nothing.
        assertTrue(tab.isShowBadge());
        assertEquals("2", tab.getBadgeViewHelper().getBadgeText());
        assertEquals("2", messages.getBadgeViewHelper().getBadgeText());
        assertFalse(((BGABadgeTextView) main.findViewById(R.id.tab_order)).isShowBadge());
    }

    @Test
    public void aBadgeHidesAtZero() {
        loginActiveUser();
        MainActivity main = openMain();
        BGABadgeTextView order = (BGABadgeTextView) main.findViewById(R.id.tab_order);
        // The third argument is the count shown, so 5 shows "5" and 0 hides the badge. Each check
        // follows the post with no idle, so the badge changes during the post itself.
        EventBus.getDefault().post(new UpdateTabUnReadEvent(2, 0, 5));
        assertEquals("5", order.getBadgeViewHelper().getBadgeText());

        EventBus.getDefault().post(new UpdateTabUnReadEvent(2, 0, 0));
        assertFalse(order.isShowBadge());
    }

    /** Tab switches are on the fragment back stack, yet back closes the open drawer, then leaves; it pops no tab. */
    @Test
    public void backClosesTheDrawerThenLeaves() {
        MainActivity main = openMain();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        tap(main, R.id.tab_store);
        tap(find(main.findViewById(R.id.main_container), R.id.more));
        frames(main);

        main.onBackPressed();
        frames(main);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());
        // The store tab still shows, so the first back popped no tab.
        assertTrue(shown(main, R.id.main_container).startsWith(main.getString(R.string.store) + "|"));

        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * A guest sees the home page, and is sent to the welcome screen from every entry that needs a login, the way
     * Settings does; settings and the information pages open for guests.
     */
    @Test
    public void aGuestIsSentToWelcomeFromEntriesThatNeedALogin() {
        MainActivity main = openMain();
        // A guest's home page loads without asking for a profile.
        assertNull(backend.lastParams("user/getProfile"));

        for (int entry : GUEST_ENTRIES) {
            tap(main, entry);
            started(FozukuWelcomeActivity.class);
        }
        // Tapping logout as a guest goes to welcome without calling the logout endpoint.
        assertNull(backend.lastParams("login/logout"));
        tap(main, R.id.drawer_settings);
        started(SettingsActivity.class);
        tap(main, R.id.drawer_about);
        started(AboutUsActivity.class);
    }

    /** When the server can't be reached, the home page shown stays, and logout says so and keeps the login. */
    @Test
    public void whenTheServerCantBeReachedThePageAndTheLoginStay() {
        loginActiveUser();
        MainActivity main = openMain();
        // The snapshot is taken while the backend still answers.
        String page = shown(main, R.id.main_container);
        backend.stop();

        tap(main, R.id.tab_store);
        // Each failed load shows a toast, and the toasts are cleared between steps so each wait
        // sees a new one.
        await(() -> lastToastOrNull() != null);
        ShadowToast.reset();
        tap(main, R.id.tab_technician);
        await(() -> lastToastOrNull() != null);
        assertEquals(page, shown(main, R.id.main_container));

        ShadowToast.reset();
        tap(main, R.id.drawer_logout);
        await(() -> lastToastOrNull() != null);
        assertTrue(UserProfileService.isUserLogin());
        // A failed logout starts no screen, and the app keeps its login.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The profile saved on the edit screen is the one the drawer shows when the user comes back. */
    @Test
    public void theDrawerShowsTheProfileSavedOnTheEditScreen() {
        loginActiveUser();
        MainActivity main = openMain();
        await(() -> backend.lastParams("user/getProfile") != null);
        // The loaded profile gives the drawer an empty name at first.
        assertEquals("", text(main, R.id.drawer_user_name));

        tap(main, R.id.drawer_profile);
        FinishUserInfoActivity edit = next(FinishUserInfoActivity.class);
        // Typing waits until the edit screen has filled its checkbox group, so the screen's load
        // is done first.
        await(() -> ((ViewGroup) edit.findViewById(R.id.group_checkbox)).getChildCount() > 0);
        type(edit.findViewById(R.id.nick_name), "Hanako");
        tap(edit, R.id.save_btn);

        // The drawer picks up the saved name while MainActivity stays open.
        await(() -> "Hanako".equals(text(main, R.id.drawer_user_name)));
    }

    /**
     * A card opens its technician; the end of the gallery tells a guest to log in, and its confirm goes to the
     * welcome screen.
     */
    @Test
    public void theCardGalleryOpensATechnicianAndItsEndAsksAGuestToLogIn() {
        MainActivity main = openMain();
        RecyclerView gallery = (RecyclerView) main.findViewById(R.id.card_gallery);

        tap(gallery.getChildAt(0));
        assertEquals("1", started(TechnicianDetailActivity.class).getStringExtra("id"));

        // Scrolling far past any width reaches the end, and the frames let the scroll settle and
        // the dialog show.
        gallery.scrollBy(100000, 0);
        frames(main);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.technician_lookup_more_afterlogin),
                ((TextView) dialog.findViewById(com.renrenex.core.R.id.global_dialog_content)).getText().toString());
        tap(dialog.findViewById(com.renrenex.core.R.id.global_dialog_confirm));
        started(FozukuWelcomeActivity.class);
    }

    /** The program's own start, the splash, up to the home page it lands on. */
    private MainActivity startApp() {
        // ACTION_MAIN is sent as a launcher sends it, and the splash then starts MainActivity.
        open(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        MainActivity main = next(MainActivity.class);
        awaitCards(main);
        return main;
    }

    /** MainActivity started as its callers start it, with the home page's reply shown. */
    private MainActivity openMain() {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        awaitCards(main);
        return main;
    }

    /**
     * Waits until the card gallery has child views, the sign that both start helpers use to tell
     * that the home reply is on screen.
     */
    private void awaitCards(MainActivity main) {
        await(() -> ((RecyclerView) main.findViewById(R.id.card_gallery)).getChildCount() > 0);
    }

    /** The class of the screen just started, and its intent. */
    private static Intent started(Class<?> cls) {
        // getNextStartedActivity removes the intent it returns, so repeated calls walk the starts
        // in order. When there is no intent, the assertion compares the class name with null and
        // fails.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** Frames drawn as the screen would: the drawer and the lists move on each one. */
    private static void frames(Activity activity) {
        // A 1x1 bitmap is enough because drawing still runs the views' draw passes. Six rounds of
        // 100 ms move fake time by 600 ms.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    private static View find(View root, int id) {
        // The search is depth first. A view that is not visible hides its whole subtree, and the
        // first visible match wins.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root.getId() == id) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    private static String shown(Activity activity, int id) {
        return shown(activity.findViewById(id));
    }

    /** The texts the user sees under a view, in order, each followed by "|". */
    private static String shown(View view) {
        // Both GONE and INVISIBLE give "". A TextView, buttons included, gives its text and ends
        // the walk there, so a name さくら followed by (Sakura) gives "さくら|(Sakura)|".
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder texts = new StringBuilder();
        // Views that are neither text nor groups add nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(shown(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
