// Stand-in for com.bytedance.sdk.open.aweme.base.MediaContent (Douyin open SDK, not served on Maven
// here): the media that a Share.Request carries.
package com.bytedance.sdk.open.aweme.base;

public class MediaContent {
    public VideoObject mMediaObject;

    public MediaContent(VideoObject mediaObject) {
        mMediaObject = mediaObject;
    }
}
