/*
 * Keeps a long-lived push connection alive on its own thread. run loops until close(), backing off
 * between attempts; each attempt resolves an install id and a route, opens a plain or TLS socket,
 * sends a SYN and then reads frames until the socket ends. Every frame is a varint length, a
 * protobuf Talk and one zero byte; write builds frames that way and readData splits them.
 * handleData turns received talks into local broadcasts, acks business messages and records their
 * ids on disk to drop repeats. startPush and stopPush flip the shared mStatus that both loops
 * check, and closing the socket from any thread ends the current read so the loop reconnects.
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
import cn.weldalor.push.service.PushLog;
import cn.weldalor.push.service.PushUtil;

import com.obvalia.log.LogManager;
import com.obvalia.log.SocketConnectListener;
import com.obvalia.network.BackgroundTask;
import com.obvalia.network.HostScheduler;
import com.obvalia.network.HttpEngine;
import com.obvalia.utils.ContextHolder2;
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
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

import jalsalix.Push;
import jalsalix.Push.Talk;

/**
 * 创建一个Socket长连接，并定时发送心跳包给后台，维持长连接。
 * 此外，当收到后台返回的消息时，解析数据并通过本地广播转发；
 */

public class PushThread extends Thread {

    /**
     * Values of mStatus: PUSHING keeps the run and read loops connecting, END makes them idle.
     */
    static final int PUSHING = 1;
    static final int END = 2;

    // heartbeat response timeout, reset socket and reconnect if timeout
    private static final long HEARTBEAT_RESP_TIMEOUT = 60000;
    // max retry interval
    private static final long MAX_RETRY_INTERVAL = 2 * 60 * 1000;
    /**
     * JSON keys of the saved install-id file: "0" holds the check code, "1" the id itself.
     */
    private static final String STR_KEY_CODE = "0";
    private static final String STR_KEY_INSTALL_ID = "1";
    /**
     * Static and reassigned by every constructor call, so the latest instance's logger serves all
     * instances.
     */
    private static SocketConnectListener socketConnectListener;
    final AtomicInteger mStatus = new AtomicInteger(END);
    public Socket mSocket;
    InputStream mInputStream;
    OutputStream mOutputStream;
    Route mRoute = null;
    /**
     * Trailing byte appended to every outgoing frame; readData requires the same zero byte at the
     * end of each incoming frame.
     */
    static final byte[] PALLET = new byte[]{0};
    /**
     * Chunk size for socket reads and for draining the gzip stream.
     */
    static final int DATA_SIZE = 1024;
    Context mContext;
    // push client id
    String mClientId;
    private Handler mHandler;
    private boolean mClosed;
    private int mRetryCount;
    // remember last heartbeat sent timestamp
    private long mLastSendHeartbeatRealtime;
    // remember last push message received timestamp
    private long mLastReceivePushRealtime;
    // saves msgid to deal with repeated msg
    File mMsgIdDir;
    /**
     * Returned directly by getInstallId when non-empty.
     */
    private String mInstallId;
    private static final String STR_INSTALL_ID_NEW = ".install_id_new";

    public PushThread(Context context) {
        mContext = context;
        // Directory of empty marker files, one per received business message id, used to drop
        // duplicates.
        mMsgIdDir = new File(PathManager.instance().dataDir() + "msg_id");
        if (!mMsgIdDir.exists()) {
            mMsgIdDir.mkdir();
        }

        socketConnectListener = LogManager.getNetStatsLogger();
    }

    /**
     * Set when a SYNACK arrives and cleared after each connection ends; checkHeartbeat only sends
     * heartbeats while it is true.
     */
    public boolean mIsPushReady;

    private Socket createSSLSocket() throws Exception {
        SSLContext sc = SSLContext.getInstance("TLS");
        // Null arguments select the platform's default key managers, trust managers and random
        // source.
        sc.init(null, null, null);
        SSLSocketFactory f = sc.getSocketFactory();

        // Returns an unconnected socket; run connects it and then checks the host name itself.
        return f.createSocket();
    }


    /**
     * The route decides the transport, so mRoute must be set before this is called.
     */
    private Socket createSocket() throws Exception {
        PushLog.v("useTLS: " + mRoute.useTLS());
        if (mRoute.useTLS()) {
            return createSSLSocket();
        } else {
            return new Socket();
        }
    }

