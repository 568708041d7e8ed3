// Stand-in for com.bytedance.sdk.open.aweme.share.Share (Douyin open SDK, not served on Maven here):
// holds the share request that DouYinOpenApi.share sends.
package com.bytedance.sdk.open.aweme.share;

import android.text.TextUtils;

import com.bytedance.sdk.open.aweme.base.MediaContent;

public class Share {
    private Share() {
    }

    public static class Request {
        public String mClientKey;
        public String mCallerPackage;
        public String callerLocalEntry;
        public String mState;
        public boolean shareToPublish;
        public int shareToType;
        public MediaContent mMediaContent;

        /** True when the request names its client key and carries at least one video. */
        public boolean checkArgs() {
            return !TextUtils.isEmpty(mClientKey)
                    && mMediaContent != null
                    && mMediaContent.mMediaObject != null
                    && mMediaContent.mMediaObject.mVideoPaths != null
                    && !mMediaContent.mMediaObject.mVideoPaths.isEmpty();
        }
    }
}
