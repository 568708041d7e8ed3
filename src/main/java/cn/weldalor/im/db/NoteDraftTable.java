/*
 * Keeps note drafts in the note_draft table of the current user's database. Each row holds a
 * title, body text, creation and update times, and a JSON array of photos stored as text. Callers
 * choose the _id themselves: insert adds a row, replace overwrites or adds the row with that id,
 * and remove deletes it. Both query methods turn rows into JSON objects with the keys lid, title,
 * text, ct, ut and pictures, plus draft set to true. The index on u_time backs the newest-first
 * listing.
 */
package cn.weldalor.im.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obvalia.account.AccountImpl;
import com.obvalia.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoteDraftTable {

    private static final String kTableNoteDraft = "note_draft";

    private static final String kColId = "_id";
    private static final String kColTitle = "title";
    private static final String kColContent = "content";
    private static final String kColCreateTime = "c_time";
    private static final String kColUpdateTime = "u_time";
    /**
     * This column must hold the text of a JSON array, because the readers parse it back with
     * JSONArray.
     */
    private static final String kColPhotos = "photos";

    public static void create(SQLiteDatabase db) {
        db.execSQL("create table if not exists " + kTableNoteDraft + "("
                + kColId + " integer primary key, "
                + kColTitle + " text, "
                + kColContent + " text, "
                + kColCreateTime + " integer, "
                + kColUpdateTime + " integer, "
                + kColPhotos + " text not null"
                + ");");
        db.execSQL("create index if not exists " + "idx_" + kTableNoteDraft + "_" + kColUpdateTime
                + " on " + kTableNoteDraft + "(" + kColUpdateTime + ");");
    }

    /**
     * Because the id is explicit, inserting an id that already exists violates the primary key.
     * Android's insert then returns -1 instead of throwing, and the stored draft is left
     * unchanged; use replace to overwrite.
     */
    public static long insert(Context context, long id, String title, String content,long createTime,
                              long updateTime, JSONArray photos) {
        SQLiteDatabase db = UserDbHelper.getDB(context, AccountImpl.instance().getUserId());
        ContentValues cv = new ContentValues();
        cv.put(kColId, id);
        cv.put(kColTitle, title);
        cv.put(kColContent, content);
        cv.put(kColCreateTime, createTime);
        cv.put(kColUpdateTime, updateTime);
        cv.put(kColPhotos, photos.toString());
        return db.insert(kTableNoteDraft, null, cv);
    }

    /**
     * Lists every draft, most recently updated first. If a row's photos text is not a valid JSON
     * array, building its object throws and that row is left out, while the other rows still come
     * back.
     */
    public static JSONArray queryAllNoteDraftOrderByUpdateTimeDesc(Context context) {
        SQLiteDatabase db = UserDbHelper.getDB(context, AccountImpl.instance().getUserId());
        JSONArray draftArray = new JSONArray();
        android.database.Cursor cursor = db.query(kTableNoteDraft,
                new String[]{kColId, kColTitle, kColContent, kColUpdateTime, kColCreateTime, kColPhotos},
                null, null, null, null, kColUpdateTime + " desc", null);

        while (cursor.moveToNext()) {
            try {
                JSONObject draft = new JSONObject();
                draft.put("lid", cursor.getLong(cursor.getColumnIndex(kColId)));

                String title = cursor.getString(cursor.getColumnIndex(kColTitle));
                // org.json's put with a null value removes the key, so a draft with no title or
                // text has no such key rather than a null entry.
                draft.put("title", title);

                String content = cursor.getString(cursor.getColumnIndex(kColContent));
                draft.put("text", content);

                long createTime = cursor.getLong(cursor.getColumnIndex(kColCreateTime));
                draft.put("ct", createTime);

                long updateTime = cursor.getLong(cursor.getColumnIndex(kColUpdateTime));
                draft.put("ut", updateTime);

                // Every object built from this table is flagged with draft set to true.
                draft.put("draft", true);

                String jsonArrays = cursor.getString(cursor.getColumnIndex(kColPhotos));
                draft.put("pictures", new JSONArray(jsonArrays));

                draftArray.put(draft);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        return draftArray;
    }

    /**
     * Returns null when no row has this id. If the photos text fails to parse, the object is still
     * returned with the fields put before the failure, but without pictures.
     */
    public static JSONObject queryById(Context context, long id) {
        SQLiteDatabase db = UserDbHelper.getDB(context, AccountImpl.instance().getUserId());
        JSONObject draft = new JSONObject();
        Cursor cursor = db.query(kTableNoteDraft,
                new String[]{kColId, kColTitle, kColContent, kColUpdateTime, kColCreateTime, kColPhotos},
                kColId + "=?", new String[]{Long.toString(id)}, null, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            try {
                draft.put("lid", cursor.getLong(cursor.getColumnIndex(kColId)));

                String title = cursor.getString(cursor.getColumnIndex(kColTitle));
                draft.put("title", title);

                String content = cursor.getString(cursor.getColumnIndex(kColContent));
                draft.put("text", content);

                long createTime = cursor.getLong(cursor.getColumnIndex(kColCreateTime));
                draft.put("ct", createTime);

                long updateTime = cursor.getLong(cursor.getColumnIndex(kColUpdateTime));
                draft.put("ut", updateTime);

                draft.put("draft", true);

                String jsonArrays = cursor.getString(cursor.getColumnIndex(kColPhotos));
                draft.put("pictures", new JSONArray(jsonArrays));
                Logger.i("queryById : " + draft);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            draft = null;
        }
        cursor.close();
        return draft;
    }

    /**
     * Counts drafts by fetching every id and reading the cursor's row count.
     */
    public static int queryNoteDraftCount(Context context) {
        SQLiteDatabase db = UserDbHelper.getDB(context, AccountImpl.instance().getUserId());
        int count = 0;
        android.database.Cursor cursor = null;
        cursor = db.query(kTableNoteDraft, new String[]{kColId}, null, null, null,
                null, null);
        count = cursor.getCount();
        cursor.close();
        return count;
    }

    public static void remove(Context context, long id) {
        SQLiteDatabase db = UserDbHelper.getDB(context, AccountImpl.instance().getUserId());
        db.delete(kTableNoteDraft, kColId + "=?", new String[]{Long.toString(id)});
    }

    /**
     * Overwrites the draft with this id, or inserts it if absent. All columns are written, so
     * createTime must be passed again to keep it.
     */
    public static void replace(Context context, long id, String title, String content, long createTime,
                               long updateTime, JSONArray photos) {
        SQLiteDatabase db = UserDbHelper.getDB(context, AccountImpl.instance().getUserId());
        ContentValues cv = new ContentValues();
        cv.put(kColId, id);
        cv.put(kColTitle, title);
        cv.put(kColContent, content);
        cv.put(kColCreateTime, createTime);
        cv.put(kColUpdateTime, updateTime);
        cv.put(kColPhotos, photos.toString());
        db.replace(kTableNoteDraft, null, cv);
    }
}
