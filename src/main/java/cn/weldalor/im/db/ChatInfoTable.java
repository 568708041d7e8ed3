/*
 * Stores chat summaries as JSON text in the chat_info table of the current user's database, each
 * row keyed by _id and stamped with range_time. Every method first fetches the database for the
 * logged-in user id through UserDbHelper, so reads and writes target whichever user is current at
 * call time. The helper runs create when it builds the database.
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

public class ChatInfoTable {

    private static final String kTableChatInfo = "chat_info";
    private static final String kColId = "_id";
    private static final String kColTime = "range_time";
    private static final String kColData = "data";

    static void create(SQLiteDatabase db) {
        db.execSQL("create table if not exists " + kTableChatInfo + "("
                + kColId + " integer primary key, "
                + kColTime + " integer, "
                + kColData + " text not null"
                + ");");
    }

    /**
     * Returns up to idx summaries, newest range_time first. For idx 5 the limit string becomes
     * "5". For zero or a negative idx it stays empty, Android adds no LIMIT clause, and every row
     * comes back. Rows whose text fails to parse as JSON are skipped rather than failing the list.
     */
    public static ArrayList<ChatInfo> getChatInfoList(Context context, int idx) {
        SQLiteDatabase db = UserDbHelper.getDB(context, AccountImpl.instance().getUserId());
        ArrayList<ChatInfo> chatInfos = new ArrayList<>();
        String limit = "";
        if (idx > 0) {
            limit = limit + idx;
        }
        Cursor cursor = db.query(kTableChatInfo, new String[]{kColData}, null, null, null, null,
                kColTime + " desc", limit);

        while (cursor.moveToNext()) {
            try {
                String data = cursor.getString(cursor.getColumnIndex(kColData));
                ChatInfo chatInfo = ChatInfo.fromJson(new JSONObject(data));
                chatInfos.add(chatInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        return chatInfos;
    }

    public static void remove(Context context, long id) {
        SQLiteDatabase db = UserDbHelper.getDB(context, AccountImpl.instance().getUserId());
        db.delete(kTableChatInfo, kColId + "=?", new String[]{Long.toString(id)});
    }

    /**
     * The bound is inclusive, so time 1000 also deletes a row stamped exactly 1000.
     */
    public static void removeChatInfoBefore(Context context, long time) {
        SQLiteDatabase db = UserDbHelper.getDB(context, AccountImpl.instance().getUserId());
        db.delete(kTableChatInfo, kColTime + "<=?", new String[]{Long.toString(time)});
    }

    /**
     * Works as insert-or-overwrite by _id: REPLACE removes any row with the same id before
     * inserting, so calling it again with an id updates that summary.
     */
    public static void replace(Context context, long id, long timestamp, JSONObject content) {
        SQLiteDatabase db = UserDbHelper.getDB(context, AccountImpl.instance().getUserId());
        ContentValues cv = new ContentValues();
        cv.put(kColId, id);
        cv.put(kColTime, timestamp);
        cv.put(kColData, content.toString());
        db.replace(kTableChatInfo, null, cv);
    }
}
