/*
 * Runs one HttpUrlConRequest over HttpURLConnection and wraps the outcome in an HttpEngine.Result.
 * connect checks connectivity and builds the final URL. It then opens the connection, configures
 * it from the request's timeouts, headers and method, writes the JSON body for POST, and reads the
 * response. The opened connection is kept in a field because postData and retrieveResponse work on
 * it, so they can run only after setupConnection. Exceptions do not escape connect; each failure
 * path puts an error message on a Result instead.
 */
package com.obvalia.network.httpurlcon;

import com.obvalia.network.DispatchCenter;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.Util;
import com.obvalia.utils.ContextUtil;
import com.obvalia.utils.LogEx;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUrlConnection {
    protected static final String TAG = HttpUrlConnection.class.getName();

    /**
     * Set once by the constructor and read by every step of connect.
     */
    protected HttpUrlConRequest mRequest;
    /**
     * Assigned by connect; postData and retrieveResponse both depend on it being open.
     */
    protected HttpURLConnection mHttpUrlConnection;

    public HttpUrlConnection(HttpUrlConRequest request) {
        mRequest = request;
    }

    public HttpEngine.Result connect() {
        HttpEngine.Result result = null;

        // Without connectivity no connection is opened, and the Result carries only this message.
        if (!Util.isNetWorkConnected(ContextUtil.getContext())) {
            result = new HttpEngine.Result();
            result.setErrMsg("Network not reachable currently. Please try again.");
            return result;
        }

        try {
            String url = mRequest.getUrlWithGetParams();
            LogEx.i("Url: " + url);
            mHttpUrlConnection = setupConnection(url);

            // HttpURLConnection follows redirects by default, so the setting only changes when the
            // request disables it.
            if (!mRequest.isFollowRedirect()) {
                mHttpUrlConnection.setInstanceFollowRedirects(false);
            }

            if (HttpUrlConRequest.RequestType.POST.equals(mRequest.getRequestType())) {
                String postData = mRequest.getHttpPostBody();
                postData(postData);
            }

            result = retrieveResponse();

        } catch (IOException e) {
            result = new HttpEngine.Result();
            result.setErrMsg(e.getMessage());
            result.mUrl = mRequest.getUrlWithGetParams();
            DispatchCenter.exceptioinOnBaseUrl(mRequest.getUrlWithGetParams());
        } catch (Exception e) {
            result = new HttpEngine.Result();
            result.setErrMsg(e.getMessage());
        }

        return result;
    }

    private HttpURLConnection setupConnection(String urlString)
            throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(urlString).openConnection();
        setConnectionParams(connection);
        return connection;
    }

    private void setConnectionParams(HttpURLConnection connection) throws ProtocolException {
        // Headers and the method are set here, before anything connects, because HttpURLConnection
        // refuses request properties once connected.
        connection.setConnectTimeout(mRequest.getConnectionTimeout());
        connection.setReadTimeout(mRequest.getReadTimeout());
        connection.setUseCaches(false); // No caching

        Map<String, String> headers = mRequest.getHttpHeaders();
        if (headers != null) {
            // Set headers
            for (String headerKey : headers.keySet()) {
                connection.setRequestProperty(headerKey, headers.get(headerKey));
            }
        }

        String requestType = mRequest.getRequestType();
        // Throws ProtocolException for a method name it does not accept, and connect reports that
        // through its IOException branch.
        connection.setRequestMethod(requestType);

        // Every method other than GET, POST included, enables output so postData can obtain the
        // output stream.
        if (!HttpUrlConRequest.RequestType.GET.equals(requestType)) {
            connection.setDoOutput(true);
            connection.setDoInput(true);
        }
    }

    /**
     * Both headers must be set before getOutputStream, because opening the stream connects and
     * fixes the request headers. The writer goes to Util.closeSilently in finally; a
     * BufferedWriter only pushes its text into the stream when flushed or closed.
     */
    private void postData(String jsonData)
            throws IOException, SecurityException {
        // The length counts the UTF-8 encoded bytes, matching the charset the writer uses.
        mHttpUrlConnection.setRequestProperty("Content-Length", Integer.toString(jsonData.getBytes("UTF-8").length));
        mHttpUrlConnection.setRequestProperty("Content-Type",
                "application/json; charset=utf-8");

        BufferedWriter writer = null;
        try {
            OutputStream outputStream = mHttpUrlConnection.getOutputStream();
            writer = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
            writer.write(jsonData);
        } finally {
            Util.closeSilently(writer);
        }
    }

    /**
     * getInputStream throws IOException for statuses of 400 and above, so such responses end as
     * NETWORK_IO_ERROR with no body text, even though the status was read.
     */
    protected HttpEngine.Result retrieveResponse() {
        HttpEngine.Result result = new HttpEngine.Result();

        try {
            int reponseCode = mHttpUrlConnection.getResponseCode();

            LogEx.i(mRequest.getUrl() + "Response code: " + reponseCode);

            InputStream inputStream = mHttpUrlConnection.getInputStream();
            byte[] response = Util.toByteArray(inputStream);

            //deal with the result
            result._httpStatus = reponseCode;
            // The body is decoded as UTF-8 whatever charset the response declares.
            result._respondStr = new String(response, "UTF-8");
            try {
                // Only status 200 is parsed as JSON, and other success codes leave _obj unset.
                // Text that fails to parse yields an empty object and an error message, while the
                // raw text stays in _respondStr.
                if (reponseCode == HttpURLConnection.HTTP_OK) {
                    try {
                        result._obj = new JSONObject(result._respondStr);
                    } catch (JSONException e) {
                        result._obj = new JSONObject();
                        LogEx.w("json parse fail, _respondStr: " + result._respondStr);
                        result.setErrMsg("响应解析失败");
                    }
                }

                result.analyze(true);
            } finally {
                // Placed in this finally so the connection is released whether parsing or analyze
                // succeeds.
                mHttpUrlConnection.disconnect();
            }
        } catch (SocketTimeoutException ex) {
            result.setErrMsg(HttpUrlConError.ErrorCode.HTTP_GATEWAY_TIMEOUT.toString());
        } catch (IOException e) {
            result.setErrMsg(HttpUrlConError.ErrorCode.NETWORK_IO_ERROR.toString());
        } catch (OutOfMemoryError e) {
            result.setErrMsg(HttpUrlConError.ErrorCode.OUT_OF_MEMORY_ERROR.toString());
        } catch (Exception ex) {
            result.setErrMsg(HttpUrlConError.ErrorCode.UNKNOWN_ERROR.toString());
        }
        return result;
    }
}
