/*
 * Integer type codes kept as constants of a source-only annotation, in two ranges: 1 to 6 and 1001
 * to 1010.
 */
package com.obvalia.network.statistics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface StatisticsType {
    /**
     * Annotation fields are implicitly public static final, so these are compile-time constants
     * that can serve as switch case labels.
     */
    int ApiRequestSuccess = 1,
            ApiRequestFailed = 2,
            CourseWareDownloadSuccess = 3,
            CourseWareDownloadFailed = 4,
            StickerZipDownloadSuccess = 5,
            StickerZipDownloadFailed = 6,

            AgoraNetworkUpStream = 1001,
            AgoraNetworkDownStream = 1002,

            AgoraRemoteAudioQuality = 1003,
            AgoraRemoteAudioDelay = 1004,
            AgoraRemoteAudioPackageLostRate = 1005,

            AgoraRemoteVideoDelay = 1006,
            AgoraRemoteVideoBitRate = 1007,
            AgoraRemoteVideoFrameRate = 1008,

            AgoraLocalVideoBitRate = 1009,
            AgoraLocalVideoFrameRate = 1010;
}
