/*
 * Delivers objects to listeners, chosen by tag, after a delay. Listeners are kept in a list that
 * serves only to reject duplicates, and in a tag-to-listener map that notifyDelayed reads when its
 * timer fires.
 */
package com.velnetor.neteaselib.base.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 *@function  * 通知监听者的管理类
 */

public class NotifyListenerMangager {
    public  static NotifyListenerMangager instance;

    public static NotifyListenerMangager getInstance() {
        synchronized ("key"){
            if (instance == null) {
                instance = new NotifyListenerMangager();
            }
        }
       return instance;
    }

    private List<INotifyListener> listeners = new ArrayList<>();
    Map<String, INotifyListener> listenerMap = new HashMap<>();

    public void register(INotifyListener notifyListener, String notifyTag) {
        // A listener already in the list is ignored, even under a new tag. A new listener under a
        // tag already in use replaces that map entry.
        if (listeners.contains(notifyListener)) {
            return;
        }
        listeners.add(notifyListener);
        listenerMap.put(notifyTag, notifyListener);
    }

    public void unregister(INotifyListener notifyListener, String notifyTag) {
        listeners.remove(notifyListener);
        // The tag entry is removed only if it still points at this exact listener.
        if (listenerMap.get(notifyTag) == notifyListener) {
            listenerMap.remove(notifyTag);
        }
    }

    public void notifyDelayed(final Object object, final String notifyTag, int timer) {
        Timer t = new Timer();
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                // The lookup runs on the Timer thread when the delay ends, so a listener
                // unregistered before then is not called. A negative delay makes schedule throw.
                INotifyListener listener = listenerMap.get(notifyTag);
                if (listener != null) {
                    listener.onNotify(object);
                }
            }
        }, timer);
    }

}
