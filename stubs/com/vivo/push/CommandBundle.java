// Stand-in for the vivo push SDK's CommandBundle: typed key/value storage for a command, kept in
// an android.os.Bundle.
package com.vivo.push;

import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;

public final class CommandBundle {
    private final Bundle bundle = new Bundle();

    public void put(String key, String value) {
        bundle.putString(key, value);
    }

    public void put(String key, int value) {
        bundle.putInt(key, value);
    }

    public void put(String key, long value) {
        bundle.putLong(key, value);
    }

    public void put(String key, boolean value) {
        bundle.putBoolean(key, value);
    }

    public void put(String key, ArrayList<String> value) {
        bundle.putStringArrayList(key, value);
    }

    public void put(String key, Serializable value) {
        bundle.putSerializable(key, value);
    }

    public String getString(String key) {
        return bundle.getString(key);
    }

    public int getInt(String key, int defaultValue) {
        return bundle.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return bundle.getLong(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return bundle.getBoolean(key);
    }

    public ArrayList<String> getStringArrayList(String key) {
        return bundle.getStringArrayList(key);
    }
}
