/*
 * Maps numeric status codes, mostly from the server API plus a few client-side network conditions,
 * to the Chinese message shown to the user. Each constant is built with one code and one message,
 * which are set once in the constructor and exposed through getters. getMsgByCode is the reverse
 * lookup: it searches all constants for a code and returns the matching message. Codes are
 * distinct across the constants, so a code matches at most one entry.
 */
package com.renrenex.core.network.error;

public enum ErrorStatus {
	/**
	 * Declaration order does not follow code order (for example -1104 is declared before -1102,
	 * and -5 comes after -1611), so nothing may assume values() is sorted by code.
	 */
	ERROR_STATUS_PARAM_ERROR(-1, "未知錯誤，請重試"), // param error
	ERROR_STATUS_NOT_LOGIN(-2, "登錄失效，請重新登錄"), // user needs login
	ERROR_STATUS_IP_NOT_ALLOW(-3, "根據國家法律法規政策，此功能不予開放"),
	ERROR_STATUS_LICENSE_INACTIVE(-4, "賬號未激活"),
	ERROR_STATUS_PHONE_INVALID(-1001, "請輸入11位手機號"), // invalid phone number
	ERROR_STATUS_PHONE_EXIST(-1002, "該手機號已註冊，請登錄或找回密碼"), // phone already registered
	ERROR_STATUS_PASSWORD_INVALID(-1004, "密碼不得包含特殊字符"), // password illegal
	ERROR_STATUS_REGISTER_FAILED(-1005, "服務器忙，請稍後重試"), // register error
	ERROR_STATUS_VERIFICATION_TOO_FAST(-1101, "驗證碼請求過於頻繁，請稍後重試"), // verification too fast
	ERROR_STATUS_VERIFICATION_INVALID(-1103, "驗證碼無效，請確認後重新輸入"), // verification error
	ERROR_STATUS_VERIFICATION_EXPIRED(-1104, "驗證碼已失效，請重新發送驗證碼"), // verification expired
	ERROR_STATUS_SEND_VERIFICATION_INCORRECT(-1102, "驗證碼發送失敗，請檢查您的網絡"),
	ERROR_STATUS_PHONE_NOT_EXIST(-1201, "手機號不存在，請確認後重新輸入"), // phone number not exist
	ERROR_STATUS_PHONE_PASSWORD_INCORRECT(-1202, "用戶名或密碼錯誤"), // user name or pwd error
	ERROR_STATUS_PASSWORD_RESET_FAILED(-1203, "服務器忙，請稍後重試"),
	ERROR_STATUS_LICENSE_HAS_ACTIVE(-1205, "用戶已激活"),
	ERROR_STATUS_LICENSE_ERROR(-1208, "激活碼使用失敗"),
	ERROR_STATUS_LICENSE_HAS_ACTIVED(-1207, "激活碼已被使用"),
	ERROR_STATUS_USER_NOT_EXSIT(-1204, "用戶不存在"),
	/**
	 * This message text is the same as the one for -1307; the two codes stay separate even though
	 * the user sees identical wording.
	 */
	ERROR_STATUS_OPERATION_FAST(-1301, "該技師此時間段已被預訂，請重新下單"),
	ERROR_STATUS_HAVE_UNFINISHED_ORDER(-1303, "有尚未付款的訂單，無法創建新的訂單"), // unpaid order exists
	ERROR_STATUS_CANCEL_TOO_MUCH_ORDER(-1304, "今日取消訂單過多，無法繼續下單"), // cancel too much order
	ERROR_STATUS_TECH_INFO_INCORRECT(-1317, "技師信息錯誤，請重新下單"),
	ERROR_STATUS_ORDER_PAY_OVER_TIME(-1320, "支付超時，請重新下單"),
	ERROR_STATUS_ORDER_PAY_RESPONSE_ERROR(-1321, "支付失敗，請重試"), // pay for error
	ERROR_STATUS_ORDER_CANCEL_FAILED(-1322, "訂單撤銷失敗，請檢查您的訂單狀態"), // order failed to revoke
	ERROR_STATUS_TECHNICIAN_INCORRECT(-1305, "技師信息有誤，請重新下單"), // The technician information is wrong
	ERROR_STATUS_TECHNICIAN_ALREADY_BOOKED(-1307, "該技師此時間段已被預訂，請重新下單"), // technician has been booked
	ERROR_STATUS_PRICE_INCORRECT(-1308, "技師價格已改變，請重新下單"), // price is wrong
	ERROR_STATUS_GENERATE_ORDER_FAILED(-1309, "訂單生成失敗，請檢查你的網絡"),
	ERROR_STATUS_SHOP_ORDER_NOT_EXSIT(-1313, "訂單已過期，請重新下單"), // order is not exist
	ERROR_STATUS_ORDER_NOT_EXSIT(-1401, "此訂單已失效"),
	ERROR_STATUS_COMMENT_SCORE_ERROR(-1402, "評價提交失敗，請重試"),
	ERROR_STATUS_COMMENT_FAILED(-1403, "評價提交失敗，請重試"),
	ERROR_STATUS_ORDER_EXPIRE_OVER(-1404, "訂單已修改，請刷新頁面"),
	ERROR_STATUS_USER_INFO_NOT_EXIST(-1501, "用戶信息無效，請重試"), // user not exist (update)
	ERROR_STATUS_DB_UPDATE_ERROR(-1502, "網絡錯誤，請重試"),
	ERROR_STATUS_SAVE_GEGUI_ERROR(-1503, "推送消息綁定失敗，請重試"),
	ERROR_STATUS_NUMBER_INCORRECT(-1312, "流水號錯誤"), // serial number error
	ERROR_STATUS_ORDER_STATUS_INCORRECT(-1314, "訂單狀態錯誤"), // order status error
	ERROR_STATUS_ORDER_UPDATE_FAILED(-1316, "訂單更新失敗，請重試"),
	ERROR_STATUS_ORDER_NOT_SELF(-1319, "無法支付其他用戶的訂單，請退出後重試"),
	ERROR_STATUS_LICENSE_INVALID(-1206, "無效的激活碼"),
	ERROR_STATUS_NONE_FILE(-1600, "文件為空，請重試"), // no file
	ERROR_STATUS_FILE_TOO_LARGE(-1601, "圖片上傳失敗，請檢查您的網絡"),
	ERROR_STATUS_FILE_OVER_RANGE(-1602, "上傳圖片過大，請重試"),
	ERROR_STATUS_FILE_IS_PARTY_UPLOAD(-1603, "請上傳正確的圖片格式(jpg/png/gif)"),
	ERROR_STATUS_FILE_NOT_UPLOADED(-1604, "圖片文件格式錯誤，請檢查您的圖片"),
	ERROR_STATUS_FILE_CAN_NOT_FIND_DESTINATION_FOLDER(-1605, "圖片上傳失敗請重試"),
	ERROR_STATUS_FILE_WRITE_FAILED(-1606, "找不到指定圖片，請重試"),
	ERROR_STATUS_NET_EASE_REGISTER_FAILED(-1801, "無法創建聊天賬戶，請重試"), // net ease register failed
	ERROR_STATUS_NET_EASE_BIND_FAILED(-1802, "無法綁定聊天賬戶，請重試"), // net ease bind failed
	ERROR_STATUS_NET_EASE_UPDATE_FAILED(-1803, "無法更新賬戶信息，請檢查您的網絡"), // net ease update info failed
	ERROR_STATUS_TECHNICIAN_ALREADY_COLLECTION(-1901, "此技師已被收藏，無法重複收藏"),
	ERROR_STATUS_TECHNICIAN_COLLECTION_MAX(-1902, "收藏數量已達上限，無法繼續收藏"),
	ERROR_STATUS_TECHNICIAN_COLLECTION_FAILED(-1903, "收藏失敗，請重試"),
	ERROR_STATUS_NOT_SUPPORT_SYSTEM(-2001, "設備錯誤，請重試"), // device error
	ERROR_STATUS_VERSION_NOT_EXSIT(-2002, "版本號錯誤，請下載最新版本的app"),
	ERROR_STATUS_MESSAGE_NOT_EXSIT(-2101, "消息不存在，請重試"),
	ERROR_STATUS_MESSAGE_UPDATE_FAILED(-2102, "消息更新失敗"),
	@Deprecated ERROR_STATUS_DEFAULT(-99, "DEFAULT ERROR"),
	@Deprecated ERROR_STATUS_FILE_UPLOAD_INCORRECT(-1607, "上傳出錯"),
	@Deprecated ERROR_STATUS_FILE_UPLOAD_ERROR(-1608, "上傳出錯"),
	@Deprecated ERROR_STATUS_FILE_PROFIX_INCORRECT(-1609, "文件格式錯誤"),
	@Deprecated ERROR_STATUS_FILE_NOT_UPLOAD_FILE(-1610, "不是上傳文件"),
	@Deprecated ERROR_STATUS_FILE_DESTNATION_FOLDER_NOT_EXSIT(-1611, "目標文件夾不存在"),
	ERROR_STATUS_NETWORK_AVALIABLE(-5, "網絡連接不可用"), // network is not avaliable
	ERROR_STATUS_HTTP_HTML_FORMAT_INVALID(-6, "服務器接口出錯[HTML]"),
	@Deprecated ERROR_STATUS_PHONE_HAS_REGISTERED(-1105, "手機號已註冊"),
	@Deprecated ERROR_STATUS_ORDER_AMOUNT_INCORRECT(-1315, "訂單金額錯誤"), // order amount error
	@Deprecated ERROR_STATUS_TIME_INCORRECT(-1302, "時間錯誤"),
	@Deprecated ERROR_STATUS_CODE_INVALID(-1003, "驗證碼錯誤"),
	@Deprecated ERROR_STATUS_SHOP_CLOSED(-1311, "店鋪休業"), // shop has been closed
	@Deprecated ERROR_STATUS_TECHNICIAN_ABSENT(-1306, "技師沒有出勤"),
	/**
	 * Codes need not be negative: 40030, 2, 3, 4 and 9 are matched the same way, because the
	 * lookup compares raw ints with no sign or range check.
	 */
	@Deprecated ERROR_STATUS_WEIXIN_REFRESH_TOKEN_INCORRECT(40030, "用戶令牌無效"),
	@Deprecated ERROR_STATUS_LOGIN_BUSSNESS_ACCOUNT_INVALID(2, "商戶編號不存在"),
	@Deprecated ERROR_STATUS_LOGIN_PASSWORD_INCORRECT(4, "密碼錯誤"),
	@Deprecated ERROR_STATUS_LOGIN_STAFF_ACCOUNT_INVALID(3, "員工編號不存在"),
	@Deprecated ERROR_STATUS_TOKEN_INVALID(9, "AccessToken出錯");


	/**
	 * Both fields are assigned only in the constructor and have no setters here, so each
	 * constant's code and message stay fixed.
	 */
	private int statusCode;
	private String msg;

	ErrorStatus(int statusCode, String msg) {
		this.statusCode = statusCode;
		this.msg = msg;
	}
	
	/**
	 * Scans values() in declaration order, comparing ints and returning the first match. For
	 * example, -1202 yields the ERROR_STATUS_PHONE_PASSWORD_INCORRECT message, and an unknown code
	 * such as 0 falls through the whole loop.
	 */
	public static String getMsgByCode(int code){
		for(ErrorStatus status : ErrorStatus.values()){
			if(status.getStatusCode() == code){
				return status.getMsg();
			}
		}
		// A miss returns an empty string, not null, so callers detect an unknown code by testing
		// for emptiness.
		return "";
	}

	public String getMsg() {
		return msg;
	}

	public int getStatusCode() {
		return statusCode;
	}

}
