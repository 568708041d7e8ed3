// Stand-in for com.tencent.connect.share.QQShare (QQ open SDK, not served on Maven here): the
// "req_type" values of a share to a QQ chat.
package com.tencent.connect.share;

public final class QQShare {
    /** Text, link and image card. */
    public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;
    /** A local image only. */
    public static final int SHARE_TO_QQ_TYPE_IMAGE = 5;

    private QQShare() {
    }
}
