/*
 * Value holder for one upload block (file path, index and byte size) that converts to and from a
 * JSON object with the keys "path", "index" and "blockSize", which fromJson and toJson both use.
 */
package com.obvalia.network.largefileupload;

import com.obvalia.utils.LogEx;

import org.json.JSONException;
import org.json.JSONObject;

public class Block {

    private String mPath;
    private int mIndex;
    private int mBlockSize;

    public Block(String path, int index, int size)
    {
        mPath = path;
        mIndex = index;
        mBlockSize = size;
    }

    public int getIndex() {

        return mIndex;
    }

    public String getPath() {
        return mPath;
    }

    public int getBlockSize() {
        return mBlockSize;
    }


    /**
     * Returns null instead of throwing when any of the three keys is missing or cannot be read as
     * the required type, so callers must check for null.
     */
    public static Block fromJson(JSONObject jsonObject) {

        try {
            String path = jsonObject.getString("path");
            int index = jsonObject.getInt("index");
            int blockSize = jsonObject.getInt("blockSize");
            return new Block(path, index, blockSize);
        } catch (JSONException e) {
            LogEx.e(e.getMessage());
            return null;
        }
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("path", mPath);
            jsonObject.put("index", mIndex);
            jsonObject.put("blockSize", mBlockSize);
            return jsonObject;
        } catch (JSONException e) {
            LogEx.e(e.getMessage());
            return null;
        }
    }
}
