/*
 * Builds a Volley request whose body is JSON text, either passed in as a string or serialized from
 * a parameter map, and rewritten by buildRequestBytes just before sending. Responses are decoded
 * as UTF-8, normalized by sanitizeNull and checked for HTML. A JSON object with a non-zero errcode
 * becomes an error; other responses are mapped by Gson onto responseType. deliverResponse and
 * deliverError hand results to the RequestCallback, which must be set with setCallback before
 * delivery or they are dropped. deliverError also broadcasts an invalid-token intent for
 * CashierStatusTokenError.
 */
package com.renrenex.core.network;

import android.content.Intent;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.renrenex.core.base.BaseApplication;
import com.renrenex.core.network.error.CashierStatusTokenError;
import com.renrenex.core.network.error.ErrorStatus;
import com.renrenex.core.network.error.IlleglStatusError;
import com.renrenex.core.network.error.NetErrorParser;
import com.renrenex.core.utils.NetWorkUtil;
import com.renrenex.core.utils.Trace;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Volley request that sends a JSON string as the body and turns any response object carrying
 * a non-zero "errcode" into an error.
 */
public class WeixinRequest<T> extends Request<T> {
	private Gson gson;

	private Map<String, String> headers = new HashMap<String, String>();
	/**
	 * String copy of the map constructor's params; it stays empty with the string constructor, and
	 * getBody uses it only to choose a branch.
	 */
	private Map<String, String> params = Maps.newHashMap();
	private Class<T> responseType;
	private RequestCallback<T> callback;

	/**
	 * JSON text sent as the body; buildRequestBytes rewrites this field in place, so a later call
	 * sees the already-rewritten text.
	 */
	private String requestBody = null;

	private String apiName;// for debuging purposes
	private String serverVersion;
	private String lastResponse;

	/**
	 * Keeps the caller's JSON string as the body, with a 15 s timeout and no response caching.
	 */
	public WeixinRequest(int method, String url, String apiName,
			String reqObject, Class<T> clazz) {
		super(method, url, null);
		this.gson = new GsonBuilder().disableHtmlEscaping().create();
		this.responseType = clazz;
		this.apiName = apiName;

		requestBody = reqObject;

		// With DefaultRetryPolicy(15000, 1, 1) there is one retry and a backoff multiplier of 1,
		// so each attempt gets the same 15000 ms.
		setTimeout(15000);
		setShouldCache(false);
	}

	/**
	 * Method -1 is Volley's DEPRECATED_GET_OR_POST; gson already exists here because the delegated
	 * constructor ran first.
	 */
	public WeixinRequest(String url, String apiName, Map<String, Object> params,
			Class<T> clazz) {
		this(-1, url, apiName, "", clazz);
		requestBody = gson.toJson(params);
		Type removeMap = new TypeToken<Map<String, String>>() {
		}.getType();
		// Reads the body back as a String map, so numbers become strings: params {"id":5} gives a
		// body of {"id":5} and params {"id":"5"}.
		this.params = gson.fromJson(requestBody, removeMap);
	}

	private void broadcastInvalidToken(CashierStatusTokenError mError) {
		Intent intent = new Intent("android.http.invalidToken");
		intent.putExtra("data", mError);
		BaseApplication.getInstance().sendBroadcast(intent);
	}

	/**
	 * The map's contents are never encoded; a non-empty map only decides whether buildRequestBytes
	 * runs or the body is null.
	 */
	private byte[] encodeBody(Map<String, String> params) {
		if (params != null && params.size() > 0) {
			return this.buildRequestBytes();
		} else {
			return null;
		}
	}

	private void setTimeout(int timeout) {
		setRetryPolicy(new DefaultRetryPolicy(timeout, 1, 1));
	}

	/**
	 * Exact, case-insensitive matches only: "[NULL]" becomes "[]", a quoted "null" becomes "", and
	 * anything else passes through unchanged.
	 */
	private String sanitizeNull(String dirty) {
		if ("[null]".equalsIgnoreCase(dirty)) {
			return "[]";
		} else {
			if ("\"null\"".equalsIgnoreCase(dirty)) {
				return "";
			} else {
				return dirty;
			}
		}
	}

	private void logResponse(String response) {
		getUrl();
		Trace.debug("[" + apiName + "] Response:" + response);
	}

