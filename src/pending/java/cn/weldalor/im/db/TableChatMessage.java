/*
 * Defines the schema and the row operations for the chat message tables, which are shared by the
 * single-chat and group-chat tables whose name is passed in. Each row holds a local _id, a server
 * id, a chat id, a time and the message JSON as text. Indexes on the server id and on (chat id,
 * time) serve the lookups and the paged query. Each method gets the current user's database
 * through DBHelper. The paged query reads one page newest first and also deletes rows whose JSON
 * cannot be parsed.
 */
package cn.weldalor.im.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.obvalia.account.AccountImpl;
import com.obvalia.utils.LogEx;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TableChatMessage {

    public static final String kTableSingleChat = "single_chat_msg";
    public static final String kTableGroupChat = "group_chat_msg";

    private static final String kColId = "_id";
    private static final String kColServerId = "sid";
    private static final String kColChatId = "cid";
    private static final String kColTime = "time";
    private static final String kColData = "data";

    /**
     * Holds a row's local id and its parsed JSON; data stays null when
     * queryEntryWithServerIdAndChatId cannot parse the stored text.
     */
    public static class Entry {
        public long id;
        public JSONObject data;
    }

    public static class QueryResult {
        private ArrayList<Entry> messages;
        /**
         * Set to true when the query returned more rows than the requested page size.
         */
        private boolean hasMore;
        //因为query查询是limit size+1，多拉了一条单独记录他的时间
        private long lastMessageTime;

        public ArrayList<Entry> getMessages() {
            return messages;
        }

        public long lastMessageTime() {
            return lastMessageTime;
        }

        //查询之后是否还有多余的其他消息
        public boolean hasMore() {
            return hasMore;
        }
    }

    public static void create(SQLiteDatabase db, String tableName) {
        final String sqlCreateTable =
                "create table if not exists " + tableName
                        + "(" + kColId + " integer primary key, "
                        + kColServerId + " integer, " + kColChatId + " integer, "
                        + kColTime + " integer, " + kColData + " text not null"
                        + ");";
        db.execSQL(sqlCreateTable);

        final String sqlIndexId = "idx_" + tableName + "_" + kColServerId;
        final String sqlCreateIndex =
                "create index if not exists " + sqlIndexId
                        + " on " + tableName + "(" + kColServerId + ");";
        db.execSQL(sqlCreateIndex);

        // This composite index matches the paged query, which filters on chat id and sorts by
        // time.
        final String sqlIndexIdTime = "idx_" + tableName + "_" + kColChatId + "_" + kColTime;
        final String sqlCreateTimeIndex =
                "create index if not exists " + sqlIndexIdTime
                        + " on " + tableName + "(" + kColChatId + ", " + kColTime + ");";
        db.execSQL(sqlCreateTimeIndex);
    }

    public static long insert(Context context, String table, long serverId, long chatId,
                              long time, JSONObject data) {
        SQLiteDatabase db = DBHelper.getDB(context, AccountImpl.instance().getUserId());

        ContentValues cv = new ContentValues();
        cv.put(kColServerId, serverId);
        cv.put(kColChatId, chatId);
        cv.put(kColTime, time);
        cv.put(kColData, data.toString());
        // No _id is supplied, so SQLite assigns one, and that new row id is returned;
        // SQLiteDatabase.insert returns -1 on failure.
        return db.insert(table, null, cv);
    }

    public static void replace(Context context, String table, long id, long serverId, long chatId,
                               long time, JSONObject fullMessage) {
        SQLiteDatabase db = DBHelper.getDB(context, AccountImpl.instance().getUserId());

        ContentValues cv = new ContentValues();
        cv.put(kColId, id);
        cv.put(kColServerId, serverId);
        cv.put(kColChatId, chatId);
        cv.put(kColTime, time);
        cv.put(kColData, fullMessage.toString());
        // With an explicit _id, any existing row with that id is replaced as a whole.
        db.replace(table, null, cv);
    }

    public static void remove(Context context, String table, long id) {
        // A null or empty table name returns without touching the database.
        if (TextUtils.isEmpty(table)) {
            return;
        }

        SQLiteDatabase db = DBHelper.getDB(context, AccountImpl.instance().getUserId());
        db.delete(table, kColId + "=?", new String[]{Long.toString(id)});
    }

    public static void removeByChatId(Context context, String table, long chatId) {
        SQLiteDatabase db = DBHelper.getDB(context, AccountImpl.instance().getUserId());

        if (TextUtils.isEmpty(table)) {
            return;
        }

        db.delete(table, kColChatId + "=?", new String[]{Long.toString(chatId)});
    }

    public static void removeByServerId(Context context, String table, long serverId) {
        SQLiteDatabase db = DBHelper.getDB(context, AccountImpl.instance().getUserId());

        if (TextUtils.isEmpty(table)) {
            return;
        }

        db.delete(table, kColServerId + "=?", new String[]{Long.toString(serverId)});
    }

    public static void removeByServerIdAndChatId(Context context, String table,
                                                 long serverId, long chatId) {
        SQLiteDatabase db = DBHelper.getDB(context, AccountImpl.instance().getUserId());

        if (TextUtils.isEmpty(table)) {
            return;
        }

        // A row is deleted only when both its server id and its chat id match.
        db.delete(
                table,
                kColServerId + "=? and " + kColChatId + "=?",
                new String[]{Long.toString(serverId), Long.toString(chatId)}
        );
    }

    public static void removeMessageBefore(Context context,
                                          String table,
                                          long time) {
        SQLiteDatabase db = DBHelper.getDB(context, AccountImpl.instance().getUserId());

        if (TextUtils.isEmpty(table)) {
            return;
        }

        // The comparison is inclusive, so messages stamped exactly at time are also deleted.
        db.delete(
                table,
                kColTime + "<=?",
                new String[]{Long.toString(time)}
        );
    }

    public static boolean hasEntryWithServerId(Context context, String table, long serverId) {
        SQLiteDatabase db = DBHelper.getDB(context, AccountImpl.instance().getUserId());

        Cursor cursor = db.query(
                table, null,
                kColServerId + "=?", new String[]{Long.toString(serverId)},
                null, null, null
        );
        // moveToFirst returns true when at least one row matched.
        boolean has = cursor.moveToFirst();
        cursor.close();
        return has;
    }

    public static Entry queryEntryWithServerIdAndChatId(Context context, String table,
                                                        long serverId, long chatId) {
        SQLiteDatabase db = DBHelper.getDB(context, AccountImpl.instance().getUserId());

        Cursor cursor = db.query(
                table, null,
                kColServerId + "=? and " + kColChatId + "=?",
                new String[]{Long.toString(serverId), Long.toString(chatId)},
                null, null, null
        );

        // When several rows match, only the first one returned is used.
        if (cursor.moveToFirst()) {
            Entry entry = new Entry();
            entry.id = cursor.getLong(cursor.getColumnIndex(kColId));

            String data = cursor.getString(cursor.getColumnIndex(kColData));
            LogEx.d("valid: data:" + data);
            try {
                entry.data = new JSONObject(data);
            } catch (JSONException e) {
                // On bad JSON the entry is still returned, with its id set and data left null.
                LogEx.e("invalid data, id: " + entry.id);
            }
            cursor.close();
            return entry;
        }
        cursor.close();
        return null;
    }

    public static QueryResult queryPageByChatIdOrderByTimeDesc(Context context, String table,
                                                               long lastChatId, long lastTime,
                                                               int size) {
        SQLiteDatabase db = DBHelper.getDB(context, AccountImpl.instance().getUserId());

        QueryResult result = new QueryResult();
        ArrayList<Entry> entries = new ArrayList<>();
        ArrayList<Long> invalidEntries = new ArrayList<>();
        Cursor cursor;
        // A lastTime of 0 asks for the first page, with no time bound. Otherwise rows at or before
        // lastTime are read. Both queries fetch size + 1 rows, so a size of 20 becomes a limit of
        // "21".
        if (lastTime == 0) {
            cursor = db.query(table, new String[]{kColId, kColData, kColTime},
                    kColChatId + "=?", new String[]{Long.toString(lastChatId)},
                    null, null, kColTime + " desc", "" + (size + 1));
        } else {
            cursor = db.query(table, new String[]{kColId, kColData, kColTime},
                    kColChatId + "=? and " + kColTime + "<=?",
                    new String[]{Long.toString(lastChatId), Long.toString(lastTime)},
                    null, null, kColTime + " desc", "" + (size + 1));
        }
        LogEx.i("queryPageByChatIdOrderByTimeDesc count = " + cursor.getCount());
        // For example, with a size of 20, getting 21 rows back means older messages exist.
        if (cursor.getCount() > size) {
            result.hasMore = true;
        } else {
            result.hasMore = false;
        }
        int i = 0;
        while (cursor.moveToNext()) {
            // The time of the last cursor row is recorded. When hasMore is true, this is the extra
            // row, which is dropped below; a caller that passes this time back as lastTime gets
            // that row again at the top of the next page, because the bound uses <=.
            if (i == cursor.getCount() - 1) {
                result.lastMessageTime = cursor.getLong(cursor.getColumnIndex(kColTime));
            }
            i++;

            Entry entry = new Entry();
            entry.id = cursor.getLong(cursor.getColumnIndex(kColId));
            String data = cursor.getString(cursor.getColumnIndex(kColData));
            try {
                entry.data = new JSONObject(data);
            } catch (JSONException e) {
                LogEx.e("invalid data, id: " + entry.id);
                // An unparseable row is queued for deletion and left out of the page.
                invalidEntries.add(entry.id);
                continue;
            }
            entries.add(entry);
        }
        cursor.close();

        //判断是否还有
        if (result.hasMore && !entries.isEmpty()) {
            // Dropping the extra row keeps the page at no more than size entries.
            entries.remove(entries.size() - 1);
        }

        if (!invalidEntries.isEmpty()) {
            // The bad rows are deleted inside one transaction; each remove call reaches the
            // current user's database through DBHelper.getDB.
            db.beginTransaction();
            for (long entry : invalidEntries) {
                TableChatMessage.remove(context, table, entry);
            }
            db.setTransactionSuccessful();
            db.endTransaction();
        }
        result.messages = entries;

        return result;
    }
}
