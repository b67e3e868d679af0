/*
 * Lists the classes DatabaseHelper creates or drops. If handleUpgrade returns false,
 * DatabaseHelper recreates every table.
 */
package com.renrenex.core.db;

import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;
import java.util.List;

public interface TableConfig {
    List<Class<? extends Serializable>> getTableClasses();

    boolean handleUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion);
}
