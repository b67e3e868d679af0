/*
 * Checked exception that DatabaseHelper throws when table creation fails; it carries only a
 * message.
 */
package com.renrenex.core.db.exception;

public class DBNotInitializeException extends Exception{
	private static final long serialVersionUID = 5502128780973894350L;

	public DBNotInitializeException(String exception) {
		super(exception);
	}
}
