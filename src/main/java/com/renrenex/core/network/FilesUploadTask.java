/*
 * Uploads one or more files to a URL in a single multipart POST on an AsyncTask background thread,
 * then reports the JSON reply through a FileUploadCallback on the main thread. doInBackground runs
 * upload(), which sets headers with the app version, user token and stored session cookie. It then
 * streams each existing file as a part named "file" and returns the reply body only for HTTP 200.
 * onPostExecute passes that body to onUploadResult, which reads "code" and "data". When there is
 * no body, responseCode carries the HTTP status, or -99 after an exception, into the failure
 * callback.
 */
package com.renrenex.core.network;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.renrenex.core.GlobalContext;
import com.renrenex.core.base.BaseApplication;
import com.renrenex.core.network.error.ErrorStatus;
import com.renrenex.core.preferences.GlobalPreference;
import com.renrenex.core.utils.TextUtil;
import com.renrenex.core.utils.Trace;
import com.vondear.rxtools.RxAppTool;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class FilesUploadTask extends AsyncTask<Void, Void, String> {

    private String url;
    private List<File> files;
    private FileUploadCallback callback;
    /**
     * Stays 200 unless upload() records a non-200 status, or -99 after an exception.
     * onUploadResult reads it only when there is no body.
     */
    private int responseCode = 200;
    /**
     * Read for the app version name sent in the APPVERSION header.
     */
    private Context context;

    public interface FileUploadCallback {
        void onSuccess(Object tag, String response);

        void onFailure(int errorId, String msg);
    }


    /**
     * Delegates with a one-element list, then replaces the application context set there with the
     * one given.
     */
    public FilesUploadTask(Context context, String url, File file,
                           FileUploadCallback callback) {
        this(url, FilesUploadTask.wrapFile(file), callback);
        this.context = context;
    }

    public FilesUploadTask(String url, List<File> files, FileUploadCallback callback) {
        this.url = url;
        this.files = files;
        this.callback = callback;
        this.context = BaseApplication.getInstance();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Runs on the background thread and generates a new boundary on each call.
     */
    private String upload() {// 上传文件

        String result = null;
        String BOUNDARY = UUID.randomUUID().toString(); // 边界标识 随机生成
        String PREFIX = "--";
        String LINE_END = "\r\n";
        String CONTENT_TYPE = "multipart/form-data";
        // 内容类型

        HttpURLConnection conn = null;
        try {

            URL mUrl = new URL(url);
            conn = (HttpURLConnection) mUrl.openConnection();
            // A read timeout of 30 s or a connect timeout of 8 s raises an exception, which sets
            // responseCode to -99.
            conn.setReadTimeout(30 * 1000);
            conn.setConnectTimeout(8 * 1000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST"); // 请求方式
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("connection", "keep-alive");
            conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary="
                + BOUNDARY);

            conn.setRequestProperty("APPVERSION", RxAppTool.getAppVersionName(context) + "");
            conn.setRequestProperty("OS", "ANDROID");
            conn.setRequestProperty("TOKEN", GlobalContext.getUserId());

            String sessionId = GlobalPreference.getInstance().getString(
                "session");
            // Reuses the session id stored under "session" in GlobalPreference; an empty value
            // sends no cookie.
            if (sessionId.length() > 0) {
                conn.setRequestProperty("Cookie",
                    "CAKEPHP=" + sessionId);
            }

            DataOutputStream dos = new DataOutputStream(
                conn.getOutputStream());
            StringBuffer sb;

            InputStream input;

            for (File file : files) {
                // Null or missing files are skipped silently; if none remain, only the closing
                // boundary is sent.
                if (file != null && file.exists()) {
                    sb = new StringBuffer();
                    sb.append(PREFIX).append(BOUNDARY).append(LINE_END);
                    sb.append("Content-Disposition: form-data; ").append("name=\"file\"").append("; filename=\"")
                        .append(file.getName()).append("\"").append(LINE_END);
                    // The part's content type is looked up from the file name in the platform's
                    // file name map.
                    sb.append("Content-Type: ")
                        .append(URLConnection.getFileNameMap().getContentTypeFor(file.getName()))
                        .append(" ; charset=UTF-8").append(LINE_END).append(LINE_END);

                    dos.write(sb.toString().getBytes());
                    input = new FileInputStream(file);
                    try {
                        byte[] bytes = new byte[1024];
                        int len;
                        // Copies the file in 1 KB chunks, so it is never held whole in memory.
                        while ((len = input.read(bytes)) != -1) {
                            dos.write(bytes, 0, len);
                        }
                    } finally {
                        input.close();
                    }
                    // This CRLF ends the part before the next boundary line or the closing one.
                    dos.write(LINE_END.getBytes());
                }
            }

            // For boundary B the body ends with "--B--\r\n".
            byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END)
                .getBytes(); // 数据结束标志
            dos.write(end_data);

            dos.flush();
            dos.close();
            int res = conn.getResponseCode();

            Log.e("Upload", "response code:" + res);
            // Only 200 reads a body. Any other code is recorded, and it or an exception leaves
            // result null.
            if (res != 200) {
                responseCode = res;
            } else {
                InputStream response = conn.getInputStream();
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                int ch;
                // Reads byte by byte and decodes only at the end as UTF-8, so multi-byte
                // characters are never split across reads.
                while ((ch = response.read()) != -1) {
                    buffer.write(ch);
                }
                response.close();
                result = buffer.toString("UTF-8");
                Trace.info("Upload result : " + result);

            }
        } catch (Exception e) {
            // -99 is the same value onUploadResult treats as "no code".
            responseCode = -99;
            e.printStackTrace();
        } finally {
            // Runs whether the upload succeeds or throws, so the connection is released in both
            // cases.
            if (conn != null) {
                conn.disconnect();
            }
        }

        return result;
    }


    /**
     * Lets the single-file constructor reuse the list constructor.
     */
    private static List<File> wrapFile(File file) {
        List<File> files = new ArrayList<File>();
        files.add(file);
        return files;
    }


    @Override
    protected String doInBackground(Void... arg0) {
        return upload();
    }

    @Override
    protected void onPostExecute(String result) {
        onUploadResult(result);
    }

    /**
     * A null or empty result calls onFailure with the recorded code. A body without a code (-99)
     * calls neither callback.
     * Code 0 calls onSuccess with the url as tag and the raw data string.
     */
    protected void onUploadResult(String result) {

        // A body that is not a JSON object throws JSONException, which is printed, and no callback
        // is called.
        if (TextUtil.allNotEmpty(result)) {
            try {
                final JSONObject object = new JSONObject(result);

                Integer code = object.optInt("code", -99);
                String data = object.optString("data");

                boolean hasCode = (code != -99);
                if (hasCode) {
                    if ((code) == 0) {
                        callback.onSuccess(url, data);
                    } else {
                        // The message is looked up in ErrorStatus by the server's code.
                        callback.onFailure(code,
                            ErrorStatus.getMsgByCode(code));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // After HTTP 500 this calls onFailure(500, message for 500); after an exception it
            // calls onFailure(-99, message for -99).
            callback.onFailure(responseCode, ErrorStatus.getMsgByCode(responseCode));
        }
    }

}
