/*
 * Event names and the user-id parameter key used with analytics events.
 */
package com.sydevia.app;

public class AnalyticsConstant {
  public static final String USERID = "userid";

  // 注册事件
  public static final String REGISTER_FINISH = "__register";

  // 登录事件
  public static final String LOGIN_FINISH = "__login";
}
