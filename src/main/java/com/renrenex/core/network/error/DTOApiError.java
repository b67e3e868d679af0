/*
 * Exposes an integer error code through a getter, with no setter.
 */
package com.renrenex.core.network.error;

public class DTOApiError {
	private int errorCode;

	public int getErrorCode() {
		return errorCode;
	}

}
