/*
 * Describes one block of a chunked upload by file path, zero-based index and byte length, and
 * converts it to and from JSON under the keys path, index and blockSize. fromJson returns null
 * when any key is missing or has the wrong type, and toJson returns null if putting a value fails.
 */
package com.obvalia.network.largefileupload;

import com.obvalia.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadBlock {
    private int mBlockSize = 0;

    /**
     * Zero-based position. The block's byte offset is this value times the configured block size,
     * not times mBlockSize.
     */
    private int mIndex = 0;

    private String mPath;

    public UploadBlock(String path, int index, int blockSize) {
        mPath = path;
        mIndex = index;
        mBlockSize = blockSize;
    }

    static public UploadBlock fromJson(JSONObject json) {
        try {
            return new UploadBlock(json.getString("path"), json.getInt("index"), json.getInt("blockSize"));
        }
        catch (JSONException e) {
            Logger.e(e.getMessage());
        }
        return null;
    }

    public int getBlockSize() {
        return mBlockSize;
    }

    public int getIndex() {
        return mIndex;
    }

    public String getPath() {
        return mPath;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("path", mPath);
            json.put("index", mIndex);
            json.put("blockSize", mBlockSize);
            return json;
        }
        catch (JSONException e) {
            Logger.e(e.getMessage());
        }
        return null;
    }
}
