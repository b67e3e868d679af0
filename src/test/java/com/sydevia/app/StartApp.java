/*
 * Resolves the launcher activity by querying the package manager with a MAIN/LAUNCHER intent for
 * this package, so it follows whatever the manifest declares. It then drives the main looper and
 * builds each activity the app starts, keeping the last one. print reports that screen's class and
 * its visible texts, then draws its decor view into a PNG. Both the wallet server and the backend
 * run on this machine.
 */
package com.sydevia.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.velnetor.neteaselib.JrmfClient;
import stubs.backend.StandInBackend;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stubs.wallet.WalletServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): starts the backend stand-in on 127.0.0.1 and points FozokuConstants.updateUrl at it, gives
 * the location stand-in a fix, launches the manifest's launcher activity in Robolectric as a user would, lets the
 * splash run, then prints the screen the app lands on and saves it as target/screenshots/start.png.
 * It runs only with the Maven profile "start" (tools/start.sh).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // the wallet library's server is a stand-in on this machine (README)
        System.setProperty(JrmfClient.BASE_URL, new WalletServer().start());
        StandInBackend backend = StandInBackend.start();
        FozokuConstants.updateUrl = backend.url();
        System.setProperty("baidu.location.fix", "35.6812,139.7671");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The intent is limited to this package, and the first match is taken as the launcher
        // activity.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> first = (Class<? extends Activity>) Class.forName(found.get(0).activityInfo.name);
        // The class name is set on the launcher intent, so the activity is built from the same
        // intent the system would deliver.
        Robolectric.buildActivity(first, launcher.setClassName(RuntimeEnvironment.getApplication(), first.getName())).setup();
        Activity landed = null;
        // 200 ticks of 100 ms advance the looper by 20 seconds of virtual time. The real 20 ms
        // sleeps give the backend's threads about 4 seconds to answer. Every activity started
        // along the way is built, so landed ends as the last one.
        for (int tick = 0; tick < 200; tick++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Started intents with no component are skipped.
            if (next != null && next.getComponent() != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                landed = Robolectric.buildActivity(cls, next).setup().get();
            }
        }
        print(landed);
    }

    private static void print(Activity activity) throws Exception {
        if (activity == null) {
            System.out.println("START: no screen was opened after the launcher.");
            return;
        }
        // Runs pending layout and posted work before the texts and pixels are read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("START: landed on " + activity.getClass().getName());
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("START: texts shown:" + texts);
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects zero sizes, so an unmeasured decor view still gives a 1x1
        // image.
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/start.png");
        // Creates target/screenshots when it does not exist yet.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("START: screenshot " + out.getAbsolutePath());
    }

    /**
     * A depth-first walk: a view that is not VISIBLE is skipped together with its whole subtree,
     * and each non-empty text goes on its own indented line.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
