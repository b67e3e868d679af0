/*
 * Creates and maintains the SQLite schema for the entity classes that GlobalContext's TableConfig
 * lists, using ORMLite over a connection source that wraps this helper. onCreate creates every
 * listed table, and onUpgrade lets TableConfig migrate or else drops and recreates them all. Both
 * callbacks pin the SQLiteDatabase they are handed as the special connection while they work.
 * getDao serves ORMLite DAOs per entity class.
 */
package com.renrenex.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.renrenex.core.GlobalContext;
import com.renrenex.core.db.exception.DBNotInitializeException;
import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.android.DatabaseTableConfigUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.DatabaseConnection;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {
    protected AndroidConnectionSource connectionSource;

    /**
     * With oldVersion 1 and newVersion 2, a TableConfig returning false causes every listed table
     * to be dropped and created empty, so all stored rows are lost. Returning true means the
     * TableConfig migrated the schema itself.
     */
    private void handleUpgrade(SQLiteDatabase database, AndroidConnectionSource connectionSource, int oldVersion,
                               int newVersion) throws DBNotInitializeException {
        Log.i(DatabaseHelper.class.getName(), "onUpgrade from " + oldVersion + " to " + newVersion);
        TableConfig tableConfig = GlobalContext.getTableConfig();

        // 没有配置或配置未处理升级时，重建所有表
        if (tableConfig == null || !tableConfig.handleUpgrade(database, oldVersion, newVersion)) {
            recreateTables();
        }
    }

    /**
     * Creates tables in list order, and an empty list creates nothing. An SQLException stops at
     * the failing class and leaves tables already created in place. It surfaces as a checked
     * exception that carries only a message.
     */
    private void createTables() throws DBNotInitializeException {
        try {
            Log.i(DatabaseHelper.class.getName(), "onCreate");

            for (Class<? extends Serializable> clazz : getTableClasses()) {
                TableUtils.createTable(connectionSource, clazz);
            }
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't create database", e);

            throw new DBNotInitializeException("Can't create database");
        }
    }

    /**
     * DaoManager caches DAOs per connection source, so lookupDao returns any DAO built earlier for
     * this class. On a miss, a config read from the class annotations is tried first. When that
     * yields null, DaoManager builds the DAO from the class itself. D is cast unchecked, so a
     * wrong D fails at the caller's assignment.
     */
    public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
        Dao<T, ?> dao = (Dao<T, ?>) DaoManager.lookupDao(connectionSource, clazz);

        if (dao == null) {
            DatabaseTableConfig<T> daoConfig = DatabaseTableConfigUtil.fromClass(connectionSource, clazz);

            if (daoConfig == null) {
                dao = (Dao<T, ?>) DaoManager.createDao(connectionSource, clazz);
            } else {
                dao = DaoManager.createDao(connectionSource, daoConfig);
            }
        }
        return (D) dao;
    }

    /**
     * Drops with ignoreErrors set to true, so a missing table does not abort the loop. Any
     * failure, including one from createTables, becomes an unchecked IllegalStateException.
     */
    public void recreateTables() {
        try {
            for (Class<? extends Serializable> clazz : getTableClasses()) {
                TableUtils.dropTable(connectionSource, clazz, true);
            }
            createTables();
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException("Can't recreate tables", e);
        }
    }


    /**
     * Asks GlobalContext on every call. With no TableConfig it returns a new empty list, which
     * turns the create and drop loops into no-ops.
     */
    public List<Class<? extends Serializable>> getTableClasses() {
        TableConfig tableConfig = GlobalContext.getTableConfig();

        if (tableConfig != null) {
            return tableConfig.getTableClasses();
        }
        return new ArrayList<>();
    }

    @Override
    public void close() {
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        boolean createdSpecial = false;
        // When no special connection is saved, a connection is wrapped around the database passed
        // in and saved. createdSpecial makes the finally block clear only a connection made here.
        DatabaseConnection databaseConnection = connectionSource.getSpecialConnection(null);
        if (databaseConnection == null) {
            databaseConnection = new AndroidDatabaseConnection(database, true);
            try {
                connectionSource.saveSpecialConnection(databaseConnection);
                createdSpecial = true;
            } catch (SQLException e) {
                throw new IllegalStateException("Could not save special connection", e);
            }
        }
        // A creation failure is rethrown unchecked, so it leaves onCreate and the database open
        // that triggered it fails.
        try {
            try {
                createTables();
            } catch (DBNotInitializeException e) {
                Log.e(DatabaseHelper.class.getName(), "DBNotInitializeException", e);
                throw new IllegalStateException("Can't create database", e);
            }
        } finally {
            if (createdSpecial) {
                connectionSource.clearSpecialConnection(databaseConnection);
            }
        }
    }

    /**
     * Declared final, so schema changes go through TableConfig rather than an override. Connection
     * handling mirrors onCreate, but a DBNotInitializeException is only logged here.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        boolean createdSpecial = false;
        DatabaseConnection connection = this.connectionSource.getSpecialConnection(null);
        if (connection == null) {
            connection = new AndroidDatabaseConnection(database, true);
            try {
                this.connectionSource.saveSpecialConnection(connection);
                createdSpecial = true;
            } catch (SQLException e) {
                throw new IllegalStateException("Could not save special connection", e);
            }
        }
        try {
            try {
                this.handleUpgrade(database, this.connectionSource, oldVersion, newVersion);
            } catch (DBNotInitializeException e2) {
                Log.e(DatabaseHelper.class.getName(), "DBNotInitializeException", e2);
            }
        } finally {
            if (createdSpecial) {
                this.connectionSource.clearSpecialConnection(connection);
            }
        }
    }

    /**
     * SQLiteOpenHelper treats the null name as an in-memory database. The connection source must
     * be built here, before any callback or getDao uses it.
     */
    protected DatabaseHelper() {
        super(null, null, null, 1);
        connectionSource = new AndroidConnectionSource(this);
    }
}
