/*
 * Application entry point. When the process is created, it starts analytics, file paths, location,
 * the invalid-token listener, RxTool, the IM SDK, the map SDK, push handling and foreground
 * tracking, then applies the user's saved locale. The IM setup builds login info from saved
 * preferences and SDK options (status bar, storage path, notifier, private server config) before
 * NIMClient.init. Only the main process goes on to set up the UI kit, message filter, call and RTS
 * handlers, locale receiver and status observers. createConfig gives the base class server, login,
 * location and language values drawn from FozokuConstants, UserProfileService and LocationManage.
 */
package com.sydevia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mapapi.SDKInitializer;
import com.sydevia.app.home.MainActivity;
import com.sydevia.app.im.DemoCache;
import com.sydevia.app.im.PrivatizationConfig;
import com.sydevia.app.im.avchat.AVChatProfile;
import com.sydevia.app.im.avchat.receiver.PhoneCallStateObserver;
import com.sydevia.app.im.common.util.crash.AppCrashHandler;
import com.sydevia.app.im.common.util.sys.SystemUtil;
import com.sydevia.app.im.config.ExtraOptions;
import com.sydevia.app.im.config.preference.Preferences;
import com.sydevia.app.im.config.preference.UserPreferences;
import com.sydevia.app.im.contact.ContactHelper;
import com.sydevia.app.im.event.DemoOnlineStateContentProvider;
import com.sydevia.app.im.event.OnlineStateEventManager;
import com.sydevia.app.im.rts.activity.RTSActivity;
import com.sydevia.app.im.session.NimDemoLocationProvider;
import com.sydevia.app.im.session.SessionHelper;
import com.sydevia.app.im.team.TeamAVChatHelper;
import com.sydevia.app.notifyevent.RefreshUnReadEvent;
import com.sydevia.app.notifyevent.UpdateTabUnReadEvent;
import com.sydevia.app.push.FozukuPushIntentService;
import com.sydevia.app.usercenter.LanguageManage;
import com.sydevia.app.usercenter.UserProfileService;
import com.renrenex.core.base.ApplicationConfig;
import com.renrenex.core.base.BaseApplication;
import com.renrenex.core.db.TableConfig;
import com.renrenex.core.location.LocationManage;
import com.renrenex.core.location.LocationService;
import com.renrenex.core.network.HttpInvalidTokenReceiver;
import com.renrenex.core.preferences.GpsLocation;
import com.renrenex.core.utils.FileUtil;
import com.renrenex.core.utils.PathUtil;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.contact.core.query.PinYin;
import com.netease.nim.uikit.custom.DefaultUserInfoProvider;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderThumbBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStrings;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.ServerAddresses;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.ClientType;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.rts.RTSManager;
import com.netease.nimlib.sdk.rts.model.RTSData;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.vondear.rxtools.RxTool;
import com.vondear.rxtools.view.RxToast;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

/**
 * 
 * @ClassName FozokuApplication
 * @Description 程序入口
 */
