/*
 * Robolectric tests of BaseActivity through a small BaseWebViewActivity subclass, run under
 * CoreTestApplication so no user is logged in. Each test builds the activity with an
 * ActivityController kept in a field, and tearDown destroys it so the activity is gone before the
 * next test. One test checks that the web view is the first child of the content layout, that the
 * title and URL from the subclass are shown and loaded, and that the left title-bar group finishes
 * the activity. The other posts a push item on EventBus and expects no dialog.
 */
package com.renrenex.core.base;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrenex.core.CoreTestApplication;
import com.renrenex.core.R;
import com.renrenex.core.event.DTOPushItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApplication.class)
public class BaseActivityTest {

    /**
     * A web page screen as the app writes them: a title and a URL.
     */
    public static class PageActivity extends BaseWebViewActivity {
        @Override
        protected void initTitleBarLayout(TitleBarLayout layout) {
            // The second argument is the title that the first test reads back from mTitleText.
            initTitleBar("", "Rules", 0);
        }

        @Override
        protected String getUrl() {
            return "http://127.0.0.1/rules.html";
        }
    }

    private ActivityController<PageActivity> controller;

    @After
    public void tearDown() {
        // a live BaseActivity stays registered on EventBus
        controller.destroy();
    }

    @Test
    public void subclassLayoutSitsUnderTheTitleBarBoundAndLoadedAndTheLeftButtonGoesBack() {
        controller = Robolectric.buildActivity(PageActivity.class).setup();
        PageActivity activity = controller.get();

        ViewGroup content = (ViewGroup) activity.findViewById(R.id.content_view_layout);
        // Index 0 of the content layout must be the subclass's web view, so the subclass layout is
        // placed directly into that container.
        assertSame(activity.mWebView, content.getChildAt(0));
        assertEquals("Rules", ((TextView) activity.titleBarLayout.findViewById(R.id.mTitleText)).getText().toString());
        assertEquals("http://127.0.0.1/rules.html", shadowOf(activity.mWebView).getLastLoadedUrl());

        activity.titleBarLayout.findViewById(R.id.mLeftGroup).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPushMessageShowsNoDialogToAGuest() {
        controller = Robolectric.buildActivity(PageActivity.class).setup();
        PageActivity activity = controller.get();
        DTOPushItem item = new DTOPushItem();
        item.setType(1);
        item.setContent("Your order is confirmed");
        item.setOrder_id("1001");
        item.setMessage_id("7");
        item.setOrderMessageClazz(PageActivity.class);

        EventBus.getDefault().post(item);
        // Drains the main looper so that any work the EventBus handler posted to the main thread
        // has run before the dialog check.
        shadowOf(Looper.getMainLooper()).idle();
        // With isLoggedIn false in CoreTestApplication, the expected result is that no dialog was
        // ever shown.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
