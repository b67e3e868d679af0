/*
 * Holds a single static DatabaseHelper slot with no accessors.
 */
package com.renrenex.core.db;

public class DBController {
    private static DatabaseHelper databaseHelper;
}
