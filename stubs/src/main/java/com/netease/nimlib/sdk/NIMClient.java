/*
 * Stand-in for the NetEase IM SDK's NIMClient (com.netease.nimlib.sdk). The IM server is not rebuilt; this is an
 * in-process client: login and logout with the online status and its observers, the recent chats and unread
 * counts kept in memory with their observers, message filters, and the notification switch. A message arrives
 * only when a test or the host hands one to deliver(). Observers and callbacks run on the main thread.
 */
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NIMClient {

    private static final Services services = new Services();

    private static StatusCode status = StatusCode.UNLOGIN;
    private static boolean notificationEnabled = true;
    private static int kickedClientType;

    private static final List<Observer<StatusCode>> statusObservers = new ArrayList<>();
    private static final List<Observer<List<RecentContact>>> recentObservers = new ArrayList<>();
    private static final List<IMMessageFilter> filters = new ArrayList<>();
    private static final List<Recent> recents = new ArrayList<>();

    /**
     * A stored account with its token logs in at once (auto-login). Each init starts the client of a new process:
     * nothing of an earlier one (login, observers, filters, recent chats) is left.
     */
    public static void init(Context context, LoginInfo info, SDKOptions sdkOptions) {
        status = StatusCode.UNLOGIN;
        kickedClientType = 0;
        notificationEnabled = true;
        statusObservers.clear();
        recentObservers.clear();
        filters.clear();
        recents.clear();
        if (isValid(info)) {
            status = StatusCode.LOGINED;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        if (clazz.isInstance(services)) {
            return (T) services;
        }
        throw new IllegalArgumentException("no in-process service " + clazz.getName());
    }

    public static StatusCode getStatus() {
        return status;
    }

    public static void toggleNotification(boolean on) {
        notificationEnabled = on;
    }

    /**
     * Stand-in only: the state last set by toggleNotification.
     */
    public static boolean isNotificationEnabled() {
        return notificationEnabled;
    }

    /**
     * The real SDK would show its status-bar notifications this way; the stand-in only accepts the call.
     */
    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
    }

    /**
     * The real SDK would word its status-bar notifications with these texts; the stand-in only accepts the call.
     */
    public static void updateStrings(NimStrings nimStrings) {
    }

    /**
     * Stand-in only: a message arrives for the logged-in account (from a test or the host). Unless a registered
     * filter ignores it, it becomes the last message of its recent chat, adds one to that chat's unread count, and
     * the recent-chat observers get the changed chat. Nothing arrives while logged out.
     */
    public static void deliver(String sessionId, SessionTypeEnum sessionType, String content,
                               MsgAttachment attachment) {
        final Message message = new Message(sessionId, sessionType, content, attachment);
        post(new Runnable() {
            @Override
            public void run() {
                if (status != StatusCode.LOGINED) {
                    return;
                }
                for (IMMessageFilter filter : new ArrayList<>(filters)) {
                    if (filter.shouldIgnore(message)) {
                        return;
                    }
                }
                Recent recent = findRecent(message.sessionId, message.sessionType);
                if (recent == null) {
                    recent = new Recent(message.sessionId, message.sessionType);
                } else {
                    recents.remove(recent);
                }
                recent.content = message.content;
                recent.unreadCount++;
                recents.add(0, recent);
                List<RecentContact> changed = Collections.<RecentContact>singletonList(recent);
                for (Observer<List<RecentContact>> observer : new ArrayList<>(recentObservers)) {
                    observer.onEvent(changed);
                }
            }
        });
    }

    /**
     * Stand-in only: the account logs in on another client of this ClientType, which kicks the logged-in one out;
     * the online-status observers get KICKOUT. Nothing happens while logged out.
     */
    public static void kickOut(final int clientType) {
        post(new Runnable() {
            @Override
            public void run() {
                if (status != StatusCode.LOGINED) {
                    return;
                }
                kickedClientType = clientType;
                setStatus(StatusCode.KICKOUT);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static boolean isValid(LoginInfo info) {
        return info != null && !TextUtils.isEmpty(info.getAccount()) && !TextUtils.isEmpty(info.getToken());
    }

    private static Recent findRecent(String contactId, SessionTypeEnum sessionType) {
        for (Recent recent : recents) {
            if (recent.contactId.equals(contactId) && recent.sessionType == sessionType) {
                return recent;
            }
        }
        return null;
    }

    private static void setStatus(StatusCode code) {
        status = code;
        for (Observer<StatusCode> observer : new ArrayList<>(statusObservers)) {
            observer.onEvent(code);
        }
    }

    private static <T> void observe(List<T> observers, T observer, boolean register) {
        if (!register) {
            observers.remove(observer);
        } else if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    private static final class Services implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve {

        /**
         * An account with a token logs in; an empty account or token fails with 302 (wrong account or token).
         */
        @Override
        public AbortableFuture<LoginInfo> login(final LoginInfo info) {
            return new Request<LoginInfo>() {
                @Override
                void run(RequestCallback<LoginInfo> callback) {
                    setStatus(StatusCode.LOGINING);
                    if (isValid(info)) {
                        setStatus(StatusCode.LOGINED);
                        callback.onSuccess(info);
                    } else {
                        setStatus(StatusCode.UNLOGIN);
                        callback.onFailed(ResponseCode.RES_EPASSWORD);
                    }
                }
            };
        }

        /**
         * Logs out; the account's recent chats are dropped from memory.
         */
        @Override
        public void logout() {
            recents.clear();
            setStatus(StatusCode.UNLOGIN);
        }

        @Override
        public int getKickedClientType() {
            return kickedClientType;
        }

        @Override
        public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
            observe(statusObservers, observer, register);
        }

        /**
         * The real SDK would report the account's other logged-in clients; the stand-in only accepts the call.
         */
        @Override
        public void observeOtherClients(Observer<List<OnlineClient>> observer, boolean register) {
        }

        @Override
        public int getTotalUnreadCount() {
            int total = 0;
            for (Recent recent : recents) {
                total += recent.unreadCount;
            }
            return total;
        }

        @Override
        public void registerIMMessageFilter(IMMessageFilter filter) {
            filters.add(filter);
        }

        @Override
        public InvocationFuture<List<RecentContact>> queryRecentContacts() {
            return new Request<List<RecentContact>>() {
                @Override
                void run(RequestCallback<List<RecentContact>> callback) {
                    callback.onSuccess(new ArrayList<RecentContact>(recents));
                }
            };
        }

        @Override
        public void deleteRecentContact(RecentContact recent) {
            recents.remove(findRecent(recent.getContactId(), recent.getSessionType()));
        }

        /**
         * No message history is kept in memory beyond the recent chats, so there is nothing more to clear.
         */
        @Override
        public void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        }

        @Override
        public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
            observe(recentObservers, observer, register);
        }
    }

    /**
     * A request that runs on the main thread once its callback is set, unless it was aborted first.
     */
    private abstract static class Request<T> implements AbortableFuture<T> {

        private boolean aborted;

        abstract void run(RequestCallback<T> callback);

        @Override
        public void setCallback(final RequestCallback<T> callback) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (!aborted && callback != null) {
                        Request.this.run(callback);
                    }
                }
            });
        }

        @Override
        public boolean abort() {
            aborted = true;
            return true;
        }
    }

    private static final class Recent implements RecentContact {

        final String contactId;
        final SessionTypeEnum sessionType;
        String content;
        int unreadCount;

        Recent(String contactId, SessionTypeEnum sessionType) {
            this.contactId = contactId;
            this.sessionType = sessionType;
        }

        @Override
        public String getContactId() {
            return contactId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public int getUnreadCount() {
            return unreadCount;
        }

        @Override
        public long getTag() {
            return 0;
        }
    }

    private static final class Message implements IMMessage {

        final String sessionId;
        final SessionTypeEnum sessionType;
        final String content;
        final MsgAttachment attachment;

        Message(String sessionId, SessionTypeEnum sessionType, String content, MsgAttachment attachment) {
            this.sessionId = sessionId;
            this.sessionType = sessionType;
            this.content = content;
            this.attachment = attachment;
        }

        @Override
        public String getSessionId() {
            return sessionId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public MsgAttachment getAttachment() {
            return attachment;
        }
    }
}
