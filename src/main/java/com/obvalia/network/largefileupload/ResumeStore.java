/*
 * Keeps resumable-upload records keyed by file path and mirrors them to a JSON file whose root
 * object holds a "list" array. Either constructor fills the in-memory list from that file at once.
 * Each synchronized mutator rewrites the whole file afterwards; lookups only read the list.
 */
package com.obvalia.network.largefileupload;

import android.content.Context;

import com.obvalia.utils.FileUtils;
import com.obvalia.utils.PathManager;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResumeStore {

    /**
     * One record per file path: the upload id, bsize and index. The store matches records only by
     * path.
     */
    public static class ResumeUnit {
        public long uploadId;
        public String path;
        public int bsize;
        public int index;
    }

    private static final String kDefaultFileName = "file_upload_resume.dat";
    private static final String kCharEncoding = "utf-8";

    private Context mAppContext;
    private String mSavedFile;

    /**
     * When filled through addUnit, holds at most one unit per path; loaded records are appended as
     * read, with no de-duplication.
     */
    private ArrayList<ResumeUnit> mResumeList = new ArrayList<>();

    /**
     * The given path is used as is. The file is read immediately, so the store is populated before
     * any caller can use it.
     */
    public ResumeStore(Context context,String savedFile) {
        mAppContext = context.getApplicationContext();
        mSavedFile = savedFile;
        loadFromStorage();
    }

    public ResumeStore(Context context) {
        mAppContext = context.getApplicationContext();
        mSavedFile = getDefaultSavedFileName();
        loadFromStorage();
    }

    /**
     * The file name is appended to dataDir() with no separator added between them.
     */
    private String getDefaultSavedFileName() {
        return PathManager.instance().dataDir() + kDefaultFileName;
    }

    /**
     * When loadFromFile returns null, the list stays empty. A missing key falls back to the opt
     * defaults: 0 for numbers and "" for path.
     */
    private void loadFromStorage() {
        String file = mSavedFile;
        JSONObject info = FileUtils.loadFromFile(new File(file),kCharEncoding);
        if (info != null) {
            JSONArray unitList = info.optJSONArray("list");
            for (int i = 0; i < unitList.length(); i++) {
                JSONObject unitItem = unitList.optJSONObject(i);
                ResumeUnit unit = new ResumeUnit();
                unit.uploadId = unitItem.optLong("uploadId");
                unit.path = unitItem.optString("path");
                unit.bsize = unitItem.optInt("bsize");
                unit.index = unitItem.optInt("index");
                mResumeList.add(unit);
            }
        }
    }

    /**
     * The file is rebuilt from the full list on every call. A JSONException is printed and the
     * file is then not written.
     */
    private void saveToStorage() {
        String file = mSavedFile;
        try {
            JSONArray unitList = new JSONArray();
            for (ResumeUnit unit: mResumeList) {
                JSONObject unitItem = new JSONObject();
                unitItem.put("path",unit.path);
                unitItem.put("uploadId",unit.uploadId);
                unitItem.put("bsize",unit.bsize);
                unitItem.put("index",unit.index);
                unitList.put(unitItem);
            }
            JSONObject info = new JSONObject();
            info.put("list",unitList);

            FileUtils.saveToFile(info,new File(file),kCharEncoding);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any unit with the same path and appends the new one at the end. The break right
     * after remove keeps the for-each from iterating the modified list. unit.path must be
     * non-null.
     */
    public synchronized void addUnit(ResumeUnit unit) {
        for (ResumeUnit item: mResumeList) {
            if (unit.path.equals(item.path)) {
                mResumeList.remove(item);
                break;
            }
        }
        mResumeList.add(unit);
        saveToStorage();
    }

    /**
     * Returns the stored object itself. Editing its fields changes the store but is not saved
     * until another mutating call.
     */
    public synchronized ResumeUnit getResumeUnitBy(String path) {
        for (ResumeUnit item: mResumeList) {
            if (item.path.equals(path)) {
                return item;
            }
        }
        return null;
    }

    public synchronized void removeUnitBy(String path) {
        for (ResumeUnit item: mResumeList) {
            if (path.equals(item.path)) {
                mResumeList.remove(item);
                saveToStorage();
                break;
            }
        }
    }

    /**
     * Only index changes. If no unit has this path, nothing is changed or written.
     */
    public synchronized void updateIndexBy(String path,int index) {
        for (ResumeUnit item: mResumeList) {
            if (path.equals(item.path)) {
                item.index = index;
                saveToStorage();
                break;
            }
        }
    }
}
