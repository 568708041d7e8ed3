/*
 * Keeps one resume record per file path (upload id, block size and index) for chunked uploads,
 * loaded once from a JSON file by the constructor. Each change goes through a synchronized public
 * method that edits the in-memory list and then rewrites the entire file. The file holds an object
 * whose "list" array has entries with path, uploadId, bsize and index. The default location is the
 * app data directory followed by a fixed file name.
 */
package com.obvalia.network.largefileupload;

import android.content.Context;

import com.obvalia.utils.FileEx;
import com.obvalia.utils.PathManager;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadedFileInfoRecordManager {

    private static final String kDefaultFileName = "file_upload_resume.dat";
    private static final String kCharEncoding = "utf-8";

    private Context mAppContext;
    private String mSavedFile;
    private ArrayList<ResumeUnit> mResumeList = new ArrayList<>();

    public UploadedFileInfoRecordManager(Context context) {

        // Only the application context is kept, so the manager does not hold on to an activity.
        mAppContext = context.getApplicationContext();
        mSavedFile = getDefaultSavedFileName();
        loadFromStorage();
    }

    public UploadedFileInfoRecordManager(Context context, String savedFile) {
        mAppContext = context.getApplicationContext();
        mSavedFile = savedFile;
        loadFromStorage();
    }

    /**
     * When FileEx.loadFromFile returns null the list stays empty. Record fields missing from the
     * file fall back to the opt* defaults, which are an empty path and zero numbers.
     */
    private void loadFromStorage() {

        String path = mSavedFile;
        JSONObject jsonObject = FileEx.loadFromFile(new File(path), kCharEncoding);
        if (jsonObject == null)
            return;

        JSONArray list = jsonObject.optJSONArray("list");
        for (int i=0; i < list.length(); i++) {
            JSONObject object = list.optJSONObject(i);
            ResumeUnit unit = new ResumeUnit();
            unit.uploadId = object.optLong("uploadId");
            unit.path = object.optString("path");
            unit.bsize = object.optInt("bsize");
            unit.index = object.optInt("index");

            mResumeList.add(unit);
        }
    }

    /**
     * Returns the stored unit itself, not a copy, and only the first unit whose path matches.
     * Changing its fields edits the list but nothing is written until another method saves.
     */
    public synchronized ResumeUnit getResumeUnitBy(String path) {
        for (ResumeUnit unit: this.mResumeList) {
            if (unit.path.equals(path)) {
                return unit;
            }
        }

        return null;
    }

    /**
     * Only the first matching unit changes, and the file is rewritten only when a match is found;
     * an unknown path is silently ignored.
     */
    public synchronized void updateIndexBy(String path, int index) {

        for (ResumeUnit unit: this.mResumeList) {
            if (path.equals(unit.path)) {
                unit.index = index;
                saveToStorage();
                break;
            }
        }
    }

    /**
     * Leaving the loop right after remove stops the for-each from continuing over a modified list,
     * which would throw ConcurrentModificationException.
     */
    public synchronized void removeUnitBy(String path) {

        for (ResumeUnit unit: this.mResumeList) {
            if (path.equals(unit.path)) {

                mResumeList.remove(unit);
                saveToStorage();
                break;
            }
        }
    }

    /**
     * Drops the first existing unit with the same path before appending u at the end, so adding a
     * path again replaces its record instead of duplicating it.
     */
    public synchronized void addUnit(ResumeUnit u) {

        for (ResumeUnit unit: this.mResumeList) {
            if (u.path.equals(unit.path)) {
                mResumeList.remove(unit);
                break;
            }
        }

        mResumeList.add(u);
        saveToStorage();
    }

    /**
     * Rebuilds the whole list as JSON and overwrites the file. A JSONException is only printed,
     * and the file is left as it was.
     */
    private void saveToStorage() {
        String path = mSavedFile;
        try {
            JSONArray list = new JSONArray();
            for (ResumeUnit unit: this.mResumeList) {
                JSONObject obj = new JSONObject();
                obj.put("path", unit.path);
                obj.put("uploadId", unit.uploadId);
                obj.put("bsize", unit.bsize);
                obj.put("index", unit.index);
                list.put(obj);
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("list", list);
            FileEx.saveToFile(jsonObject, new File(path), kCharEncoding);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String getDefaultSavedFileName() {
        // dataDir() is joined to the file name directly, with no separator added.
        return PathManager.instance().dataDir() + kDefaultFileName;
    }

    /**
     * Mutable record whose public fields callers set before addUnit; records returned by
     * getResumeUnitBy are live entries in the list.
     */
    public static class ResumeUnit {

        public String path;
        public long uploadId;
        public int bsize;
        public int index;
    }
}
