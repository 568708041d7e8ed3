// Stand-in for com.tencent.connect.share.QzoneShare (QQ open SDK, not served on Maven here): the
// "req_type" value of a share to Qzone.
package com.tencent.connect.share;

public final class QzoneShare {
    /** Title, summary, link and a list of image URLs. */
    public static final int SHARE_TO_QZONE_TYPE_IMAGE_TEXT = 1;

    private QzoneShare() {
    }
}
