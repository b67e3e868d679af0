/*
 * Base activity that registers each instance with ScreenManager in onCreate and removes it in
 * onDestroy, offers several ways to start activities, and manages one loading dialog.
 * loadingDialog and loadingHandler are shared state: showLoadingDelayed schedules the dialog 100
 * ms later, and hideLoadingSafely cancels any pending show before dismissing. A hide within that
 * window therefore keeps the dialog from ever appearing.
 */
package com.renrenex.core.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * 场景：
 * 1、管理之前的所有Actiivty
 * 2、打开Actiivty
 * 3、是否显示Loaidng之类的东西
 */

public class LifeCycleActivity extends FragmentActivity {

    /**
     * 打开指定 Activity
     */
    public static void openActivity(Context context, Class<? extends Activity> activity, Bundle... bundle) {
        Intent intent = new Intent(context, activity);
        // Only the first bundle is used.
        if (bundle != null && bundle.length > 0) {
            intent.putExtras(bundle[0]);
        }
        // setFlags replaces earlier flags. NEW_TASK lets a non-activity context start it,
        // CLEAR_TASK empties the existing task first so the new activity is alone in it, and
        // NO_ANIMATION skips the transition.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Through ScreenManager, finishes the oldest tracked activity whose class is exactly clazz.
     */
    public final static void finishActivity(Class<? extends Activity> clazz) {
        ScreenManager.getInstance().finishActivityByClass(clazz);
    }

    public void openActivityWithTransition(Class<? extends Activity> activity, View view, String transitionName, int requestCode, Bundle... bundle) {

        // view is shared into the new screen under transitionName; the result arrives in
        // onActivityResult with requestCode.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, transitionName);

        Intent intent = new Intent();
        intent.setClass(this, activity);

        if (bundle != null && bundle.length > 0) {
            intent.putExtras(bundle[0]);
        }
        ActivityCompat.startActivityForResult(this, intent, requestCode, options.toBundle());
    }

    public void openActivityInstance(Class<? extends Activity> activity, Bundle... bundle) {
        Intent intent = new Intent();
        intent.setClass(this, activity);
        if (bundle != null && bundle.length > 0) {
            intent.putExtras(bundle[0]);
        }
        // Unlike openActivity, this keeps the current task and only clears activities above an
        // existing instance of the target.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void openActivityInApp(Class<? extends Activity> activity, Bundle... bundle) {
        // Delegates to the static openActivity, so the task is cleared too.
        openActivity(this, activity, bundle);
    }

    /**
     * Latest loading dialog; each show call replaces it, so a hide reaches only the most recent
     * one.
     */
    private BaseDialogFragment loadingDialog;

    /**
     * Created on the thread that calls showLoadingDelayed, so the delayed show runs on that
     * thread's looper.
     */
    private Handler loadingHandler;

    public void showLoadingDelayed() {
        loadingDialog = LoadingDiaglogFragment.newInstance();
        // Pending shows from earlier calls are dropped so at most one delayed show is queued.
        if (loadingHandler != null) {
            loadingHandler.removeCallbacksAndMessages(null);
        }
        loadingHandler = new Handler();
        loadingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads the field when it runs, so it shows whichever dialog is current at that
                // moment.
                loadingDialog.show(getSupportFragmentManager(), null);
            }
        }, 100);
    }

    public void showLoading() {
        loadingDialog = LoadingDiaglogFragment.newInstance();
        loadingDialog.show(getSupportFragmentManager(), null);
    }

    public void hideLoading() {
        loadingDialog.dismissAllowingStateLoss();
    }

    /**
     * Runs on the UI thread: cancels a delayed show still pending, then dismisses the dialog unless
     * none exists or isViewAlive is false.
     */
    public void hideLoadingSafely() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingHandler != null) {
                    loadingHandler.removeCallbacksAndMessages(null);
                }
                if (loadingDialog == null || !loadingDialog.isViewAlive()) {
                } else {
                    loadingDialog.dismissAllowingStateLoss();
                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every instance is pushed, so ScreenManager's stack follows creation order.
        ScreenManager.getInstance().pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending delayed show so it cannot run after destruction, then removes this
        // activity from ScreenManager's stack.
        if (loadingHandler != null) {
            loadingHandler.removeCallbacksAndMessages(null);
        }
        ScreenManager.getInstance().finishActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
