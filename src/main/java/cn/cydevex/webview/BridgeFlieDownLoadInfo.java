/*
 * Mutable holder for one download result: a count starting at 1, a URL starting empty, an error
 * code and a message, all printed by toString.
 */
package cn.cydevex.webview;

public class BridgeFlieDownLoadInfo {
    public int mCount = 1;

    public String mLoadUrl = "";

    public int mErrorCode;

    public String mMsg;

    @Override
    public String toString() {
        return "BridgeFlieDownLoadInfo{" +
                "mCount=" + mCount +
                ", mLoadUrl='" + mLoadUrl + '\'' +
                ", mErrorCode=" + mErrorCode +
                ", mMsg='" + mMsg + '\'' +
                '}';
    }
}
