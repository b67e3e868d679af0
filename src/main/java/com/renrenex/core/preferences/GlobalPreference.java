package com.renrenex.core.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.renrenex.core.base.BaseApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The app's key-value store over SharedPreferences. Strings, numbers and booleans are kept as
 * they are; any other Serializable value is kept as Base64 of its Java serialization and read
 * back with getObject. Putting null removes the key.
 */
public class GlobalPreference {

    private static final String PREFERENCE_NAME = "global_preference";

    private static GlobalPreference instance;

    private GlobalPreference() {
    }

    public static GlobalPreference getInstance() {
        if (instance == null) {
            instance = new GlobalPreference();
        }
        return instance;
    }

    private SharedPreferences preferences() {
        return BaseApplication.getInstance().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored value, or def when the key is absent or holds a value of another type.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T def) {
        Object value = preferences().getAll().get(key);
        if (value == null || (def != null && !def.getClass().isInstance(value))) {
            return def;
        }
        return (T) value;
    }

    public boolean getBoolean(String key, Boolean... def) {
        return get(key, def.length > 0 ? def[0] : Boolean.FALSE);
    }

    /**
     * "" when the key is absent and no default is given.
     */
    public String getString(String key, String... def) {
        return get(key, def.length > 0 ? def[0] : "");
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, encode((Serializable) value));
        }
        editor.apply();
    }

    /**
     * Writes the string at once (commit), so a request that starts right after reads it.
     */
    public void putString2(String key, String value) {
        preferences().edit().putString(key, value).commit();
    }

    /**
     * The object stored with put, or null when the key is absent or does not hold one.
     */
    public Object getObject(String key) {
        Object value = preferences().getAll().get(key);
        if (!(value instanceof String)) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode((String) value, Base64.DEFAULT);
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            return null;
        }
    }

    private static String encode(Serializable value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
        } catch (IOException e) {
            throw new IllegalArgumentException("Can't store " + value, e);
        }
    }
}
