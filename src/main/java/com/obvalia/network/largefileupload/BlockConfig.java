/*
 * Holds the server-issued upload ID and block size for one chunked upload. fromJson builds it from
 * a JSON object and returns null when the object is null or when either field is missing, logging
 * the parse error.
 */
package com.obvalia.network.largefileupload;

import com.obvalia.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对文件上传分成的块进行一些配置
 */
public class BlockConfig {
    private long mUploadId;// 本次文件标识ID
    /**
     * Bytes per block. Every block's file offset is its index times this value.
     */
    private int mBlockSize;// 文件推荐的分块大小

    public BlockConfig(long uploadId, int blockSize) {
        mUploadId = uploadId;
        mBlockSize = blockSize;
    }

    public static BlockConfig fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            return new BlockConfig(json.getLong("uploadid"), json.getInt("bsizie"));
        } catch (JSONException e) {
            Logger.e(e.getMessage());
        }
        return null;
    }

    public int getBlockSize() {
        return mBlockSize;
    }

    public long getUploadId() {
        return mUploadId;
    }
}
