package com.renrenex.core.db;

/**
 * Model Repository
 */
public interface IRepository<T extends BaseDBObject> {

}
