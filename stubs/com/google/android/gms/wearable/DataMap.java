/*
 * Stand-in for Google Play Services' Wearable Data Layer, which needs the Play Services app and a
 * paired watch. It does the data layer's work inside this process; see README.md.
 */
package com.google.android.gms.wearable;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

/** Named values of a data item. Two maps are equal when they hold the same keys and values. */
public class DataMap {

    private final Map<String, Object> values = new TreeMap<String, Object>();

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public void putStringArray(String key, String[] value) {
        values.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) values.get(key);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DataMap
                && values.keySet().equals(((DataMap) other).values.keySet())
                && Arrays.deepEquals(values.values().toArray(),
                        ((DataMap) other).values.values().toArray());
    }

    @Override
    public int hashCode() {
        return values.keySet().hashCode();
    }
}
