/*
 * Binds a DatabaseHelper to one entity class and hands out that class's DAO. getDao asks the
 * helper on every call, and DaoManager returns its cached instance.
 */
package com.renrenex.core.db;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class Repository<T extends BaseDBObject> implements IRepository<T> {

    public Repository(DatabaseHelper databaseHelper, Class<T> entityClass) {
        this.databaseHelper = databaseHelper;
        this.entityClass = entityClass;
    }

    public Dao<T, String> getDao() throws SQLException {
        return (Dao<T, String>) databaseHelper.getDao(entityClass);
    }


    private DatabaseHelper databaseHelper;
    private Class<T> entityClass;
}