    /**
     * The code is the MD5 hex of a fixed string prefixed to the install id; it is stored beside
     * the id and recomputed on load to reject edited or corrupt files.
     */
    private String genCode(String installId) {
        String secret = "is03wq";
        return PushUtil.toMD5Hex(secret + installId);
    }

    /**
     * Lookup order is the in-memory field, then the saved files, then the server; an id fetched
     * from the server is saved to disk, and an empty result makes run skip the attempt.
     */
    private String getInstallId() throws IOException, JSONException {
        if (!TextUtils.isEmpty(mInstallId)) {
            return mInstallId;
        }
        String installId = getSavedInstallId(mContext);
        if (TextUtils.isEmpty(installId)) {
            // get new install id from net
            installId = getInstallIdFromNet();
            if (!TextUtils.isEmpty(installId)) {
                saveInstallId(installId);
                PushLog.v(hintText(installId));
            }
        }
        return installId;
    }

    /*
        保存到文件中的json
        {
            "0":md5(installId),
            "1":installId,
        }
     */
    private String getInstallIdFromFile(File file) {
        // A missing or unparsable file yields null here, and an id whose code does not match is
        // also treated as absent.
        JSONObject object = PushUtil.loadFromFile(file);
        if (object == null) {
            return null;
        }
        String code = object.optString(STR_KEY_CODE);
        String installId = object.optString(STR_KEY_INSTALL_ID);
        if (isValidInstallId(code, installId)) {
            return installId;
        }
        return null;
    }

