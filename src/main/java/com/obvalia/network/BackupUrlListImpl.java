/*
 * Produces retry URLs by swapping the host of an initial URL for backup hosts chosen by a
 * HostSwitcherInterface, and reports each URL's outcome back to that switcher. Callers check
 * hasNextUrl before nextUrl: the first check always passes, and each nextUrl call counts one
 * attempt. markUrlLoadSuccess and markUrlLoadFail mark hosts available or unavailable. An error
 * not blamed on the host stops all further retries.
 */
package com.obvalia.network;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.obvalia.network.interfaces.BackupUrlList;
import com.obvalia.network.interfaces.HostSwitcherInterface;
import com.obvalia.utils.LogEx;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;

public class BackupUrlListImpl implements BackupUrlList {

    /**
     * Number of nextUrl calls so far; zero means the first attempt, which is always allowed.
     */
    private int mTryCount = 0;
    /**
     * Set by markUrlLoadFail for errors not blamed on the host; makes hasNextUrl return false from
     * then on.
     */
    private boolean mNetworkBroken = false;

    public BackupUrlListImpl(HostSwitcherInterface switcher, String initialUrl) {
        mInitialUrl = initialUrl;
        mSwitcher = switcher;
        // A null or empty URL leaves both values empty, which lets updateInitUrl supply them
        // later.
        if(initialUrl == null || initialUrl.length() == 0) {
            mInitialUrl = "";
            mInitialHost = "";
        } else {
            Uri uri = Uri.parse(initialUrl);
            mInitialHost = uri.getHost();
        }
        LogEx.d(" mInitialHost " + mInitialHost);
    }

    @Override
    public String nextUrl() {
        if(!hasNextUrl()) {
            return null;
        }
        // The attempt is counted even when the initial URL is returned unchanged below.
        ++mTryCount;

        BackupHostList list = mSwitcher.findBackupHostList(mInitialHost);
        if(list == null || list.getHostsCount() == 0)
            return mInitialUrl;

        String host = mSwitcher.findBackupHost(list.getHostsList());
        if(mInitialHost == null || host == null) {
            return mInitialUrl;
        }
        return mInitialUrl.replaceFirst(mInitialHost, host);
    }

    @Override
    public ArrayList<String> getNextUrls() {
        if(!hasNextUrl()) {
            return null;
        }

        BackupHostList list = mSwitcher.findBackupHostList(mInitialHost);
        if(list == null || list.getHostsCount() == 0)
            return null;

        ArrayList<String> hosts = mSwitcher.findBackupHosts(list.getHostsList());

        if(hosts == null || hosts.size() <= 0)
            return null;

        ArrayList<String> urls = new ArrayList<String>();
        for (String host : hosts) {
            urls.add(mInitialUrl.replaceFirst(mInitialHost, host));
        }
        return urls;
    }

    @Override
    public void updateInitUrl(String initialUrl) {
        // Only takes effect while no host is known; once a host is set, later calls are ignored.
        if(TextUtils.isEmpty(mInitialHost) && !TextUtils.isEmpty(initialUrl)){
            mInitialUrl = initialUrl;
            Uri uri = Uri.parse(initialUrl);
            mInitialHost = uri.getHost();
        }
    }

    @Override
    public boolean hasNextUrl() {
        if(mTryCount == 0)
            return true;

        if(mNetworkBroken)
            return false;

        BackupHostList list = mSwitcher.findBackupHostList(mInitialHost);
        if(list == null || list.getHostsCount() == 0) {
            return false;
        }

        int MAX_COUNT = mSwitcher.getTryCount();
        // The cap is the smaller of the switcher's try count and the number of backup hosts. For
        // example, a try count of 3 with 2 hosts gives 2: after one attempt, 2 > 2 is false, so a
        // retry is allowed; after two attempts, 3 > 2 ends it.
        MAX_COUNT = Math.min(MAX_COUNT, list.getHostsCount());

        if((mTryCount + 1) > MAX_COUNT) {
            return false;
        }

        // A retry also needs the switcher to offer a non-empty host right now.
        String nextHost = mSwitcher.findBackupHost(list.getHostsList());
        if(nextHost == null || nextHost.length() == 0) {
            return false;
        }

        return true;
    }

    @Override
    public void markUrlLoadSuccess(String url) {
        if(url == null) return;
        Uri uri = Uri.parse(url);
        if(uri == null) return;
        String host = uri.getHost();
        mSwitcher.markHostAvailable(host, true);
    }

    @Override
    public void markUrlLoadFail(String url, Throwable err) {
        // A null error, or a connection-type error while the device has a network, is blamed on
        // the host. Anything else is treated as a broken network and ends retries.
        if(isBadHostConnectException(err) || err == null) {
            if(url == null) return;
            Uri uri = Uri.parse(url);
            if(uri == null) return;
            String host = uri.getHost();
            mSwitcher.markHostAvailable(host, false);
        } else {
            mNetworkBroken = true;
        }
    }

    private boolean isBadHostConnectException(Throwable err) {
        Context context = mSwitcher.getContext();
        if(context == null) return false;
        boolean isWifiWorking = false;
        // A network that is either connected or connecting counts as working; with neither, no
        // error is blamed on the host.
        isWifiWorking |= Util.isNetWorkConnected(context);
        isWifiWorking |= Util.isNetWorkConnecting(context);
        if(!isWifiWorking) return false;

        boolean isConnError = false;
        // The socket, SSL and unknown-host types are all IOException subclasses, so in effect this
        // matches any IOException or an InterruptedException.
        if((err instanceof SocketTimeoutException) ||
                (err instanceof ConnectTimeoutException) ||
                (err instanceof SocketException) ||
                (err instanceof InterruptedException) ||
                (err instanceof SSLHandshakeException) ||
                (err instanceof SSLException) ||
                (err instanceof UnknownHostException) ||
                (err instanceof IOException)) {
            isConnError = true;
        }

        return isConnError;
    }

    private HostSwitcherInterface mSwitcher;
    private String mInitialUrl;
    private String mInitialHost;
}
