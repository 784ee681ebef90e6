/*
 * Stand-in for Google Play Services' Wearable Data Layer, which needs the Play Services app and a
 * paired watch. It does the data layer's work inside this process; see README.md.
 */
package com.google.android.gms.wearable;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The data items of each device (application context), by path. A put that changes an item is
 * handed to the device's DataListeners, later, on the main thread; an unchanged one is not.
 */
public class DataApi {

    public interface DataListener {
        void onDataChanged(DataEventBuffer dataEvents);
    }

    public interface DataItemResult {
    }

    private final Map<Context, Map<String, DataMap>> items = new WeakHashMap<Context, Map<String, DataMap>>();
    private final Map<Context, List<DataListener>> listeners = new WeakHashMap<Context, List<DataListener>>();

    DataApi() {
    }

    public synchronized PendingResult<DataItemResult> putDataItem(GoogleApiClient client,
            PutDataRequest request) {
        Map<String, DataMap> stored = items.get(client.getContext());
        if (stored == null) {
            stored = new HashMap<String, DataMap>();
            items.put(client.getContext(), stored);
        }
        if (!request.dataMap.equals(stored.put(request.path, request.dataMap))) {
            final List<DataListener> toNotify = new ArrayList<DataListener>(listenersOf(client));
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    for (DataListener listener : toNotify) {
                        listener.onDataChanged(new DataEventBuffer());
                    }
                }
            });
        }
        return new PendingResult<DataItemResult>(new DataItemResult() {
        });
    }

    public synchronized void addListener(GoogleApiClient client, DataListener listener) {
        listenersOf(client).add(listener);
    }

    public synchronized void removeListener(GoogleApiClient client, DataListener listener) {
        listenersOf(client).remove(listener);
    }

    /** The item stored under path on the device of context, or null: for the tests. */
    public synchronized DataMap getDataItem(Context context, String path) {
        Map<String, DataMap> stored = items.get(context.getApplicationContext());
        return stored == null ? null : stored.get(path);
    }

    private List<DataListener> listenersOf(GoogleApiClient client) {
        List<DataListener> list = listeners.get(client.getContext());
        if (list == null) {
            list = new ArrayList<DataListener>();
            listeners.put(client.getContext(), list);
        }
        return list;
    }
}
