/*
 * Volley error for a reply whose body is an HTML page rather than JSON, carrying a status and
 * message that default to the ERROR_STATUS_HTTP_HTML_FORMAT_INVALID values. GsonRequest creates it
 * with no arguments when isHTMLFormat matches, and its deliverError passes the status and message
 * on.
 */
package com.renrenex.core.network;

import com.android.volley.VolleyError;
import com.renrenex.core.network.error.ErrorStatus;

public class HttpHTMLFormatError extends VolleyError {
    private static final long serialVersionUID = 1L;

    private int status = ErrorStatus.ERROR_STATUS_HTTP_HTML_FORMAT_INVALID.getStatusCode();
    private String msg = ErrorStatus.ERROR_STATUS_HTTP_HTML_FORMAT_INVALID.getMsg();

    public HttpHTMLFormatError() {
    }

    public HttpHTMLFormatError(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    /**
     * The prefix match is case-sensitive and covers "<HTML", "<html" and a <pre
     * class="cake-error"> block; leading whitespace or a doctype line does not match.
     */
    public static boolean isHTMLFormat(String response){
        return response.startsWith("<HTML")
                || response.startsWith("<html")
                || response.startsWith("<pre class=\"cake-error\">");
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }
}