public class FozokuApplication extends BaseApplication
    implements FozukuPushIntentService.onPushChanged, HttpInvalidTokenReceiver.OnInvalidTokenListener {
  /**
   * Created in onCreate with the application context; it is public so other code can reach it
   * through the application instance.
   */
  public LocationService locationService;
  public static StringBuilder logBuilder = new StringBuilder();

  /**
   * A status that won't log in again (kicked out) returns to the welcome screen; of the others,
   * only NET_BROKEN gives user feedback.
   */
  Observer<StatusCode> onlineStatusObserver = new Observer<StatusCode>() {
    @Override
    public void onEvent(StatusCode status) {
      if (status.wontAutoLogin()) {
        // Kicked out by another client: logged out, and the welcome screen tells by which.
        UserProfileService.logout();
        FozukuWelcomeActivity.start(FozokuApplication.this, true);
      } else {
        if (status == StatusCode.NET_BROKEN) {
          RxToast.showToast(R.string.net_broken);
        } else if (status == StatusCode.UNLOGIN) {

        } else if (status == StatusCode.CONNECTING) {

        } else if (status == StatusCode.LOGINING) {

        } else {
        }
      }
    }
  };
  // 监听最近联系人变化，刷新未读数
  Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
    @Override
    public void onEvent(List<RecentContact> messages) {
      // Reads the total unread count over all sessions from MsgService instead of counting the
      // changed contacts passed in, so the figure stays correct when only some sessions changed.
      int unreadNum = NIMClient.getService(MsgService.class).getTotalUnreadCount();
      // Both events carry the same count plus the tab and module ids read from FozokuConstants at
      // the moment of the change.
      EventBus.getDefault().post(new RefreshUnReadEvent(FozokuConstants.tabId, FozokuConstants.moduleId, unreadNum));
      EventBus.getDefault().post(new UpdateTabUnReadEvent(FozokuConstants.tabId, FozokuConstants.moduleId, unreadNum));
    }
  };

  // 通知栏提示
  private MessageNotifierCustomization notifierCustomization = new MessageNotifierCustomization() {

    /**
     * 通知消息内容
     * 
     * @param sessionName 发送消息对应的会话标题。个人为消息发送方的昵称或备注名，群组为群名称，如果用户定义该群自定义通知则相应修改。
     * @param message 消息内容
     */
    @Override
    public String makeNotifyContent(String sessionName, IMMessage message) {
      return null; // 采用SDK默认文案
    }

    /**
     * 状态栏提示信息
     * 
     * @param sessionName 发送消息对应的会话标题。个人为消息发送方的昵称或备注名，群组为群名称，如果用户定义该群自定义通知则相应修改。
     * @param message 消息内容
     */
    @Override
    public String makeTicker(String sessionName, IMMessage message) {
      return null; // 采用SDK默认文案
    }
  };

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // MultiDex.install has to run here, before onCreate, so classes in secondary dex files can be
    // loaded during startup.
    MultiDex.install(this);
  }

  @Override
  protected ApplicationConfig createConfig() {
    return new ApplicationConfig() {
      @Override
      public ImageLoaderConfiguration createImageLoaderConfiguration(Context paramContext) {
        PathUtil pu = PathUtil.getInstance();
        // Creates the app's directories before the image loader configuration is built; the
        // configuration itself uses the Builder defaults.
        pu.createDirs("app", "fozuku", paramContext);
        return new ImageLoaderConfiguration.Builder(paramContext).build();
      }

      @Override
      public boolean isLoggedIn() {
        return UserProfileService.isUserLogin();
      }

      @Override
      public String getServerUrl() {
        // A null host from the resolver becomes an empty string here, while an empty host passes
        // through unchanged.
        if (FozokuConstants.getRequestHost() == null) {
          return "";
        }
        return FozokuConstants.getRequestHost();
      }

      @Override
      public String getAccessToken() {
        // A fixed string, not a per-user value; the per-user value comes from getUserId as
        // UserProfileService.getToken.
        return "FozokuApp";
      }

      @Override
      public String getUserId() {
        return UserProfileService.getToken();
      }

      @Override
      public TableConfig getTableConfig() {
        return null;
      }

      @Override
      public GpsLocation getGpsLocation() {
        return LocationManage.getGpsLocation();
      }

      @Override
      public String getDeviceId() {
        return "3";
      }

      @Override
      public String getLanguage() {
        // The stored language setting is turned into a language code; onCreate and
        // onConfigurationChanged use the same conversion for applyLocale.
        return LanguageManage.getLanguageCode(UserProfileService.getLanguage());
      }
    };
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    // The saved language is applied again after the base class handles the change, so the app
    // keeps the user's language instead of the new system configuration.
    super.onConfigurationChanged(newConfig);

    // Applying locale
    LanguageManage.applyLocale(this, LanguageManage.getLanguageCode(UserProfileService.getLanguage()));
  }

  @Override
  public void onCreate() {
    super.onCreate();
    AnalyticsManage.initAnalytics(this);
    FileUtil.initFilePath();
    locationService = new LocationService(getApplicationContext());
    // Registers this application as the listener; onInvalidToken then logs out and opens the
    // welcome screen.
    registerInvalidTokenListener(this);
    RxTool.init(this);
    initNim();
    initBaiduMap();
    FozukuPushIntentService.setPushChangedListener(this);
    // Tracks from the start whether an activity is in front, so a push knows it in any process.
    ForegroundCallbacks.init(this);

    // Applied last, after all the initialization above, and it uses the stored language setting
    // rather than the system one.
    LanguageManage.applyLocale(this, LanguageManage.getLanguageCode(UserProfileService.getLanguage()));
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
  }

  @Override
  public void onTerminate() {
    super.onTerminate();
  }

  /************
   * 百度地图初始化
   **********************/
  private void initBaiduMap() {
    // 百度地图SDK
    SDKInitializer.initialize(this);
  }

  /**
   * 初始化云信SDK
   */
  private void initNim() {
    DemoCache.setContext(this);

    NIMPushClient.registerMiPush(this, "DEMO_MI_PUSH", "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
    NIMPushClient.registerHWPush(this, "DEMO_HW_PUSH");

    // Login info is read before NIMClient.init so the SDK gets the saved account at startup; it is
    // null when either value is missing.
    LoginInfo loginInfo = buildLoginInfo();
    NIMClient.init(this, loginInfo, buildSdkOptions()); // config
    // ExtraOptions.provide and the crash handler run after init in every process, unlike the setup
    // inside the branch below.
    ExtraOptions.provide();
    AppCrashHandler.getInstance(this);
    // Processes whose name differs from the package name skip all UI setup and observer
    // registration.
    if (isMainProcess()) {
      // 仅主进程初始化UI
      PinYin.init(this);
      PinYin.validate();
      // 云信UIKit初始化
      initUiKit();
      // 注册消息过滤器
      registerMessageFilter();
      // The notification toggle comes from the stored user preference each time the process
      // starts.
      NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
      // 注册音视频处理器
      observeIncomingCall2(true);
      observeIncomingRts(true);
      registerLocaleReceiver(true);
      OnlineStateEventManager.init();
      // Every observe and register call here passes true; the same methods take false to remove
      // the observer or unregister the receiver.
      observeRecentContacts(true);
      observeOtherClients2(true);
      observeOnlineStatus2(true);
    }
  }

  private void observeRecentContacts(boolean observe) {
    // Uses the shared field observer, so a call with false removes the same instance that was
    // added.
    NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, observe);
  }

  private void applyPrivateConfig(SDKOptions options) {
    // 配置私有化配置
    String appKey = PrivatizationConfig.getAppKey();
    // Each private setting replaces the default only when it is present: an empty app key or null
    // server addresses leave the options as built.
    if (!TextUtils.isEmpty(appKey)) {
      options.appKey = appKey;
    }
    ServerAddresses serverAddresses = PrivatizationConfig.getServerAddresses();
    if (serverAddresses != null) {
      options.serverConfig = serverAddresses;
    }
  }

  /**
   * 初始化云信UIKit
   */
  private void initUiKit() {
    NimUIKit.init(this);
    NimUIKit.setLocationProvider(new NimDemoLocationProvider());
    // 会话窗口的定制初始化
    SessionHelper.init();
    ContactHelper.init();
    NimUIKit.setOnlineStateContentProvider(new DemoOnlineStateContentProvider());
  }

  private SDKOptions buildSdkOptions() {
    SDKOptions options = new SDKOptions();
    configStatusBar(options);
    // Path is built from the external storage root plus the package name; a package com.sydevia.app
    // gives <root>/com.sydevia.app/nim.
    options.sdkStorageRootPath = Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/nim";
    options.databaseEncryptKey = "YOUR_DATABASE_ENCRYPT_KEY";
    options.preloadAttach = true;
    // The thumbnail size matches the maximum image edge used by the message thumbnail view holder.
    options.thumbnailSize = MsgViewHolderThumbBase.getImageMaxEdge();
    options.userInfoProvider = new DefaultUserInfoProvider(this);
    options.messageNotifierCustomization = notifierCustomization;
    options.sessionReadAck = true;
    // 配置私有化配置
    applyPrivateConfig(options);
    return options;

  }

  /**
   * Returns a LoginInfo only when both account and token are stored; the account cached in
   * DemoCache is lower-cased, while LoginInfo keeps the stored case.
   */
  private LoginInfo buildLoginInfo() {
    String account = Preferences.getUserAccount();
    String token = Preferences.getUserToken();

    if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
      DemoCache.setAccount(account.toLowerCase());
      return new LoginInfo(account, token);
    } else {
      return null;
    }
  }

  private StatusBarNotificationConfig buildStatusBarConfig() {
    StatusBarNotificationConfig config = new StatusBarNotificationConfig();
    config.notificationEntrance = MainActivity.class; // 点击通知栏跳转到该Activity
    config.notificationSmallIconId = R.mipmap.ic_launcher;
    config.notificationColor = getResources().getColor(R.color.color_blue_3a9efb);
    // 通知栏自定义提示音
    config.notificationSound = "android.resource://com.sydevia.app/raw/msg";
    config.ledARGB = Color.GREEN;
    // The LED blinks green, on for 1000 ms and then off for 1500 ms.
    config.ledOnMs = 1000;
    config.ledOffMs = 1500;
    // DemoCache keeps this freshly built config even when configStatusBar goes on to use the saved
    // one.
    DemoCache.setNotificationConfig(config);
    return config;
  }

  /**
   * 状态栏配置
   */
  private void configStatusBar(SDKOptions options) {
    StatusBarNotificationConfig config = buildStatusBarConfig();

    // 保存config的引用，供过滤器使用
    StatusBarNotificationConfig configOld = UserPreferences.getStatusConfig();

    // When a saved config exists, only the entrance, folding flag and color are refreshed from the
    // new build; other saved fields such as the sound and LED values are kept.
    if (configOld != null) {
      configOld.notificationEntrance = config.notificationEntrance;
      configOld.notificationFolded = config.notificationFolded;
      configOld.notificationColor = getResources().getColor(R.color.color_blue_3a9efb);

      options.statusBarNotificationConfig = configOld;
      // Written back so the stored config holds the refreshed fields.
      UserPreferences.setStatusConfig(configOld);
    } else { // 初次使用
      options.statusBarNotificationConfig = config;
      UserPreferences.setStatusConfig(config);
    }
  }

  private void registerMessageFilter() {
    NIMClient.getService(MsgService.class).registerIMMessageFilter(new IMMessageFilter() {
      @Override
      public boolean shouldIgnore(IMMessage message) {
        // Filtering applies only while the ignore preference is on and the message has an
        // attachment; in every other case the message is kept.
        if (UserPreferences.getMsgIgnore() && message.getAttachment() != null) {
          if (message.getAttachment() instanceof UpdateTeamAttachment) {
            UpdateTeamAttachment attachment = (UpdateTeamAttachment) message.getAttachment();
            // A team update is ignored when any updated field is the icon, even if other fields
            // changed too; for example, a change to both icon and name still returns true.
            for (Map.Entry<TeamFieldEnum, Object> field : attachment.getUpdatedFields().entrySet()) {
              if (field.getKey() == TeamFieldEnum.ICON) {
                return true;
              }
            }
          } else if (message.getAttachment() instanceof AVChatAttachment) {
            // 音视频通话消息不提示
            return true;
          }
        }
        return false;
      }
    });
  }

  public boolean isMainProcess() {
    // The main process is the one whose name, as reported by SystemUtil, equals the package name
    // exactly.
    return getPackageName().equals(SystemUtil.getProcessName(this));
  }

  private void observeIncomingRts(boolean observe) {
    RTSManager.getInstance().observeIncomingSession(new Observer<RTSData>() {
      @Override
      public void onEvent(RTSData rtsData) {
        // Hands each incoming session to RTSActivity with the context stored in DemoCache during
        // initNim.
        RTSActivity.incomingSession(DemoCache.getContext(), rtsData, 0);
      }
    }, observe);
  }

  private void observeIncomingCall2(boolean observe) {
    AVChatManager.getInstance().observeIncomingCall(new Observer<AVChatData>() {
      @Override
      public void onEvent(AVChatData data) {
        Log.e("Extra", "Extra Message->" + data.getExtra());
        // If the phone line is not idle, a one-to-one or team call is already active, or the SDK
        // reports a current chat id other than 0, a control command is sent for the new chat id
        // and the call activity is not opened.
        if (PhoneCallStateObserver.getInstance().getPhoneCallState() != PhoneCallStateObserver.PhoneCallStateEnum.IDLE
            || AVChatProfile.getInstance().isAVChatting() || TeamAVChatHelper.sharedInstance().isTeamAVChatting()
            || AVChatManager.getInstance().getCurrentChatId() != 0) {
          AVChatManager.getInstance().sendControlCommand(data.getChatId(), (byte) 9, null);
          return;
        }

        // 有网络来电打开AVChatActivity
        AVChatProfile.getInstance().setAVChatting(true);
        AVChatProfile.getInstance().launchActivity(data, 0);
      }
    }, observe);
  }

  private void registerLocaleReceiver(boolean register) {
    if (register) {
      // Strings are pushed once at registration so the SDK has localized text before any locale
      // broadcast arrives.
      updateNimStrings();
      IntentFilter filter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
      registerReceiver(localeReceiver, filter);
    } else {
      unregisterReceiver(localeReceiver);
    }
  }

  private void updateNimStrings() {
    // Builds a fresh NimStrings from the current resources, so the texts follow whichever locale
    // is active when this runs.
    NimStrings strings = new NimStrings();
    strings.status_bar_multi_messages_incoming = getString(R.string.nim_status_bar_multi_messages_incoming);
    strings.status_bar_image_message = getString(R.string.nim_status_bar_image_message);
    strings.status_bar_audio_message = getString(R.string.nim_status_bar_audio_message);
    strings.status_bar_custom_message = getString(R.string.nim_status_bar_custom_message);
    strings.status_bar_file_message = getString(R.string.nim_status_bar_file_message);
    strings.status_bar_location_message = getString(R.string.nim_status_bar_location_message);
    strings.status_bar_notification_message = getString(R.string.nim_status_bar_notification_message);
    strings.status_bar_ticker_text = getString(R.string.nim_status_bar_ticker_text);
    strings.status_bar_unsupported_message = getString(R.string.nim_status_bar_unsupported_message);
    strings.status_bar_video_message = getString(R.string.nim_status_bar_video_message);
    strings.status_bar_hidden_message_content = getString(R.string.nim_status_bar_hidden_msg_content);
    NIMClient.updateStrings(strings);
  }

  private BroadcastReceiver localeReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      // Runs on each locale-change broadcast, so the status bar texts are reloaded from resources
      // in the new language.
      if (action.equals(Intent.ACTION_LOCALE_CHANGED)) {
        updateNimStrings();
      }
    }
  };

  private void observeOnlineStatus2(boolean observe) {
    // 登录或者断网重连、被踢等状态变化会回调此接口，开发者可以监听这个通知，根据LoginStatus判断当前的登录状态
    NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, observe);
  }

  private void observeOtherClients2(boolean observe) {
    // 其他端的登录/登出状态变化
    Observer<List<OnlineClient>> clientsObserver = new Observer<List<OnlineClient>>() {
      @Override
      public void onEvent(List<OnlineClient> onlineClients) {
        // Null or empty lists are ignored; otherwise only the first client's type is checked.
        if (onlineClients == null || onlineClients.size() == 0) {
          return;
        }

        int type = onlineClients.get(0).getClientType();
        switch (type) {
          case ClientType.Windows:
          case ClientType.MAC:
          case ClientType.Web:
            break;
          default:
            break;
        }
      }
    };

    NIMClient.getService(AuthServiceObserver.class).observeOtherClients(clientsObserver, observe);
  }

  @Override
  public void onInvalidToken(long webApi, String message) {
    // An invalid token logs out and opens the welcome screen with false, while the kick-out path
    // in onlineStatusObserver passes true.
    UserProfileService.logout();
    FozukuWelcomeActivity.start(this, false);
  }
}
