/*
 * Volley error carrying a status code and message, both defaulting to ERROR_STATUS_DEFAULT.
 */
package com.renrenex.core.network.error;

import com.android.volley.VolleyError;
import com.renrenex.core.utils.TextUtil;

/**
 * 登录错误处理实体类
 */

@Deprecated
public class CashierLoginError extends VolleyError {
	private static final long serialVersionUID = 1L;

	private int status = ErrorStatus.ERROR_STATUS_DEFAULT.getStatusCode();

	private String msg = ErrorStatus.ERROR_STATUS_DEFAULT.getMsg();

	public CashierLoginError(int status, String msg) {
		this.status = status;
		this.msg = msg;
	}

	/**
	 * When TextUtil.allNotEmpty rejects msg this returns "" before any mapping; otherwise the
	 * three login statuses get fixed texts, and the replacement is stored back into msg.
	 */
	public String getMsg() {
		if (!TextUtil.allNotEmpty(msg)) {
			return "";
		}

		if (status == ErrorStatus.ERROR_STATUS_LOGIN_PASSWORD_INCORRECT
				.getStatusCode()) {
			msg = ErrorStatus.ERROR_STATUS_LOGIN_PASSWORD_INCORRECT.getMsg();
		}
		if (status == ErrorStatus.ERROR_STATUS_LOGIN_BUSSNESS_ACCOUNT_INVALID
				.getStatusCode()) {
			msg = ErrorStatus.ERROR_STATUS_LOGIN_BUSSNESS_ACCOUNT_INVALID.getMsg();
		}
		if (status == ErrorStatus.ERROR_STATUS_LOGIN_STAFF_ACCOUNT_INVALID.getStatusCode()) {
			msg = ErrorStatus.ERROR_STATUS_LOGIN_STAFF_ACCOUNT_INVALID.getMsg();
		}

		return msg;
	}

	public int getStatus() {
		return status;
	}

}