	// Unquotes arrays that were serialized as strings and strips backslashes
	private byte[] buildRequestBytes() {
		boolean specific = false;

		// Only the first '[' is inspected, but once it follows a quote every "[ in the body is
		// replaced; {"a":"[1]"} becomes {"a":[1]"} here, and {"a":[1]} after the ']' step.
		if (requestBody.contains("[")) {
			// The >= 0 test keeps charAt from failing when '[' is the first character.
			int opposite = requestBody.indexOf('[') - 1;
			if (opposite >= 0
					&& String.valueOf(requestBody.charAt(opposite)).equals("\"")) {
				requestBody = requestBody.replace("\"[", "[");
				specific = true;
			}
		}

		if (requestBody.contains("]")) {
			int opposite = requestBody.indexOf(']') + 1;
			// The bound keeps charAt from failing when ']' is the last character.
			if (opposite < requestBody.length()
					&& String.valueOf(requestBody.charAt(opposite)).equals("\"")) {
				requestBody = requestBody.replace("]\"", "]");
				specific = true;
			}
		}

		// When an array was unquoted, removes every backslash, including escapes inside ordinary
		// string values; {"a":[\"x\"]} becomes {"a":["x"]}.
		if (specific) {
			requestBody = requestBody.replaceAll("\\\\", "");
			Trace.error("SPECIFIC REQUEST DEBUG：" + this.requestBody);
		}

		// String.getBytes() encodes with the platform default charset.
		return requestBody.getBytes();
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			// Always decoded as UTF-8, whatever charset the response headers declare.
			String jsonString = new String(response.data, "utf-8");
			logResponse(jsonString);
			jsonString = sanitizeNull(jsonString);
			this.lastResponse = jsonString;
			if (HttpHTMLFormatError.isHTMLFormat(jsonString)) {
				return Response
						.error(new HttpHTMLFormatError());
			}
			// The first JSON value decides the path: only objects get the errcode check, while
			// arrays and other values go straight to Gson; an empty string, such as a sanitized
			// quoted null, throws JSONException and becomes ParseError.
			Object json = new JSONTokener(jsonString).nextValue();
			if (json instanceof JSONObject) {
				JSONObject jsonObject = new JSONObject(jsonString);
				// optInt also coerces numeric strings; {"errcode":40001,"errmsg":"x"} yields
				// IlleglStatusError(40001, "x").
				Integer errcode = jsonObject.optInt(
						"errcode", -99);
				String errmsg = jsonObject.optString("errmsg", "invalid code");
				jsonString = jsonObject.toString();
				// -99 marks a missing errcode; a missing errcode or 0 is success, any other errcode
				// is delivered as IlleglStatusError.
				if (errcode == -99 || errcode == 0) {
					//Normal
					return Response
							.success(gson.fromJson(jsonString,responseType),
									HttpHeaderParser.parseCacheHeaders(response));
				}else {
					//Error
					return Response
							.error(new IlleglStatusError(errcode,errmsg));
				}
			} else {
				return Response
						.success(gson.fromJson(jsonString,responseType),
								HttpHeaderParser.parseCacheHeaders(response));
			}
		} catch (UnsupportedEncodingException jsonError) {
			return Response.error(new ParseError(jsonError));
		} catch (JSONException jsonException) {
			return Response.error(new ParseError(jsonException));
		}
	}

	public void setCallback(RequestCallback<T> callback) {
		this.callback = callback;
	}

	@Override
	protected final void deliverResponse(T response) {
		if (callback != null) {
			callback.onSuccess(getTag(), response);
		}
	}

	@Override
	public final void deliverError(VolleyError error) {
		super.deliverError(error);
		if (callback != null) {
			NetErrorParser.getHttpStatusCode(error);
			String errorMessage;
			int statusCode;
			// The offline check comes before any type test, so when offline a token error is
			// reported as the network status and no invalid-token broadcast is sent.
			if (!NetWorkUtil.isNetworkAvailable(BaseApplication.getInstance())) {
				statusCode = ErrorStatus.ERROR_STATUS_NETWORK_AVALIABLE
						.getStatusCode();
				errorMessage = ErrorStatus.ERROR_STATUS_NETWORK_AVALIABLE
						.getMsg();
			} else if (error instanceof CashierStatusTokenError) {
				CashierStatusTokenError mError = (CashierStatusTokenError) error;
				statusCode = mError.getStatus();
				errorMessage = mError.getMsg();
				broadcastInvalidToken(mError);
			} else if (error instanceof IlleglStatusError) {
				IlleglStatusError mError = (IlleglStatusError) error;
				statusCode = mError.getStatus();
				errorMessage = mError.getMsg();
			} else if (error instanceof HttpHTMLFormatError) {
				HttpHTMLFormatError mError = (HttpHTMLFormatError) error;
				statusCode = mError.getStatus();
				errorMessage = mError.getMsg();
			} else {
				statusCode = NetErrorParser.parseApiErrorCode(error);
				errorMessage = NetErrorParser.parseErrorMessage(error);
			}
			callback.onError(statusCode, errorMessage);
		}
	}

	public void setServerVersion(String serverVersion) {
		this.serverVersion = serverVersion;
	}

	@Override
	public final Map<String, String> getHeaders() {
		// Mutates the shared headers map on every call; serverVersion is null unless
		// setServerVersion was called first.
		headers.put("Content-Type", "application/x-www-form-urlencoded");
		headers.put("serverVersion", serverVersion);
		return headers;
	}

	@Override
	protected Map<String, String> getParams() {
		return params;
	}

	@Override
	public String getBodyContentType() {
		return "application/x-www-form-urlencoded";
	}

	@Override
	public byte[] getBody() {
		if (params.isEmpty()) {
			return buildRequestBytes(); // do the regular way
		} else {
			return encodeBody(getParams());
		}
	}

	/**
	 * Returns the rewritten text once getBody has run.
	 */
	String getRequestBody() {
		return requestBody;
	}

	String getApiName() {
		return apiName;
	}
}
