/*
 * Stores note drafts in the note_draft table: one row per local id, with title, content, create
 * time, update time and the photo list as JSON text. Reads turn each row back into a JSON object
 * with the keys lid, title, text, ct, ut and pictures, plus a fixed draft flag of true. The full
 * listing is sorted by most recent update first, helped by an index on the update time. Every
 * method gets the database through DBHelper for AccountImpl's current user id.
 */
package cn.weldalor.im.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obvalia.account.AccountImpl;
import com.obvalia.utils.LogEx;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TableNoteDraft {

    private static final String kTableNoteDraft = "note_draft";

    private static final String kColId = "_id";
    private static final String kColTitle = "title";
    private static final String kColContent = "content";
    private static final String kColCreateTime = "c_time";
    private static final String kColUpdateTime = "u_time";
    private static final String kColPhotos = "photos";

    public static void create(SQLiteDatabase db) {
        final String sqlNoteDraft =
                "create table if not exists " + kTableNoteDraft
                        + "(" + kColId + " integer primary key, "
                        + kColTitle + " text, " + kColContent + " text, "
                        + kColCreateTime + " integer, " + kColUpdateTime + " integer, "
                        + kColPhotos + " text not null"
                        + ");";
        db.execSQL(sqlNoteDraft);

        // This index backs the update-time ordering in queryAllNoteDraftOrderByUpdateTimeDesc.
        final String sqlIndexUpdateTime = "create index if not exists idx_"
                + kTableNoteDraft + "_" + kColUpdateTime
                + " on " + kTableNoteDraft + "(" + kColUpdateTime + ");";
        db.execSQL(sqlIndexUpdateTime);
    }

    /**
     * The caller's lid becomes the _id. If a row with that id already exists, the insert fails and
     * SQLiteDatabase.insert returns -1, so replace is the method that overwrites a row.
     */
    public static long insert(Context context, long lid, String title, String text, long createTime, long updateTime, JSONArray photos) {
        SQLiteDatabase db = DBHelper.getDB(context, AccountImpl.instance().getUserId());

        ContentValues cv = new ContentValues();
        cv.put(kColId, lid);
        cv.put(kColTitle, title);
        cv.put(kColContent, text);
        cv.put(kColCreateTime, createTime);
        cv.put(kColUpdateTime, updateTime);
        cv.put(kColPhotos, photos.toString());
        return db.insert(kTableNoteDraft, null, cv);
    }

    /**
     * Writes the whole row for lid, replacing any earlier draft with the same id.
     */
    public static void replace(Context context, long lid, String title, String text, long createTime, long updateTime, JSONArray photos) {
        SQLiteDatabase db = DBHelper.getDB(context, AccountImpl.instance().getUserId());

        ContentValues cv = new ContentValues();
        cv.put(kColId, lid);
        cv.put(kColTitle, title);
        cv.put(kColContent, text);
        cv.put(kColCreateTime, createTime);
        cv.put(kColUpdateTime, updateTime);
        cv.put(kColPhotos, photos.toString());
        db.replace(kTableNoteDraft, null, cv);
    }

    public static JSONObject queryById(Context context, long lid) {
        SQLiteDatabase db = DBHelper.getDB(context, AccountImpl.instance().getUserId());

        // Returns null when no row has that id; otherwise returns the row as JSON.
        JSONObject jsonObject = new JSONObject();

        Cursor cursor = db.query(kTableNoteDraft,
                new String[]{kColId, kColTitle, kColContent, kColUpdateTime, kColCreateTime, kColPhotos},
                kColId + "=?", new String[]{Long.toString(lid)}, null, null, null, null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            // If a put or the photo parse throws, the error is logged and the object is returned
            // holding only the keys set before the failure.
            try {
                jsonObject.put("lid", cursor.getLong(cursor.getColumnIndex(kColId)));
                jsonObject.put("title", cursor.getString(cursor.getColumnIndex(kColTitle)));
                jsonObject.put("text", cursor.getString(cursor.getColumnIndex(kColContent)));
                jsonObject.put("ct", cursor.getLong(cursor.getColumnIndex(kColCreateTime)));
                jsonObject.put("ut", cursor.getLong(cursor.getColumnIndex(kColUpdateTime)));
                jsonObject.put("draft", true);
                // The stored photo text is parsed back into a JSONArray under the key "pictures".
                jsonObject.put("pictures", new JSONArray(cursor.getString(cursor.getColumnIndex(kColPhotos))));
                LogEx.i("queryById : " + jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            jsonObject = null;
        }
        cursor.close();

        return jsonObject;
    }

    public static JSONArray queryAllNoteDraftOrderByUpdateTimeDesc(Context context) {
        SQLiteDatabase db = DBHelper.getDB(context, AccountImpl.instance().getUserId());

        JSONArray jsonArray = new JSONArray();

        Cursor cursor = db.query(kTableNoteDraft,
                new String[]{kColId, kColTitle, kColContent, kColUpdateTime, kColCreateTime, kColPhotos},
                null, null, null, null, kColUpdateTime + " desc", null);

        // A row that fails to convert is logged and left out of the array.
        while (cursor.moveToNext()) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("lid", cursor.getLong(cursor.getColumnIndex(kColId)));
                jsonObject.put("title", cursor.getString(cursor.getColumnIndex(kColTitle)));
                jsonObject.put("text", cursor.getString(cursor.getColumnIndex(kColContent)));
                jsonObject.put("ct", cursor.getLong(cursor.getColumnIndex(kColCreateTime)));
                jsonObject.put("ut", cursor.getLong(cursor.getColumnIndex(kColUpdateTime)));
                jsonObject.put("draft", true);
                jsonObject.put("pictures", new JSONArray(cursor.getString(cursor.getColumnIndex(kColPhotos))));
                jsonArray.put(jsonObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        cursor.close();

        return jsonArray;
    }

    public static int queryNoteDraftCount(Context context) {
        SQLiteDatabase db = DBHelper.getDB(context, AccountImpl.instance().getUserId());

        // Counts drafts by selecting only ids and reading the cursor's row count.
        Cursor cursor = db.query(kTableNoteDraft,
                new String[]{kColId}, null, null, null, null, null);

        int count = cursor.getCount();
        cursor.close();

        return count;
    }

    public static void remove(Context context, long lid) {
        SQLiteDatabase db = DBHelper.getDB(context, AccountImpl.instance().getUserId());
        // Deleting an id that has no row has no effect.
        db.delete(kTableNoteDraft, kColId + "=?", new String[]{Long.toString(lid)});
    }
}
