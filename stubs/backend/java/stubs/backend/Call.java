package stubs.backend;

import com.sun.net.httpserver.Headers;

import java.util.Map;

/** One call to the stand-in backend (StandInBackend): its params, headers and the account its token names. */
class Call {

    final Map<String, String> params;
    final Headers headers;
    /** The uploaded file of a multipart call. */
    final byte[] file;
    final Accounts.Account account;

    Call(Map<String, String> params, Headers headers, byte[] file, Accounts.Account account) {
        this.params = params;
        this.headers = headers;
        this.file = file;
        this.account = account;
    }

    String param(String key) {
        String value = params.get(key);
        return value == null ? "" : value.trim();
    }

    int intParam(String key, int otherwise) {
        try {
            return Integer.parseInt(param(key));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    double doubleParam(String key, double otherwise) {
        try {
            return Double.parseDouble(param(key));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** Pages are 1-based; "0" or none is the first page. */
    int page() {
        return Math.max(1, intParam("page", 1));
    }

    /** The logged-in account that makes the call; none gives -2 (not logged in). */
    Accounts.Account user() throws Refusal {
        if (account == null) throw new Refusal(-2);
        return account;
    }
}