    /**
     * Any failure, including a response without "installid", leaves the result empty rather than
     * throwing.
     */
    private String getInstallIdFromNet() {
        String installId = "";
        Context context = ContextHolder2.getContext();

        HttpEngine engine = HttpEngine.getHttpEngine(context);
        try {
            HttpEngine.Result ret = engine.httpPost("/route/installid/:" + ContextHolder2.getContext().getPackageName(), null);
            String json = ret._respondStr;
            JSONObject jsonObject = new JSONObject(json);
            installId = jsonObject.optString("installid");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return installId;
    }

    /**
     * Waits for HostScheduler to supply an endpoint, polling every 200 ms. Calls with waitTimeout
     * 0 through 51 each sleep once, so the wait is at most 52 sleeps, about 10.4 s. An interrupt
     * ends the wait early.
     */
    private void getRoute(int waitTimeout) {
        if (HostScheduler.getCurEndPoint() == null) {
            try {
                Thread.sleep(200);
                if (HostScheduler.getCurEndPoint() == null && waitTimeout <= 50) {
                    getRoute(waitTimeout + 1);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取savedInstallId
     *
     * @param context
     * @return 如果文件不存在则返回null
     */
    private String getSavedInstallId(Context context) {
        // get install id from inner disk
        String installId = getInstallIdFromFile(new File(PathManager.instance().dataDir() + PushManager.sAppId + STR_INSTALL_ID_NEW));
        // The app's private data directory is checked first; external storage is consulted only
        // with storage permission.
        if (!TextUtils.isEmpty(installId)) {
            PushLog.v(hintText(installId));
            return installId;
        }

        // if external storage permission is granted, get install id from external storage
        if (PermissionHelper.instance().checkStoragePermission(context)) {
            String path = PathManager.instance().persistentDir();
            installId = getInstallIdFromFile(new File(path + PushManager.sAppId + STR_INSTALL_ID_NEW));
            if (!TextUtils.isEmpty(installId)) {
                PushLog.v(hintText(installId));
                return installId;
            }
        }

        return null;
    }

    /**
     * An empty code or id counts as invalid, as does any code that differs from the recomputed
     * MD5.
     */
    private boolean isValidInstallId(String code, String installId) {
        if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(installId)) {
            String genCode = genCode(installId);
            if (code.equals(genCode)) {
                return true;
            }
        }

        PushLog.v("MessageThread get invalid install id " + installId + " from disk");
        return false;
    }


    /**
     * 从一个输入流中将数据读出来转成byte[]
     *
     * @param inputStream
     * @return
     */
    public static byte[] readByteStream(InputStream inputStream) {
        // Reads to end of stream; an IOException is logged and whatever was read before it is
        // returned.
        byte[] b = new byte[DATA_SIZE];
        org.apache.james.mime4j.util.ByteArrayBuffer baos = new org.apache.james.mime4j.util.ByteArrayBuffer(
                DATA_SIZE);
        try {
            int readSize;
            while ((readSize = inputStream.read(b)) != -1) {
                baos.append(b, 0, readSize);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return baos.toByteArray();
    }

    /**
     * The same JSON is written to internal storage and, with storage permission, to the persistent
     * external directory, so the id survives clearing app data when that copy exists.
     */
    private void saveInstallId(String installId) throws JSONException {
        JSONObject object = new JSONObject();
        String code = genCode(installId);
        object.put(STR_KEY_CODE, code);
        object.put(STR_KEY_INSTALL_ID, installId);
        // save to inner disk
        String path = PathManager.instance().dataDir();
        PushUtil.saveToFile(object, new File(path + PushManager.sAppId + STR_INSTALL_ID_NEW));
        // save to external storage
        if (PermissionHelper.instance().checkStoragePermission(mContext)) {
            path = PathManager.instance().persistentDir();
            PushUtil.saveToFile(object, new File(path + PushManager.sAppId + STR_INSTALL_ID_NEW));
        }
    }

    private void sendBroadcastHeartbeat() {
        LocalBroadcastManager.getInstance(PushManager.sApp).
                sendBroadcast(new Intent(PushManager.getActionHeartbeat()).
                        putExtra("aid", PushManager.getActionId()));
    }

    private void sendHeartbeat() {
        // Socket writes must not run on the main thread, so calls from it, such as heartbeat
        // checks triggered by the main-looper timer, are moved to a background executor.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            BackgroundTask.getExecuterService().execute(new Runnable() {
                @Override
                public void run() {
                    write(Push.Talk.newBuilder().setType(Push.Talk.ProType.HEART).build());
                }
            });
        } else {
            write(Push.Talk.newBuilder().setType(Push.Talk.ProType.HEART).build());
        }
    }

    /**
     * The runnable clears every pending callback before reposting itself, so only one timer stays
     * queued. It broadcasts a heartbeat intent every intervalMillis; run passes half the route's
     * heartbeat interval.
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

    private void stopHeartbeat() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * First, if a heartbeat was sent after the last received message and more than 60 s have
     * passed, the socket is closed so the read fails and run reconnects. Otherwise a heartbeat is
     * sent when forced or when 0.6 of the route interval has elapsed since the last one; with a
     * 300000 ms interval that is 180000 ms.
     */
    public void checkHeartbeat(boolean forcely) {
        long curRealtime = SystemClock.elapsedRealtime();
        PushLog.v("MessageThread.checkHeartbeat, sendRealtime: " +
                mLastSendHeartbeatRealtime + ", recvRealtime: " +
                mLastReceivePushRealtime + ", curRealtime: " +
                curRealtime);

        // heartbeat resp timeout
        if (mLastSendHeartbeatRealtime > mLastReceivePushRealtime) {
            long time = curRealtime - mLastSendHeartbeatRealtime;

            if (time > HEARTBEAT_RESP_TIMEOUT) {
                PushLog.v("MessageThread.checkHeartbeat, time=%d, kHeartbeatRespTimeout=%d", time, HEARTBEAT_RESP_TIMEOUT);
                PushUtil.closeSocket(mSocket);
                return;
            }
        }

        // mRoute is only read once mIsPushReady is true, which happens only after a route has been
        // used to connect.
        if (mIsPushReady &&
                (forcely || mLastSendHeartbeatRealtime + 0.6 * mRoute.mHeartbeatInterval <= curRealtime)) {

            PushLog.v("MessageThread.checkHeartbeat, send heartbeat");
            mLastSendHeartbeatRealtime = curRealtime;
            sendHeartbeat();
        }
    }

    /**
     * 当前线程已结束，设置线程标记并关闭Socket连接
     */
    public void close() {
        // mClosed stops the run loop after the current attempt; stopPush ends the read loop by
        // closing the socket.
        mClosed = true;
        stopPush();
    }

    /**
     * Handles each kind of received talk
     *
     * @param talk
     * @throws IOException
     */
    void handleData(Talk talk) throws IOException {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(PushManager.sApp);
        switch (talk.getType()) {
            case SYNACK: {
                // SYNACK completes the handshake started by the SYN in run; the client id it
                // carries is broadcast to listeners.
                mIsPushReady = true;
                mClientId = talk.getClientid();
                PushLog.v("MessageThread clientId:" + mClientId);
                Log.i("push", "clientID: " + mClientId);
                localBroadcastManager.sendBroadcast(
                        new Intent(PushManager.getActionClientId()).
                                putExtra("aid", PushManager.getActionId()).
                                putExtra("client_id", mClientId));
            }
            break;
            case ERR: {
                PushLog.v("MessageThread send begin. GOT ERROR,talk=%s", talk.toString());
                // Closing the socket makes the blocked read in readData fail, which ends the
                // attempt and triggers a retry.
                PushUtil.closeSocket(mSocket);
            }
            break;
            case REROUTE: {
                //清除路由信息
                mRoute = null;

                PushLog.v("MessageThread send begin. GOT RE_ROUTE");
                PushUtil.closeSocket(mSocket);
            }
            break;
            case BUSSINESS: {
                // A received message proves the link works, so the back-off restarts from the
                // shortest delay.
                mRetryCount = 0;
                long msgid = talk.getMsgid();
                // The ack is sent before the duplicate check, so a repeated message is acked again
                // but not broadcast again.
                write(Push.Talk.newBuilder().setType(Push.Talk.ProType.ACK).setAckmsgid(msgid).setDatatype(talk.getDatatype()).build());

                File f = new File(mMsgIdDir, Long.toString(msgid));
                if (!f.exists()) {
                    byte[] data = talk.getBussdata().toByteArray();
                    byte[] showData = data;
                    // Ziptype 1 marks a gzip-compressed payload, which is inflated before
                    // broadcasting.
                    if (talk.getZiptype() == 1) {
                        showData = readByteStream(new GZIPInputStream(new ByteArrayInputStream(data)));
                    }

                    localBroadcastManager.
                            sendBroadcast(new Intent(PushManager.getActionPush()).
                                    putExtra("aid", PushManager.getActionId()).
                                    putExtra("data", showData).
                                    putExtra("dt", talk.getDatatype()).
                                    putExtra("msg_id", talk.getMsgid()));

                    try {
                        // The marker file records the id as delivered; if it cannot be created, a
                        // later copy of the message is broadcast again.
                        f.createNewFile();
                    } catch (IOException e) {
                        // ignore exception
                    }
                    // Trims the id directory with a limit of 50 files, so only recent ids are
                    // remembered.
                    PushUtil.deleteExceededFiles(mMsgIdDir, 50);
                }
            }
            break;
            // The heartbeat case falls through into default, which does nothing more.
            case HEART: {
                mRetryCount = 0;
                sendBroadcastHeartbeat();
            }
            default:
                break;
        }
    }

    String hintText(String installId) {
        return "MessageThread get install id " + installId + " from inner disk";
    }

    /**
     * 是否需要保持消息链接
     *
     * @return true-需要保持消息链接，false-不需要保持消息链接
     */
    public boolean needPushing() {
        // Read by run and readData on every loop pass; mStatus is atomic because startPush and
        // stopPush are called from other threads.
        return mStatus.get() == PUSHING;
    }

    /**
     * 读取返回的Socket数据
     *
     * @throws IOException
     */
    void readData() throws IOException {
        int count;
        // Holds bytes received but not yet parsed, carrying a partial frame over to the next read.
        byte[] data = new byte[0];
        byte[] buffer = new byte[DATA_SIZE]; //定义缓冲区
        while (needPushing()) {
            // Blocks until data arrives, the socket timeout expires or the socket is closed; the
            // last two throw an IOException that ends this read loop.
            count = mInputStream.read(buffer);
            PushLog.v("MessageThread.readData read:%s", count);
            //返回的count=-1,则说明连接的另一端已经被关闭了，也需要把当前的Socket关闭
            if (count < 0) {
                PushLog.v("MessageThread.readData very break,count < 0");
                break;
            }
            data = PushUtil.byteMerger(data, buffer, count);
            PushLog.v("ClientPush.readData Util.byteMerger,data.length=%d,data=%s,buffer.length=%d", data.length, data.toString(), DATA_SIZE);
            //3、从数据中解析一条或者多条（用循环）以下这样的数据
            while (data.length > 0) {

                //a、读取长度
                Pair<Long, Integer> varInt = PushUtil.readRawVarint64(data);
                // A negative length means the varint is incomplete or unreadable, so parsing waits
                // for more bytes.
                if (varInt.first < 0) {
                    PushLog.v("MessageThread.readData break,varInt.first");
                    break;
                }

                // Frame size is the varint bytes plus the payload plus one zero byte; for example,
                // a 5-byte payload with a 1-byte varint gives 7, and data[6] must be 0.
                int totalLength = varInt.second + varInt.first.intValue() + 1;

                //b、如果数据没有读取完，则跳过
                if (data.length < totalLength) {
                    PushLog.v("MessageThread.readData break,data.length=%d,totalLength=%d", data.length, totalLength);
                    break; //数据还没有读取完，退出。
                }

                //c、填充值应为byte[0]
                if (data[totalLength - 1] != 0) {
                    PushLog.v("MessageThread.readData very break,data[%d - 1]=%d,data=%s", totalLength, data[totalLength - 1], data.toString());
                    PushUtil.closeSocket(mSocket);
                    return;
                }

                //d、解析一条数据
                Talk talk = Talk.parseFrom(Arrays.copyOfRange(data, varInt.second, (int) (varInt.second + varInt.first)));
                PushLog.v("MessageThread.readData talk=%s", talk);
                if (talk != null) {
                    mLastReceivePushRealtime = SystemClock.elapsedRealtime();
                    try {
                        handleData(talk);
                    } catch (Throwable t) {
                        PushLog.v("MessageThread.readData throwable=%s", t.toString());
                        t.printStackTrace();
                    }
                }
                // Drops the consumed frame; any remaining bytes are parsed in the next inner pass
                // or kept for the next read.
                data = Arrays.copyOfRange(data, totalLength, data.length);
                PushLog.v("MessageThread.readData Arrays.copyOfRange end,totalLength=%d,data.length=%d,data=%s", totalLength, data.length, data);
            }

        }

        // Reached when the peer closes the stream or pushing was stopped; either way the socket is
        // released before run retries.
        PushUtil.closeSocket(mSocket);
    }

    @Override
    public void run() {
        while (!mClosed) {
            // sleep for a while and retry
            if (mRetryCount > 0) {
                // Delay doubles per failed attempt: count 1 waits 2 s, 2 waits 4 s, and from count
                // 7 (128 s) it is capped at 120 s. The first pass, and the first pass after
                // startPush, does not sleep.
                long sleepTime = (long) Math.min(MAX_RETRY_INTERVAL, Math.pow(2, mRetryCount) * 1000);
                PushLog.v("MessageThread sleep begin:%s", sleepTime);
                try {
                    Thread.sleep(sleepTime);
                } catch (InterruptedException e) {
                    PushLog.v("MessageThread sleep interrupted");
                }
            }
            // startPush's interrupt is meant for that sleep: one that came when no sleep was on (the service starts
            // the thread, then starts pushing) is dropped, so that it doesn't fail this attempt's requests.
            Thread.interrupted();
            // Incremented before the attempt, so a failure anywhere below raises the next delay; a
            // received business message or heartbeat resets it to 0.
            mRetryCount++;

            // check if need to push message
            if (!needPushing()) {
                PushLog.v("MessageThread do not need push, continue");
                continue;
            }
            stopHeartbeat();

            try {
                // 1、get route
                if (mRoute == null) {
                    // get install id
                    String installId = getInstallId();
                    if (TextUtils.isEmpty(installId)) {
                        continue;
                    }

                    // build url
                    PushLog.v("MessageThread begin get route");
                    // The URL is only used when HostScheduler still has no endpoint after
                    // getRoute's wait.
                    String url = PushManager.sRouteUrl + "?";
                    url += "installid=" + installId;
                    url += "&tls=true";
                    url += "&bare=true";
                    url += "&app=" + PushManager.sAppId;
                    url += "&ts=" + System.currentTimeMillis();
                    PushLog.v("route url: " + url);
                    getRoute(0);
                    mRoute = HostScheduler.getCurEndPoint();

                    if (mRoute == null) {
                        // send request
                        try {
                            String json = PushUtil.getStringFromUrl(mContext, url);
                            mRoute = new Route(json);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (mRoute == null) {
                        continue;
                    }
                }

                PushLog.v("MessageThread route:%s", mRoute);

                // 2、Socket
                // close the old socket if still connected, then open a new one
                if (mSocket != null && mSocket.isConnected()) {
                    PushLog.v("MessageThread origin mSocket connected,force close");
                    PushUtil.closeSocket(mSocket);
                }

                mSocket = createSocket();
                // Reads time out after twice the heartbeat interval, ending readData if the server
                // goes silent.
                mSocket.setSoTimeout((int) mRoute.mHeartbeatInterval * 2);

                try {
                    mSocket.connect(new InetSocketAddress(mRoute.mHostIp, mRoute.mHostPort), 20000);
                    // The trust check accepts any trusted certificate; the server's must also name the route's host.
                    if (mSocket instanceof SSLSocket && !HttpsURLConnection.getDefaultHostnameVerifier()
                            .verify(mRoute.mHostIp, ((SSLSocket) mSocket).getSession())) {
                        throw new SSLPeerUnverifiedException("certificate does not name " + mRoute.mHostIp);
                    }

                    String realIp = mSocket.getInetAddress().getHostAddress();
                    if (realIp == null) {
                        realIp = "";
                    }

                    if (socketConnectListener != null) {
                        socketConnectListener.onSocketConnectSuccess(mRoute.mConnect,
                                mRoute.mHostIp, realIp);
                    }

                } catch (Exception e) {
                    // The failing endpoint is reported to HostScheduler, and clearing mRoute
                    // forces a new route lookup on the next attempt.
                    HostScheduler.exceptioinOnEndPoint(mRoute);

                    String realIp = "";
                    try {
                        realIp = mSocket.getInetAddress().getHostAddress();
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }

                    if (socketConnectListener != null) {
                        socketConnectListener.onSocketConnectFail(mRoute.mConnect,
                                mRoute.mHostIp, realIp);
                    }

                    PushLog.v("MessageThread.run e=%s", e.toString());
                    mRoute = null;
                    continue;
                }

                // 3、getInputStream and getOutputStream
                //定义输入流和输出流用来发送消息和接收响应
                mInputStream = mSocket.getInputStream();
                mOutputStream = mSocket.getOutputStream();

                // 4、socket connected successfully
                // send sync msg
                String installId = getInstallId();
                if (TextUtils.isEmpty(installId)) {
                    continue;
                }
                // The SYN carries the install id, app id, app version and client type; the server
                // answers with SYNACK or ERR, handled in handleData.
                write(Push.Talk.newBuilder().setType(Push.Talk.ProType.SYN).
                        setInstallid(installId).setAppid(PushManager.sAppId).setClientver(PushManager.sAppVer).setClienttype("android")
                        .build());
                // start heartbeat
                startHeartbeat((long) (mRoute.mHeartbeatInterval * 0.5));
                // Blocks for the life of the connection; a return or an exception from here ends
                // this attempt.
                readData();
            } catch (Exception e) {
                PushLog.v("MessageThread send begin. Exception at PushHandler(START) ");
                PushLog.exception(e);
            }

            // A connection that never reached SYNACK discards its route, so a route that fails the
            // handshake is not reused.
            if (!mIsPushReady) {
                // 鉴权不通过，清空路由
                mRoute = null;
            }
            mIsPushReady = false;

            //通知连接已断开
            try {
                LocalBroadcastManager
                        .getInstance(PushManager.sApp).
                        sendBroadcast(new Intent(PushManager.getActionBroken()).
                                putExtra("aid", PushManager.getActionId()));
                PushLog.v("MessageThread end read data");

            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resets the back-off and interrupts the thread to cut a retry sleep short.
     */
    public void startPush() {
        mRetryCount = 0;
        mStatus.set(PUSHING);
        interrupt();
    }

    public void stopPush() {
        mStatus.set(END);
        // Closing the socket unblocks the read, and END keeps run from reconnecting until
        // startPush is called.
        PushUtil.closeSocket(mSocket);
    }

    /**
     * 写信息到服务器
     *
     * @param talk 传递给服务器的消息
     * @return
     */
    public synchronized boolean write(Talk talk) {
        PushLog.v("MessageThread talk=%s", talk);
        boolean succ = false;
        try {
            byte[] data = talk.toByteArray();
            // The frame is the varint of the payload length, the encoded Talk, then the zero byte
            // from PALLET.
            byte[] varint = PushUtil.writeUInt32Variant(data.length);
            byte[] all = PushUtil.byteMerger(varint, data);
            all = PushUtil.byteMerger(all, PALLET);
            mOutputStream.write(all);
            mOutputStream.flush();
            succ = true;
            PushLog.v("MessageThread.write,dataLength=%d,all=%s,allString=%s", data.length, Arrays.toString(all), new String(all, StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return succ;
    }

}
