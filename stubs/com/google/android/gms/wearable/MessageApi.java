/*
 * Stand-in for Google Play Services' Wearable Data Layer, which needs the Play Services app and a
 * paired watch. It does the data layer's work inside this process; see README.md.
 */
package com.google.android.gms.wearable;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/** The MessageListeners of each device (application context). */
public class MessageApi {

    public interface MessageListener {
        void onMessageReceived(MessageEvent messageEvent);
    }

    private final Map<Context, List<MessageListener>> listeners = new WeakHashMap<Context, List<MessageListener>>();

    MessageApi() {
    }

    public synchronized void addListener(GoogleApiClient client, MessageListener listener) {
        List<MessageListener> list = listeners.get(client.getContext());
        if (list == null) {
            list = new ArrayList<MessageListener>();
            listeners.put(client.getContext(), list);
        }
        list.add(listener);
    }

    public synchronized void removeListener(GoogleApiClient client, MessageListener listener) {
        List<MessageListener> list = listeners.get(client.getContext());
        if (list != null) {
            list.remove(listener);
        }
    }

    /**
     * A message from the watch, handed later, on the main thread, to the listeners of the device
     * of context: for the tests, which play the watch.
     */
    public synchronized void deliver(Context context, final MessageEvent event) {
        List<MessageListener> list = listeners.get(context.getApplicationContext());
        final List<MessageListener> toNotify = list == null ? new ArrayList<MessageListener>()
                : new ArrayList<MessageListener>(list);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (MessageListener listener : toNotify) {
                    listener.onMessageReceived(event);
                }
            }
        });
    }
}
