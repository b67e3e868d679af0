/*
 * Keeps a process-wide stack of live activities in a static field created on first push. Callers
 * go through the lazily created singleton to finish one activity, the first of a given class, or
 * all of them from the top down. exitApp finishes everything before ending the process.
 */
package com.renrenex.core.base;

import android.app.Activity;

import java.util.Stack;

/**
 * 页面管理
 * 记录之前界面
 */
public class ScreenManager {

    private static Stack<Activity> activityStack;

    private static ScreenManager instance;

    private ScreenManager() {
    }

    public static ScreenManager getInstance() {
        if (instance == null) {
            instance = new ScreenManager();
        }
        return instance;
    }

    public static void exitApp() {
        ScreenManager.getInstance().finishAllActivities();
        System.exit(0);
        int id = android.os.Process.myPid();
        android.os.Process.killProcess(id);
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
            // finish only requests closing; the removal from the stack is immediate.
            activityStack.remove(activity);
        }
    }

    /**
     * 按照指定类名找到activity 并且kill
     */
    void finishActivityByClass(Class<? extends Activity> clazz) {
        if (clazz == null) return;
        if (activityStack == null) return;
        if (activityStack.isEmpty()) return;
        // Matches the exact class, so subclasses are not finished; returning right after the
        // removal keeps the loop from continuing over a stack it has just changed.
        for (Activity activity : activityStack) {
            if (activity.getClass() == clazz) {
                finishActivity(activity);
                return;
            }
        }
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public Activity getTopActivity() {
        if (activityStack == null || activityStack.size() <= 0) {
            return null;
        }
        // Stack.add appends, so the last element is the most recently pushed activity.
        return activityStack.lastElement();
    }

    /**
     * 添加Activity到堆栈
     */
    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivities() {
        // Each pass removes the top through finishActivity, so the loop ends once getTopActivity
        // returns null, which also covers a stack that was never created.
        for (; ; ) {
            Activity activity = getTopActivity();
            if (activity == null) break;
            finishActivity(activity);
        }
    }


}
