package com.sydevia.app;

import android.content.Context;

import com.google.common.collect.Maps;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

/**
 * Static wrapper over the com.umeng analytics SDK; each method forwards directly to UMConfigure or
 * MobclickAgent.
 */
public class AnalyticsManage {

  public static void initAnalytics(Context context) {
    // FozokuApplication.onCreate calls this right after super.onCreate, before any other SDK
    // setup.
    UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, "");
  }

  /**
   * 设置日志开关
   * 
   * @param encrypt 是否输出日志
   */
  public static void setLogEnabled(boolean encrypt) {
    UMConfigure.setLogEnabled(encrypt);
  }

  /**
   * 页面开始执行
   * 
   * @param page 页面名
   */
  public static void onPageStart(String page) {
    MobclickAgent.onPageStart(page);
  }

  /**
   * 页面结束执行
   * 
   * @param page 页面名
   */
  public static void onPageEnd(String page) {
    MobclickAgent.onPageEnd(page);
  }

  /**
   * activity 页面显示执行
   * 
   * @param context 上下文
   */
  public static void onResume(Context context) {
    MobclickAgent.onResume(context);
  }

  /**
   * activity 暂停执行
   * 
   * @param context 上下文
   */
  public static void onPause(Context context) {
    MobclickAgent.onPause(context);
  }

  /**
   * 简单事件上传
   * 
   * @param context 上下文
   * @param event 事件ID
   */
  public static void onEvent(Context context, String event) {
    MobclickAgent.onEvent(context, event);
  }

  /**
   * 带参数事件上传
   * 
   * @param context 上下文
   * @param params 事件参数
   * @param event 事件id
   */
  private static void onEventWithParams(Context context, Map<String, String> params, String event) {
    MobclickAgent.onEvent(context, event, params);
  }

  /**
   * 及时上传数据
   * 
   * @param context 上下文
   */
  public static void flush(Context context) {
    MobclickAgent.onKillProcess(context);
  }

  /**
   * 上传注册事件
   * 
   * @param context 上下文
   * @param userId 用户id
   */
  public static void reportRegister(Context context, String userId) {
    // The map holds exactly one entry, the user id under USERID, sent with event REGISTER_FINISH.
    Map<String, String> params = Maps.newHashMap();
    params.put(AnalyticsConstant.USERID, userId);
    onEventWithParams(context, params, AnalyticsConstant.REGISTER_FINISH);
  }

  /**
   * 上传登录事件
   * 
   * @param context 上下文
   * @param userId 用户id
   */
  public static void reportLogin(Context context, String userId) {
    // Same single-entry map as reportRegister, sent under LOGIN_FINISH instead.
    Map<String, String> params = Maps.newHashMap();
    params.put(AnalyticsConstant.USERID, userId);
    onEventWithParams(context, params, AnalyticsConstant.LOGIN_FINISH);
  }
}
