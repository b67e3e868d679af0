/*
 * Keeps one process-wide lifecycle observer that records whether an activity is currently resumed.
 * init creates the single instance on its first call and registers it with the Application, so
 * later calls return the same object without registering it twice. getInstance goes through init.
 * Only resume and pause change state: resume sets the flag to true and pause sets it to false.
 * isAppForeground logs the flag and then returns it.
 */
package com.sydevia.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import com.renrenex.core.utils.Trace;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {
  public static final String TAG = "com.sydevia.app.ForegroundCallbacks";

  private static ForegroundCallbacks instance;

  /**
   * Starts true, so the app reports foreground before any activity has paused.
   */
  private boolean foreground = true;
  private boolean firstLaunch = true;

  private Handler handler = new Handler();

  private List<Listener> listeners = new CopyOnWriteArrayList<Listener>();

  // 初始化方法
  public static ForegroundCallbacks init(Application application) {
    if (instance == null) {
      instance = new ForegroundCallbacks();
      application.registerActivityLifecycleCallbacks(instance);
    }

    return instance;
  }

  /*
   * 获取实例，未初始化时先初始化
   */
  public static ForegroundCallbacks getInstance(Application application) {
    if (instance == null) {
      init(application);
    }

    return instance;
  }

  // 返回APP是否处于前台
  public boolean isAppForeground() {
    Trace.d("App Status>>" + foreground);
    return foreground;
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle bundle) {
    // ignored
  }

  @Override
  public void onActivityStarted(Activity activity) {
    // ignored
  }

  @Override
  public void onActivityResumed(Activity activity) {
    foreground = true;
    Trace.d("App foreground Status>>" + foreground);
  }

  @Override
  public void onActivityPaused(Activity activity) {
    // Between one activity's pause and the next one's resume, the flag reads false for a short
    // time.
    foreground = false;
    Trace.d("App foreground Status>>" + foreground);
  }

  @Override
  public void onActivityStopped(Activity activity) {
    // ignored
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    // ignored
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    // ignored
  }

  public interface Listener {
  }
}
