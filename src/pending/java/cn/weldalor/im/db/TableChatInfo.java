/*
 * Stores one JSON text per chat in the chat_info table, keyed by id and sorted by a range time.
 * Every call gets the database from DBHelper for AccountImpl's current user id, so rows go to
 * whichever user is logged in at the time of the call.
 */
package cn.weldalor.im.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.weldalor.im.chat.ChatInfo;

import com.obvalia.account.AccountImpl;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TableChatInfo {
    private static final String kTableChatInfo = "chat_info";

    private static final String kColId = "_id";
    private static final String kColData = "data";
    private static final String kColTime = "range_time";

    static void create(SQLiteDatabase db) {
        final String sqlChatInfo =
                "create table if not exists " + kTableChatInfo
                        + "(" + kColId + " integer primary key, " + kColTime + " integer, "
                        + kColData + " text not null"
                        + ");";
        db.execSQL(sqlChatInfo);
    }

    /**
     * db.replace removes any row with the same _id before inserting, so each id has at most one
     * row.
     */
    public static void replace(Context context, long id, long rangeTime, JSONObject jsonObject) {
        SQLiteDatabase db = DBHelper.getDB(context, AccountImpl.instance().getUserId());
        ContentValues cv = new ContentValues();
        cv.put(kColId, id);
        cv.put(kColTime, rangeTime);
        cv.put(kColData, jsonObject.toString());
        db.replace(kTableChatInfo, null, cv);
    }

    public static ArrayList<ChatInfo> getChatInfoList(Context context, int maxCount) {
        SQLiteDatabase db = DBHelper.getDB(context, AccountImpl.instance().getUserId());
        ArrayList<ChatInfo> chatInfos = new ArrayList<>();

        // An empty limit string means no limit, so a maxCount of zero or less returns every row; a
        // maxCount of 20 becomes "20".
        String limit = "";
        if (maxCount > 0)
            limit = limit + maxCount;

        Cursor cursor = db.query(
                kTableChatInfo,
                new String[]{kColData},
                null, null, null, null, kColTime + " desc", limit
        );

        while (cursor.moveToNext()) {
            try {
                // A row whose data fails to parse is logged and skipped, so the list can hold
                // fewer rows than the limit.
                String data = cursor.getString(cursor.getColumnIndex(kColData));
                JSONObject json = new JSONObject(data);
                ChatInfo chatInfo = ChatInfo.fromJson(json);
                chatInfos.add(chatInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        cursor.close();

        return chatInfos;
    }

    public static void remove(Context context, long id) {
        SQLiteDatabase db = DBHelper.getDB(context, AccountImpl.instance().getUserId());
        db.delete(kTableChatInfo, kColId + "=?", new String[]{Long.toString(id)});
    }

    public static void removeChatInfoBefore(Context context, long rangeTime) {
        SQLiteDatabase db = DBHelper.getDB(context, AccountImpl.instance().getUserId());
        // The comparison is inclusive: a row whose time equals rangeTime is also deleted.
        db.delete(kTableChatInfo, kColTime + "<=?", new String[]{Long.toString(rangeTime)});
    }
}
