/*
 * A long-lived thread keeps one push connection open. run loops until close: it idles while the
 * status is END and, after startPush, resolves a route, connects a plain or TLS socket, sends a
 * SYN and reads framed protobuf Talks until the connection drops, then retries with exponential
 * backoff. handleData turns incoming Talks into local broadcasts for the client id, business
 * payloads and heartbeats. The install id sent in the SYN comes from a hash-checked JSON file on
 * disk or from the server. checkHeartbeat, called from outside, sends heartbeats and closes a
 * socket whose heartbeat went unanswered, which ends the read and makes run reconnect.
 */
package cn.weldalor.push;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.weldalor.push.client.PushManager;
import cn.weldalor.push.service.L;
import cn.weldalor.push.service.Util;

import com.obvalia.log.LogManager;
import com.obvalia.log.SockerConnectListener;
import com.obvalia.network.DispatchCenter;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.ThreadPool;
import com.obvalia.utils.ContextUtil;
import com.obvalia.utils.PathManager;
import com.obvalia.utils.Route;
import com.obvalia.utils.permission.PermissionHelper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.james.mime4j.util.ByteArrayBuffer;
import org.json.JSONException;
import org.json.JSONObject;

import jalsalix.Push;
import jalsalix.Push.Talk;

public class MessageThread extends Thread {


    /**
     * If a heartbeat was sent and nothing has arrived within 60 s after it, checkHeartbeat closes
     * the socket.
     */
    private static final long HEARTBEAT_RESP_TIMEOUT = 60000L;
    /**
     * Cap for the reconnect backoff in run: the sleep doubles from 2 s on each counted pass until
     * it would exceed this 2-minute limit.
     */
    private static final long MAX_RETRY_INTERVAL = 120000L;
    /**
     * PUSHING or END. It starts at END, so run only idles until startPush; it is atomic because
     * startPush and stopPush are called from other threads.
     */
    final AtomicInteger mStatus = new AtomicInteger(END);
    /**
     * Set by close; run exits at the top of its next pass.
     */
    private boolean mClosed;
    InputStream mInputStream;
    OutputStream mOutputStream;
    Route mRoute = null;
    /**
     * Replaced on every connect attempt. stopPush, checkHeartbeat and handleData close it to break
     * the blocking read in readData.
     */
    public Socket mSocket;
    /**
     * True from a SYNACK until the end of that connection. It gates heartbeats and tells run
     * whether to keep the route for the next attempt.
     */
    public boolean mIsPushReady;
    String mClientId;
    Context mContext;
    private String mInstallId;
    /**
     * Passes since the last reset; startPush and any BUSSINESS or HEART Talk reset it, and the top
     * of run turns it into the backoff sleep.
     */
    private int mRetryCount;
    /**
     * elapsedRealtime of the last heartbeat sent and of the last Talk parsed; checkHeartbeat
     * compares them to spot an unanswered heartbeat.
     */
    private long mLastSendHeartbeatRealtime;
    private long mLastReceivePushRealtime;
    /**
     * Main-looper handler for the heartbeat timer, created on the first connect.
     */
    private Handler mHandler;
    /**
     * Size of each read chunk in readData.
     */
    static final int DATA_SIZE = 1024;
    /**
     * A single zero byte ends every frame; readData closes the socket when a frame's last byte is
     * not 0.
     */
    static final byte[] PALLET = new byte[]{0};
    /**
     * JSON keys of the saved install id file: KEY_CODE holds the hash check, and KEY_INSTALL_ID
     * holds the id itself.
     */
    private static final String KEY_CODE = "0";
    private static final String KEY_INSTALL_ID = "1";
    private static final String INSTALL_ID_FILE_SUFFIX = ".install_id_new";
    /**
     * One empty file per delivered business msg id, used to drop duplicates.
     */
    File mMsgIdDir;

    /**
     * Static, so the listener set by the last constructed instance is the one reported to.
     */
    private static SockerConnectListener socketConnectListener;

    static final int PUSHING = 1;
    static final int END = 2;

