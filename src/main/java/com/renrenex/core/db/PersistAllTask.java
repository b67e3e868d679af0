/*
 * Saves each BaseDBObject in list order through the repository's DAO with createOrUpdate, calling
 * buildTableRelations first when buildRelations is set. The package-private fields must be
 * assigned before call(), and the first SQLException stops the loop.
 */
package com.renrenex.core.db;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

class PersistAllTask implements Callable {
    List list;
    boolean buildRelations;
    Repository repository;

    public Void persistAll() throws SQLException {
        for (int i = 0; i < this.list.size(); i++) {
            BaseDBObject object = (BaseDBObject) this.list.get(i);
            if (this.buildRelations) {
                object.buildTableRelations();
            }
            this.repository.getDao().createOrUpdate(object);
        }
        return null;
    }

    @Override
    public Object call() throws SQLException {
        return persistAll();
    }
}
