/*
 * Holds process-wide mutable settings as static fields: the bottom tab and module ids, a pending
 * push count, cached service hosts and a version status. Each host getter returns its cached
 * string when it is not empty. Otherwise it takes the value from the resolver stored by
 * UserProfileService and caches it for later calls. Setters overwrite the cache directly.
 */
package com.sydevia.app;

import com.sydevia.app.rest.dto.DTOHostResolver;
import com.sydevia.app.usercenter.UserProfileService;
import com.renrenex.core.SystemConstant;
import com.renrenex.core.utils.TextUtil;

/**
 * Other classes read these statics directly; for example, tabId and moduleId tag the unread-count
 * events posted by FozokuApplication.
 */
public class FozokuConstants extends SystemConstant {

  /** 更新地址 */
  public static String updateUrl = "http://update.appserver.example/";

  /** 底部Tab ID */
  public static int tabId = 0;

  /** 底部Tab内部模块ID */
  public static int moduleId = 0;

  /** 未读系统消息数 */
  public static int pushCount = 0;

  /**
   * 代购卡片类型
   */
  public static final class StoreCardType {

  }

  /**
   * 代购枚举类
   */
  public static final class StoreInfoItemType {
  }

  /**
   * 支付渠道
   */
  public static final class Pay {

  }

  /** APIHOST */
  private static String requestHost = "";

  /** Service Upload */
  private static String uploadHost = "";

  /** Image Upload Service */
  private static String imageHost = "";

  /** Video Upload Service */
  private static String videoHost = "";

  /** Version status */
  private static String versionStatus = "";

  /**
   * Get the version status
   * 
   * @return
   */
  public static String getVersionStatus() {
    // allNotEmpty is given only this one value, so the lookup runs whenever the cache is empty and
    // is skipped once a non-empty status is cached.
    if (!TextUtil.allNotEmpty(versionStatus)) {
      DTOHostResolver domain = UserProfileService.getHostResolver();
      // With no resolver yet, the field stays empty and the next call tries again.
      if (domain != null)
        versionStatus = domain.getVersion_status();
    }
    return versionStatus;
  }

  /**
   * Set the version status
   * 
   * @param versionStatus
   */
  public static void setVersionStatus(String versionStatus) {
    FozokuConstants.versionStatus = versionStatus;
  }

  /**
   * 投放位置
   */
  public static final class AdType {
  }

  /**
   * 首页模块
   */
  public static final class HomeModuleType {
  }

  /**
   * Get the Request Host
   * 
   * @return
   */
  public static String getRequestHost() {
    // FozokuApplication.getServerUrl reads this value and turns a null result into an empty
    // string.
    if (!TextUtil.allNotEmpty(requestHost)) { // 如果为空
      DTOHostResolver domain = UserProfileService.getHostResolver();
      if (domain != null) {
        requestHost = domain.getRequest();
      }
    }
    return requestHost;
  }

  /**
   * Set the RequestHost
   * 
   * @param host
   */
  public static void setRequestHost(String host) {
    // A non-empty value set here is returned in place of the resolver's value until it is set back
    // to an empty string.
    FozokuConstants.requestHost = host;
  }

  /*
   * UPLOAD HOST
   * 
   * @return
   */
  public static String getUploadHost() {
    // Same cache-then-resolve steps as getRequestHost, reading the resolver's upload entry.
    if (!TextUtil.allNotEmpty(uploadHost)) {
      DTOHostResolver domain = UserProfileService.getHostResolver();
      if (domain != null)
        uploadHost = domain.getUpload();
    }
    return uploadHost;
  }

  /**
   * uploadHost
   * 
   * @param uploadHost
   */
  public static void setUploadHost(String uploadHost) {
    FozokuConstants.uploadHost = uploadHost;
  }

  /*
   * IMAGE HOST
   * 
   * @return
   */
  public static String getImageHost() {
    if (!TextUtil.allNotEmpty(imageHost)) {
      DTOHostResolver domain = UserProfileService.getHostResolver();
      if (domain != null)
        imageHost = domain.getImage();
    }
    return imageHost;
  }

  /**
   * Image HOST
   * 
   * @param imageHost
   */
  public static void setImageHost(String imageHost) {
    FozokuConstants.imageHost = imageHost;
  }

  /** VideoHost */
  public static String getVideoHost() {
    if (!TextUtil.allNotEmpty(videoHost)) {
      DTOHostResolver domain = UserProfileService.getHostResolver();
      if (domain != null)
        videoHost = domain.getVideo();
    }
    return videoHost;
  }

  /**
   * videoHost
   * 
   * @param videoHost
   */
  public static void setVideoHost(String videoHost) {
    FozokuConstants.videoHost = videoHost;
  }
}