    public MessageThread(Context context) {
        mContext = context;
        String msgIdPath = PathManager.instance().dataDir() + "msg_id";
        mMsgIdDir = new File(msgIdPath);
        // Creates the marker directory up front so handleData can add files to it.
        if (!mMsgIdDir.exists()) {
            mMsgIdDir.mkdir();
        }
        socketConnectListener = LogManager.getNetStatsLogger();
    }

    /**
     * Hex MD5 of a fixed prefix plus the id. It is stored next to the id, so an edited or damaged
     * file fails isValidInstallId.
     */
    private String genCode(String installId) {
        return Util.toMD5Hex("is03wq" + installId);
    }

    /**
     * Lookup order: the mInstallId field, then the saved files via getSavedInstallId, then the
     * server. Only a non-empty id from the server is written back to disk; when every source
     * fails, the result is null or empty, and run skips the pass.
     */
    private String getInstallId() throws IOException, JSONException {
        if (!TextUtils.isEmpty(mInstallId)) {
            return mInstallId;
        }
        String installId = getSavedInstallId(mContext);
        if (TextUtils.isEmpty(installId)) {
            installId = getInstallIdFromNet();
            if (!TextUtils.isEmpty(installId)){
                saveInstallId(installId);
                L.v(hintText(installId));
            }
        }
        return installId;
    }

