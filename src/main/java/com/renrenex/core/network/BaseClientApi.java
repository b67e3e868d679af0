/*
 * Builds Volley requests for the app's own server and for the WeChat API, and sends them through
 * one request queue created when a subclass is constructed. The constructor picks a plain queue
 * or, when isSslEnabled() returns true, one whose HTTPS connections trust a CA certificate read
 * from the "ca.crt" asset as well as the system trust store. The create methods append the user id
 * to URLs containing "?accessToken=" and attach the app version. For the main server they also
 * write location and token fields into the caller's params. addToQueue logs the bodies of
 * GsonRequest, WeixinRequest and FileRequest before handing any request to the queue.
 */
package com.renrenex.core.network;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renrenex.core.GlobalContext;
import com.renrenex.core.base.BaseApplication;
import com.renrenex.core.utils.Trace;
import com.renrenex.core.utils.Utils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public abstract class BaseClientApi {

    /** The system property that holds WeChat's API host, with no "/" at its end. */
    public static final String WEIXIN_HOST = "weixin.host";

    /**
     * Application instance, taken from BaseApplication in the constructor.
     */
    private Context context;
    /**
     * Created once per instance in the constructor; every request passed to addToQueue goes here.
     */
    private RequestQueue requestQueue;
    private Gson gson;
    /**
     * Stays null unless SSL is enabled and the certificate loads without an exception.
     */
    private SSLSocketFactory sslSocketFactory = null;

    /**
     * Appends the user id to the end of a URL that contains "?accessToken=", so with id "42" the
     * URL "/a?accessToken=" becomes "/a?accessToken=42". Any other URL is returned unchanged. A
     * URL that already has a value after the marker still gets the id appended.
     */
    @NonNull
    private String appendAccessToken(String apiUrl) {
        if (apiUrl.contains("?accessToken=")) {
            StringBuffer buffer = new StringBuffer(apiUrl);

            buffer.append(GlobalContext.getUserId());
            return buffer.toString();
        }
        return apiUrl;
    }

    /**
     * Reads one X.509 certificate from the stream, closing the stream, and stores it as entry "ca"
     * in an empty key store. It then builds a TLS context from the trust managers made by
     * createTrustManagers. As a side effect it installs that context, wrapped in
     * NoSSLv3SocketFactory, as the default factory for every HttpsURLConnection in the process.
     * The factory it returns is the unwrapped one.
     */
    public static  SSLSocketFactory createSslSocketFactory(InputStream caCert) throws IOException, KeyManagementException, KeyStoreException,
        NoSuchAlgorithmException, CertificateException {
        final CertificateFactory cf = CertificateFactory.getInstance("X.509");

        final InputStream caInput = new BufferedInputStream(caCert);
        final Certificate ca;
        try {
            ca = cf.generateCertificate(caInput);
        } finally {
            caInput.close();
        }

        final KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with a null stream creates an empty key store; setCertificateEntry throws
        // KeyStoreException on a store that was never loaded.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", ca);

        final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);

        final TrustManager[] trustManagers = createTrustManagers(trustManagerFactory);

        final SSLContext sslContext = SSLContext.getInstance("TLS");
        // No key managers are given, so no client certificate is presented; the null random source
        // selects the default one.
        sslContext.init(null, trustManagers, null);

        HttpsURLConnection.setDefaultSSLSocketFactory(new NoSSLv3SocketFactory(sslContext.getSocketFactory()));

        return sslContext.getSocketFactory();
    }

    /**
     * Wraps the first trust manager of the bundled-CA factory. A server chain is accepted if
     * either that manager or the platform's default trust store accepts it, and only a chain
     * rejected by both throws. Client checks and accepted issuers use the bundled-CA manager
     * alone.
     */
    private static TrustManager[] createTrustManagers(final TrustManagerFactory trustManagerFactory)
        throws NoSuchAlgorithmException, KeyStoreException {
        final X509TrustManager origTrustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
        // System trust store, used for servers not signed by the bundled CA
        final TrustManagerFactory systemFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        systemFactory.init((KeyStore) null);
        final X509TrustManager systemTrustManager = (X509TrustManager) systemFactory.getTrustManagers()[0];
        return new TrustManager[]{new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] x509Certificates,
                                           String s) throws CertificateException {
                origTrustManager.checkClientTrusted(x509Certificates, s);
            }

            @Override
            public void checkServerTrusted(X509Certificate[] x509Certificates,
                                           String s) throws CertificateException {
                try {
                    origTrustManager.checkServerTrusted(x509Certificates, s);
                } catch (CertificateException ex) {
                    // Untrusted chains are still rejected by the system trust store
                    systemTrustManager.checkServerTrusted(x509Certificates, s);
                }
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return origTrustManager.getAcceptedIssuers();
            }
        }
        };
    }

    /**
     * Subclasses return true to have the constructor build the certificate-backed queue; the base
     * class uses the plain Volley queue.
     */
    protected boolean isSslEnabled() {
        return false;
    }


    private static Context getContext() {
        return BaseApplication.getInstance();
    }


    /**
     * isSslEnabled() is called during construction, so the override runs before the subclass's own
     * constructor body. If the certificate cannot be loaded, the exception is printed and the
     * queue is still built, with the factory field as it stands (null).
     */
    protected BaseClientApi() {
        gson = new GsonBuilder().disableHtmlEscaping().create();

        context = BaseApplication.getInstance();

        if (isSslEnabled()) {
            if (sslSocketFactory == null) {
                try {
                    sslSocketFactory = createSslSocketFactory(context.getAssets().open("ca.crt"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            requestQueue = Volley.newRequestQueue(context, new HurlStack(null, sslSocketFactory));
        } else {
            requestQueue = Volley.newRequestQueue(context);
        }
    }

    /**
     * Compares exact runtime classes, so a subclass of one of the three types is not logged.
     * getHeaders may throw AuthFailureError, which the caller catches.
     */
    private void logRequest(Request<?> request) throws AuthFailureError {

        if (request.getClass() == GsonRequest.class) {

            Trace.verbose("Http Headers: " + request.getHeaders());

            GsonRequest req = (GsonRequest) request;
            Trace.debug("Post Url [" + req.getRequestTag()
                + "] with request body: " + req.getBodyString());
        }

        if (request.getClass() == WeixinRequest.class) {

            Trace.verbose("Http Headers: " + request.getHeaders());

            WeixinRequest req = (WeixinRequest) request;
            Trace.debug("Post Url [" + req.getApiName()
                + "] with request body: " + req.getRequestBody());
        }

        if (request.getClass() == FileRequest.class) {

            Trace.verbose("Http Headers: " + request.getHeaders());

            FileRequest req = (FileRequest) request;
            Trace.debug("Post Url [" + req.getRequestUrl()
                + "] with request body: " + req.getLogTag());
        }

    }


    /**
     * A header failure during logging is printed, and the request is queued anyway.
     */
    public void addToQueue(Request<?> request) {
        try {
            logRequest(request);
        } catch (AuthFailureError authFailureError) {
            authFailureError.printStackTrace();
        }


        requestQueue.add(request);
    }

    /**
     * Subclasses can override this to point createGsonRequest and createGsonRequestWithOptions at
     * another server.
     */
    protected String getBaseUrl() {
        return GlobalContext.getServerUrl();
    }

    /**
     * 独立的base url
     */

    public <K> GsonRequest<K> createGsonRequestWithBase(String subUrl, String apiUrl, Map<String, Object> params, Class<K> clazz) {
        // Unlike createGsonRequestWithOptions, the caller's base replaces getBaseUrl(), params
        // gets no location or token fields, and the encode flag is always true.
        apiUrl = appendAccessToken(apiUrl);

        GsonRequest<K> request = new GsonRequest<K>(subUrl + apiUrl, apiUrl,
            params, clazz, true);

        request.setAppVersion(Utils.getVersionName(getContext()));

        return request;
    }

    /**
     * 创建请求体
     */
    public <K> GsonRequest<K> createGsonRequest(String apiUrl, Map<String, Object> params, Class<K> clazz) {
        // Same as createGsonRequestWithOptions with the encode flag false.
        return createGsonRequestWithOptions(apiUrl, params, clazz, false);
    }

    public <K> GsonRequest<K> createGsonRequestWithOptions(
        String apiUrl, Map<String, Object> params, Class<K> clazz,
        boolean isEncode) {

        apiUrl = appendAccessToken(apiUrl);

        // Fixed coordinates, sent when GlobalContext holds no GPS location.
        String lat = "39.900339";
        String lng = "116.395792";

        if (GlobalContext.getGpsLocation() != null) {
            lat =  GlobalContext.getGpsLocation().getLat() + "";
            lng =  GlobalContext.getGpsLocation().getLng() + "";
        }
        // These writes go into the caller's map, so params must be non-null and mutable, and any
        // lat, lng or token the caller set is overwritten.
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("token", GlobalContext.getUserId());

        // The full URL is the base URL followed by the path; the path alone is passed as the
        // second argument.
        GsonRequest<K> request = new GsonRequest<K>(getBaseUrl() + apiUrl, apiUrl,
            params, clazz, isEncode);
        request.setAppVersion(Utils.getVersionName(getContext()));

        return request;
    }


    public <K> WeixinRequest<K> createWeixinRequest(String path, Map<String, Object> params,
                                                    Class<K> resultType) {
        path = appendAccessToken(path);

        // The host comes from the system property named by WEIXIN_HOST, or the public WeChat API
        // host when that property is unset. Because the host has no trailing slash, path must
        // begin with "/".
        WeixinRequest<K> request = new WeixinRequest<K>(System.getProperty(WEIXIN_HOST, "https://api.weixin.qq.com") + path,
            path, params, resultType);

        request.setServerVersion(Utils.getVersionName(getContext()));

        return request;
    }


}
