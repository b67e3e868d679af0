/*
 * Reads and writes string, boolean and int values in one app-private SharedPreferences file
 * through a lazily created singleton. Every call opens the file by name from the given Context.
 * Every put commits at once, writing to storage before it returns.
 */
package com.velnetor.neteaselib.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 *  本地文件操作
 */

public class SPManager {

    private static SPManager instance;

    private SPManager() {
    }

    /**
     * Creation is locked on the class, so concurrent first calls still get one shared instance.
     */
    public static SPManager getInstance() {
        synchronized (SPManager.class) {
            if (instance == null) {
                instance = new SPManager();
            }
        }
        return instance;
    }

    public SharedPreferences getPreferences(Context context){
        return context.getSharedPreferences("jrmf_config", Context.MODE_PRIVATE);
    }

    public SharedPreferences.Editor getEditor(Context context){
        return getPreferences(context).edit();
    }

    public String getString(Context context, String key, String defValue) {
        // Returns defValue when the key is absent.
        return getPreferences(context).getString(key, defValue);
    }
    
    public boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public int getInt(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }


    public void putInt(Context context, String key,int value) {
        // Each put builds a fresh editor and commits only its own value.
        SharedPreferences.Editor preferences = getEditor(context).putInt(key, value);
        preferences.commit();
    }

    public void putString(Context context, String key, String value) {
        SharedPreferences.Editor preferences = getEditor(context).putString(key, value);
        preferences.commit();
    }

    public void putBoolean(Context context,  String key, boolean value) {
        SharedPreferences.Editor preferences = getEditor(context).putBoolean(key, value);
        preferences.commit();
    }
}