    /**
     * Any failure, including a reply that is not JSON, returns an empty string; a reply without
     * installid also gives empty, because optString defaults to it.
     */
    private String getInstallIdFromNet(){
        HttpEngine httpEngine = HttpEngine.getHttpEngine(ContextUtil.getContext());
        try {
            HttpEngine.Result result = httpEngine.httpPost("/route/installid/:" + ContextUtil.getContext().getPackageName(), null);
            JSONObject json = new JSONObject(result._respondStr);
            return json.optString("installid");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The data-dir copy is always written; the persistent-dir copy is written only with storage
     * permission, and it is the fallback getSavedInstallId reads when the data-dir file is missing
     * or invalid.
     */
    private void saveInstallId(String installId) throws JSONException {
        JSONObject json = new JSONObject();
        json.put(KEY_CODE, genCode(installId));
        json.put(KEY_INSTALL_ID, installId);
        File installIdFile = new File(PathManager.instance().dataDir() + PushManager.sAppId + INSTALL_ID_FILE_SUFFIX);
        Util.saveToFile(json, installIdFile);
        if (PermissionHelper.instance().checkStoragePermission(mContext)) {
            File persistentInstallIdFile = new File(PathManager.instance().persistentDir() + PushManager.sAppId + INSTALL_ID_FILE_SUFFIX);
            Util.saveToFile(json, persistentInstallIdFile);
        }
    }

    String hintText(String installId) {
        return "MessageThread get install id " + installId + " from inner disk";
    }

    /**
     * Tries the data-dir file first, then the persistent-dir copy if storage permission is
     * granted; returns null when neither holds a valid id. A valid persistent copy is not copied
     * back to the data dir here.
     */
    private String getSavedInstallId(Context context) {
        File currentDirInstallIdFile = new File(PathManager.instance().dataDir() + PushManager.sAppId + INSTALL_ID_FILE_SUFFIX);
        String installId = getInstallIdFromFile(currentDirInstallIdFile);
        if (!TextUtils.isEmpty(installId)){
            L.v(hintText(installId));
            return installId;
        }

        if (PermissionHelper.instance().checkStoragePermission(context)) {
            File persistentInstallIdFile = new File(PathManager.instance().persistentDir() + PushManager.sAppId + INSTALL_ID_FILE_SUFFIX);
            installId = getInstallIdFromFile(persistentInstallIdFile);
            if (!TextUtils.isEmpty(installId)){
                L.v(hintText(installId));
                return installId;
            }
        }

        return null;
    }

    /**
     * An empty code, an empty id, or a code that doesn't match genCode of the id all count as
     * invalid.
     */
    private boolean isValidInstallId(String code, String installId) {
        if (TextUtils.isEmpty(code)
                || TextUtils.isEmpty(installId)
                || !code.equals(genCode(installId))) {
            L.v("MessageThread get invalid install id " + installId + " from disk");
            return false;
        }
        return true;
    }

    /**
     * A null result from Util.loadFromFile gives null; absent keys come back from optString as
     * empty strings, which fail validation.
     */
    private String getInstallIdFromFile(File file) {
        String installId = null;
        JSONObject json = Util.loadFromFile(file);
        if (null != json) {
            String code = json.optString(KEY_CODE);
            installId = json.optString(KEY_INSTALL_ID);
            if (!isValidInstallId(code, installId)) {
                installId = null;
            }
        }
        return installId;
    }

    /**
     * Both kinds come back unconnected; run sets the timeout and connects.
     */
    private Socket createSocket() throws Exception {
        L.v("useTLS: " + mRoute.useTLS());
        if (mRoute.useTLS()) {
            return createSSLSocket();
        } else {
            return new Socket();
        }
    }

    /**
     * Builds a TLS context around the trust manager below and returns an unconnected socket from
     * its factory.
     */
    private Socket createSSLSocket() throws Exception {
        TrustManager[] trustManagers = new TrustManager[]{new X509TrustManager() {

            @Override
            public void checkClientTrusted(X509Certificate[] chain,
                                           String authType) throws CertificateException {

            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain,
                                           String authType) throws CertificateException {
                if (chain == null || chain.length == 0) {
                    throw new CertificateException("No Certificate Is Provided");
                }
                try {
                    InputStream inputStream = new FileInputStream("");
                    CertificateFactory cf = CertificateFactory.getInstance("X.509");
                    X509Certificate targetCert = (X509Certificate) cf.generateCertificate(inputStream);
                    inputStream.close();
                    for (X509Certificate cert : chain) {
                        cert.verify(targetCert.getPublicKey());
                    }
                } catch (Exception e) {
                    checkWithDefaultTrust(chain, authType);
                }
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }
        };
        SSLContext sslcontext = SSLContext.getInstance("TLS");
        sslcontext.init(null, trustManagers, null);
        SSLSocketFactory ssf = sslcontext.getSocketFactory();
        return ssf.createSocket();
    }

    /**
     * Checks the chain with the platform's default trust managers, where a null KeyStore selects
     * the system store. The first X509TrustManager found decides; failing to find one, or to set
     * up the factory, becomes a CertificateException.
     */
    private static void checkWithDefaultTrust(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    ((X509TrustManager) tm).checkServerTrusted(chain, authType);
                    return;
                }
            }
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No default trust manager");
    }

    /**
     * Reads the stream to its end into one array. An IOException is printed and the bytes read so
     * far are returned; handleData uses this to gunzip payloads.
     */
    public static byte[] readByteStream(InputStream source) {
        byte[] bytes = new byte[1024];
        ByteArrayBuffer bab = new ByteArrayBuffer(1024);
        int length = -1;
        try {
            while ((length = source.read(bytes)) != -1) {
                bab.append(bytes, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bab.toByteArray();
    }

    /**
     * Synchronized so a heartbeat written from a pool thread can't interleave its bytes with a SYN
     * or ACK written by the reader thread. Returns false on IOException; callers here ignore the
     * result.
     */
    public synchronized boolean write(Push.Talk talk) {
        L.v("MessageThread talk=%s", talk);
        boolean wRet;
        try {
            // frame: varint length + protobuf body + 0 terminator
            byte[] dataBytes = talk.toByteArray();
            byte[] varintBytes;
            // For a 300-byte body the varint prefix is two bytes, so 303 bytes go out: prefix,
            // body, then the PALLET zero.
            varintBytes = Util.writeUInt32Variant(dataBytes.length);
            byte[] allBytes = Util.byteMerger(varintBytes, dataBytes);
            allBytes = Util.byteMerger(allBytes, PALLET);
            mOutputStream.write(allBytes);
            mOutputStream.flush();
            String allBytesString = new String(allBytes, StandardCharsets.UTF_8);
            L.v("MessageThread.write,dataLength=%d,all=%s,allString=%s",
                    dataBytes.length, Arrays.toString(allBytes), allBytesString);
            wRet = true;
        } catch (IOException e) {
            e.printStackTrace();
            wRet = false;
        }
        return wRet;
    }

    @Override
    public void run() {
        while (!mClosed) {
            int retryCount = mRetryCount;
            if (retryCount > 0) {
                // Backoff uses the count read at the start of this pass: 1 gives 2 s, 2 gives 4 s,
                // 6 gives 64 s, and 7 or more hits the 120 s cap. startPush interrupts this sleep
                // so the connect starts at once.
                long sleepMillis = Math.min(MAX_RETRY_INTERVAL, (long) (1000 * Math.pow(2, retryCount)));
                L.v("MessageThread sleep begin:%s", sleepMillis);
                try {
                    sleep(sleepMillis);
                } catch (InterruptedException e) {
                    L.v("MessageThread sleep interrupted");
                }
            }
            // Counted before any work, so idle passes while END also raise the backoff; an idle
            // thread ends up checking only every 120 s.
            mRetryCount++;
            if (!needPushing()) {
                L.v("MessageThread do not need push, continue");
                continue;
            }
            // Cancels the previous connection's heartbeat timer before a new attempt.
            stopHeartbeat();
            try {
                // A route survives across passes only when the last connection got a SYNACK and no
                // REROUTE arrived; otherwise it is resolved again here.
                if (mRoute == null) {
                    String installid = getInstallId();
                    if (TextUtils.isEmpty(installid)) {
                        continue;
                    }
                    L.v("MessageThread begin get route");
                    // Built up front, but fetched only below, when DispatchCenter still has no
                    // endpoint.
                    String url = PushManager.sRouteUrl + "?";
                    url += "installid=" + installid;
                    url += "&tls=true"; //是否获取支持ssl连接点
                    url += "&bare=true"; //是否获取支持裸tcp连接点
                    url += "&app=" + PushManager.sAppId;
                    url += "&ts=" + System.currentTimeMillis();
                    L.v("route url: " + url);
                    // Waits up to about 10.4 s for DispatchCenter to have an endpoint before
                    // reading it.
                    getRoute(0);
                    mRoute = DispatchCenter.getCurEndPoint();
                    if (mRoute == null) {
                        try {
                            // Fallback: build the route from the route service's reply; a failure
                            // leaves mRoute null, and the pass is retried after backoff.
                            mRoute = new Route(Util.getStringFromUrl(mContext, url));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (mRoute == null) continue;
                    }
                }
                L.v("MessageThread route:%s", mRoute);
                // A socket still connected from an earlier pass is closed before it is replaced.
                if (mSocket != null && mSocket.isConnected()) {
                    L.v("MessageThread origin mSocket connected,force close");
                    Util.closeSocket(mSocket);
                }
                mSocket = createSocket();
                // Read timeout of two heartbeat intervals, for example 120000 ms for a 60000 ms
                // interval: a server silent that long makes the blocking read throw and ends the
                // connection.
                mSocket.setSoTimeout(2 * ((int) mRoute.mHeartbeatInterval));
                try {
                    mSocket.connect(new InetSocketAddress(mRoute.mHostIp, mRoute.mHostPort), 20 * 1000);
                    String serverHost = mSocket.getInetAddress().getHostAddress();
                    if (null == serverHost) {
                        serverHost = "";
                    }
                    if (null != socketConnectListener) {
                        socketConnectListener.onSocketConnectSuccess(mRoute.mConnect, mRoute.mHostIp, serverHost);
                    }
                } catch (Exception e) {
                    // On connect failure the endpoint is reported to DispatchCenter and mRoute is
                    // cleared, so the next pass picks a route anew; getInetAddress of an
                    // unconnected socket is null, so serverHost normally stays empty.
                    DispatchCenter.exceptioinOnEndPoint(mRoute);
                    String serverHost = "";
                    try {
                        serverHost = mSocket.getInetAddress().getHostAddress();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    if (null != socketConnectListener) {
                        socketConnectListener.onSocketConnectFail(mRoute.mConnect, mRoute.mHostIp, serverHost);
                    }
                    L.v("MessageThread.run e=%s", e.toString());
                    mRoute = null;
                    continue;
                }
                mInputStream = mSocket.getInputStream();
                mOutputStream = mSocket.getOutputStream();
                // The id is looked up again after connecting; an empty result skips to the next
                // pass without sending a SYN.
                String installId = getInstallId();
                if (TextUtils.isEmpty(installId)) {
                    continue;
                }
                // The SYN carries network type, install id, app id, version and client type; the
                // server's SYNACK reply sets mIsPushReady in handleData.
                Talk synTalk = Push.Talk.newBuilder()
                        .setType(Push.Talk.ProType.SYN)
                        .setNettype(Util.getNetworkTypeDescription(mContext))
                        .setInstallid(installId)
                        .setAppid(PushManager.sAppId)
                        .setClientver(PushManager.sAppVer)
                        .setClienttype("android")
                        .build();
                write(synTalk);
                // The heartbeat timer fires at half the route interval, for example every 30000 ms
                // for a 60000 ms interval.
                long delayMillis = (long) (mRoute.mHeartbeatInterval * 0.5);
                startHeartbeat(delayMillis);
                // Blocks this thread until stopPush, an error, a closed socket or end of stream.
                readData();
            } catch (Exception e) {
                // Any failure in the pass, including a read timeout or a socket closed from
                // another thread, ends only this pass.
                L.v("MessageThread send begin. Exception at PushHandler(START) ");
                L.exception(e);
            }

            // A connection that never got a SYNACK drops its route so the next pass resolves a new
            // one; a ready one keeps it for a quick reconnect.
            if (!mIsPushReady) {
                mRoute = null;
            }
            mIsPushReady = false;
            try {
                // Every pass that doesn't continue early announces the broken connection with the
                // action id, even when stopPush ended it.
                LocalBroadcastManager.getInstance(PushManager.sApp).sendBroadcast(new Intent(PushManager.getActionBroken()).putExtra("aid", PushManager.getActionId()));
                L.v("MessageThread end read data");
            } catch (RuntimeException err) {
                err.printStackTrace();
            }
        }
    }

    /**
     * Recursive poll: each call sleeps 200 ms and recurses while no endpoint exists and index is
     * at most 50, so calls 0 through 51 give at most 52 sleeps. An interrupt stops the polling
     * early.
     */
    private void getRoute(int index) {
        if (DispatchCenter.getCurEndPoint() == null) {
            try {
                sleep(200);
                if (DispatchCenter.getCurEndPoint() == null
                        && index <= 50) {
                    getRoute(index + 1);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each run clears every pending post on the handler before re-posting itself, so however often
     * startHeartbeat is called, only one timer chain stays alive. It only sends a local broadcast
     * with a fixed action and writes nothing to the socket.
     */
    private void startHeartbeat(final long intervalMillis) {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("MessageThread.heartbeat", "heartbeat running");
                mHandler.removeCallbacksAndMessages(null);
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("cn.xc_common.push.heartbeat"));
                mHandler.postDelayed(this, intervalMillis);
            }
        }, intervalMillis);
    }

    /**
     * Removes the timer chain and any other post on the shared handler.
     */
    private void stopHeartbeat() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Accumulates bytes in byteArray and peels off complete frames; a partial frame stays there
     * until the next read completes it.
     */
    void readData() throws IOException {
        byte[] byteArray = new byte[]{};
        byte[] buffer = new byte[DATA_SIZE];
        int count;
        while (needPushing()) {
            count = mInputStream.read(buffer);
            L.v("MessageThread.readData read:%s", count);
            if (count < 0) {
                L.v("MessageThread.readData very break,count < 0");
                break;
            }
            byteArray = Util.byteMerger(byteArray, buffer, count);
            L.v("ClientPush.readData Util.byteMerger,data.length=%d,data=%s,buffer.length=%d", byteArray.length, byteArray.toString(), DATA_SIZE);
            while (byteArray.length > 0) {
                Pair<Long, Integer> varInt = Util.readRawVarint64(byteArray);
                // A negative length from readRawVarint64 is taken as an incomplete prefix, so more
                // bytes are read.
                if (varInt.first < 0L) {
                    L.v("MessageThread.readData break,varInt.first");
                    break;
                }
                // second is the prefix size and first the body size: first 300 and second 2 give a
                // 303-byte frame, with the body at 2 to 301 and the zero at 302.
                int totalLength = (int) (varInt.first + varInt.second + 1);
                // The frame is not complete yet, so the loop waits for more data.
                if (byteArray.length < totalLength) {
                    L.v("MessageThread.readData break,data.length=%d,totalLength=%d", byteArray.length, totalLength);
                    break;
                }
                // A non-zero terminator means the stream is out of step, so the socket is closed
                // and reading stops.
                if (byteArray[totalLength - 1] != 0) {
                    L.v("MessageThread.readData very break,data[%d - 1]=%d,data=%s", totalLength, byteArray[totalLength - 1], byteArray.toString());
                    Util.closeSocket(mSocket);
                    return;
                }
                byte[] palOfBytes = Arrays.copyOfRange(byteArray, varInt.second, (int) (varInt.second + varInt.first));
                // A body that fails to parse throws out of readData and ends this connection.
                Talk talk = Push.Talk.parseFrom(palOfBytes);
                L.v("MessageThread.readData talk=%s", talk);
                if (talk != null) {
                    // Any parsed Talk counts as traffic for checkHeartbeat, not only HEART.
                    mLastReceivePushRealtime = SystemClock.elapsedRealtime();
                    try {
                        // Failures while handling a Talk are logged and swallowed, so one bad
                        // message doesn't drop the connection.
                        handleData(talk);
                    } catch (Throwable throwable) {
                        L.v("MessageThread.readData throwable=%s", throwable.toString());
                        throwable.printStackTrace();
                    }
                }
                // Drops the consumed frame and keeps any bytes of the next one.
                byteArray = Arrays.copyOfRange(byteArray, totalLength, byteArray.length);
                L.v("MessageThread.readData Arrays.copyOfRange end,totalLength=%d,data.length=%d,data=%s", totalLength, byteArray.length, byteArray);
            }
        }
        // Reached when needPushing turns false or the stream ends; the socket is closed either
        // way.
        Util.closeSocket(mSocket);
    }

    void handleData(Talk talk) throws IOException {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(PushManager.sApp);
        switch (talk.getType()) {
            case SYNACK:
                // The connection counts as ready only from this point; the client id is passed on
                // by local broadcast.
                mIsPushReady = true;
                mClientId = talk.getClientid();
                L.v("MessageThread clientId:" + mClientId);
                Log.i("push", "clientID: " + mClientId);
                Intent intent = new Intent(PushManager.getActionClientId()).putExtra("aid", PushManager.getActionId()).putExtra("client_id", mClientId);
                localBroadcastManager.sendBroadcast(intent);
                break;
            case BUSSINESS:
                // For a business message the ACK is written first, even for a duplicate, and the
                // payload is delivered at most once per marker file.
                mRetryCount = 0;
                long msgId = talk.getMsgid();
                byte[] buffer;
                Talk ack = Talk.newBuilder().setType(Talk.ProType.ACK).setAckmsgid(msgId).setDatatype(talk.getDatatype()).build();
                write(ack);
                File msgIdFile = new File(mMsgIdDir, Long.toString(msgId));
                // An existing marker named by the msg id means the message was delivered before,
                // so the broadcast is skipped.
                if (!msgIdFile.exists()) {
                    byte[] bussdata = talk.getBussdata().toByteArray();
                    // Ziptype 1 is gunzipped; any other type is passed through as is.
                    if (talk.getZiptype() == 1) {
                        GZIPInputStream gzipInputStream = new GZIPInputStream(new ByteArrayInputStream(bussdata));
                        buffer = readByteStream(gzipInputStream);
                    } else {
                        buffer = bussdata;
                    }
                    Intent intent2;
                    intent2 = new Intent(PushManager.getActionPush())
                            .putExtra("aid", PushManager.getActionId())
                            .putExtra("data", buffer)
                            .putExtra("dt", talk.getDatatype())
                            .putExtra("msg_id", talk.getMsgid());
                    localBroadcastManager.sendBroadcast(intent2);
                    try {
                        // The marker is created after the broadcast; an IOException here is
                        // ignored, so a re-sent message would be delivered again.
                        msgIdFile.createNewFile();
                    } catch (IOException err) {

                    }
                    // Util.deleteExceededFiles is called with 50 to bound the marker directory.
                    Util.deleteExceededFiles(mMsgIdDir, 50);
                }
                break;
            case HEART:
                mRetryCount = 0;
                sendBroadcastHeartbeat();
                break;
            case ERR:
                L.v("MessageThread send begin. GOT ERROR,talk=%s", talk.toString());
                // Closing the socket ends readData; run keeps the route only if this connection
                // had been ready.
                Util.closeSocket(mSocket);
                break;
            case REROUTE:
                // Clears the route even on a ready connection, so the next pass resolves a new
                // endpoint.
                mRoute = null;
                L.v("MessageThread send begin. GOT RE_ROUTE");
                Util.closeSocket(mSocket);
                break;
            default:
        }
    }

    private void sendBroadcastHeartbeat() {
        LocalBroadcastManager.getInstance(PushManager.sApp).sendBroadcast(new Intent(PushManager.getActionHeartbeat())
                .putExtra("aid", PushManager.getActionId()));
    }

    /**
     * First comes the dead-connection check: when the last heartbeat sent is newer than the last
     * Talk received and over 60 s old, the socket is closed and nothing is sent. Otherwise, once
     * the connection is ready, a heartbeat is sent if forced or if 0.6 of the route interval has
     * passed; with a 60000 ms interval and a last send at 100000, a call at 136000 or later sends.
     */
    public void checkHeartbeat(boolean forceSend) {
        long curRealtime = SystemClock.elapsedRealtime();
        L.v("MessageThread.checkHeartbeat, sendRealtime: " + mLastSendHeartbeatRealtime + ", recvRealtime: " + mLastReceivePushRealtime + ", curRealtime: " + curRealtime);
        if (mLastSendHeartbeatRealtime > mLastReceivePushRealtime) {
            long time = curRealtime - this.mLastSendHeartbeatRealtime;
            if (time > HEARTBEAT_RESP_TIMEOUT) {
                L.v("MessageThread.checkHeartbeat, time=%d, kHeartbeatRespTimeout=%d", time, HEARTBEAT_RESP_TIMEOUT);
                Util.closeSocket(mSocket);
                return;
            }
        }
        if (!mIsPushReady) {
            return;
        }
        if (forceSend || mLastSendHeartbeatRealtime + mRoute.mHeartbeatInterval * 0.6 <= curRealtime) {
            L.v("MessageThread.checkHeartbeat, send heartbeat");
            mLastSendHeartbeatRealtime = curRealtime;
            sendHeartbeat();
        }
    }

    /**
     * Keeps socket writes off the main thread: from the main looper the heartbeat goes to the
     * shared pool, otherwise it is written on the calling thread.
     */
    private void sendHeartbeat() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ThreadPool.getExecuterService().execute(new Runnable() {
                @Override
                public void run() {
                    write(Push.Talk.newBuilder().setType(Talk.ProType.HEART).build());
                }
            });
        } else {
            write(Push.Talk.newBuilder().setType(Talk.ProType.HEART).build());
        }
    }

    /**
     * Resets the backoff and interrupts run's sleep so the connect starts at once.
     */
    public void startPush() {
        mRetryCount = 0;
        mStatus.set(PUSHING);
        interrupt();
    }

    /**
     * Closing the socket unblocks readData, whose loop then sees END and stops; the thread keeps
     * running and idles.
     */
    public void stopPush() {
        mStatus.set(END);
        Util.closeSocket(mSocket);
    }

    /**
     * Ends the thread for good: run stops at the top of its next pass.
     */
    public void close() {
        mClosed = true;
        stopPush();
    }

    public boolean needPushing() {
        return mStatus.get() == PUSHING;
    }
}
