/*
 * Walks a request URL through backup hosts by swapping the host of the initial URL for one picked
 * by the BackupHostSelector from the host list that selector maps the initial host to. The
 * constructor records the initial URL and its host. hasNextUrl gates every step: the first call
 * always passes, and later calls stop once the network is flagged broken, once attempts reach the
 * smaller of the selector's try count and the list size, or when no backup host is found.
 * markUrlLoadFail and markUrlLoadSuccess report each attempt's host back to the selector as
 * unavailable or available.
 */
package com.obvalia.network;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.obvalia.utils.Logger;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import com.obvalia.network.interfaces.BackupHostSelector;
import com.obvalia.network.interfaces.BackupUrlList;
import org.apache.http.conn.ConnectTimeoutException;

public class BackupUrlSelector  implements BackupUrlList {

    private BackupHostSelector mSwitcher;
    private String mInitialUrl;
    private String mInitialHost;
    /**
     * Counts nextUrl calls that passed hasNextUrl. While it is zero, hasNextUrl returns true
     * without any lookup, so the first attempt is always allowed.
     */
    private int mTryCount = 0;
    /**
     * Set by markUrlLoadFail when a failure is not classed as a host problem; from then on
     * hasNextUrl returns false for every later attempt.
     */
    private boolean mNetworkBroken = false;

    public BackupUrlSelector(BackupHostSelector switcher, String url) {
        mInitialUrl = url;
        mSwitcher = switcher;

        // A null or empty URL leaves both fields empty so that updateInitUrl can fill them later.
        if (TextUtils.isEmpty(mInitialUrl)) {
            mInitialUrl = "";
            mInitialHost = "";
        } else {
            Uri uri = Uri.parse(mInitialUrl);
            mInitialHost = uri.getHost();
        }

        Logger.d(" mInitialHost " + mInitialHost);
    }

    /**
     * A failure counts against the host only while the device reports a connected or connecting
     * network. Because IOException is the supertype of the socket, SSL and unknown-host types, any
     * IOException qualifies. Without a context the answer is false.
     */
    private boolean isBadHostConnectException(Throwable e) {
        Context context = mSwitcher.getContext();
        if (context == null) {
            return false;
        }
        return (NetworkUtils.isNetWorkConnected(context) || NetworkUtils.isNetWorkConnecting(context)) &&
                (e instanceof SocketTimeoutException ||
                        e instanceof ConnectTimeoutException ||
                        e instanceof SocketException ||
                        e instanceof InterruptedException ||
                        e instanceof SSLHandshakeException ||
                        e instanceof SSLException ||
                        e instanceof UnknownHostException ||
                        e instanceof IOException);
    }

    @Override
    public ArrayList<String> getNextUrls() {
        if (hasNextUrl()) {
            DomainList domainList = mSwitcher.findBackupHostList(mInitialHost);
            if (domainList != null && domainList.getHostsCount() != 0) {
                ArrayList<String> hosts = mSwitcher.findBackupHosts(domainList.getHostsList());
                if (hosts == null || hosts.size() <= 0) {
                    return null;
                }
                ArrayList<String> urls = new ArrayList<>();
                for (String host : hosts) {
                    urls.add(mInitialUrl.replaceFirst(mInitialHost, host));
                }
                return urls;
            }
        }
        return null;
    }

    @Override
    public boolean hasNextUrl() {
        if (mTryCount == 0) {
            return true;
        }

        if (mNetworkBroken) {
            return false;
        }

        DomainList domainList = mSwitcher.findBackupHostList(mInitialHost);
        if (domainList == null || domainList.getHostsCount() == 0) {
            return false;
        }

        int tryCount = mSwitcher.getTryCount();
        // Caps the attempts at the list size, e.g. a try count of 5 with 3 mapped hosts allows at
        // most 3 attempts.
        tryCount = Math.min(tryCount, domainList.getHostsCount());

        // With a cap of 3, the calls that see mTryCount 0, 1 and 2 pass, and the next one sees 3 +
        // 1 > 3 and stops, so three URLs are handed out in total.
        if (mTryCount + 1 > tryCount) {
            return false;
        }

        String host = mSwitcher.findBackupHost(domainList.getHostsList());
        return !(host == null || host.length() == 0);
    }

    @Override
    public String nextUrl() {
        if (!hasNextUrl()) {
            return null;
        }

        // Counted before the lookups, so a fallback to the initial URL still uses up an attempt.
        mTryCount++;

        DomainList domainList = mSwitcher.findBackupHostList(mInitialHost);
        if (domainList == null || domainList.getHostsCount() == 0) {
            // With no mapped backup list, the first call hands back the original URL unchanged.
            return mInitialUrl;
        }

        String host = mSwitcher.findBackupHost(domainList.getHostsList());
        if (mInitialHost == null || host == null) {
            return mInitialUrl;
        }
        return mInitialUrl.replaceFirst(mInitialHost, host);
    }

    @Override
    public void markUrlLoadFail(String url, Throwable e) {
        // A null throwable is handled like a host error. Any other failure, for example one while
        // the network is down, ends the whole walk instead of marking the host unavailable.
        if (isBadHostConnectException(e) || e == null) {
            if (url == null) {
                return;
            }
            Uri uri = Uri.parse(url);
            if (uri == null) {
                return;
            }
            String host = uri.getHost();
            mSwitcher.markHostAvailable(host, false);
        } else {
            mNetworkBroken = true;
        }
    }

    @Override
    public void markUrlLoadSuccess(String url) {
        if (url == null) {
            return;
        }
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return;
        }
        String host = uri.getHost();
        mSwitcher.markHostAvailable(host, true);
    }

    @Override
    public void updateInitUrl(String url) {
        // Only fills an empty initial host, so a selector built from a usable URL keeps its
        // original.
        if (TextUtils.isEmpty(mInitialHost) &&
                !TextUtils.isEmpty(url)) {
            mInitialUrl = url;
            Uri uri = Uri.parse(mInitialUrl);
            mInitialHost = uri.getHost();
        }
    }

}
