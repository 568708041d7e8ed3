/*
 * Persists chat messages for one-to-one and group chats in two tables with the same layout, and
 * every method takes the table name as an argument. Each row holds a local _id, a server id (sid),
 * a chat id (cid), a time and the message as JSON text. create adds an index on sid for the
 * server-id lookups and one on (cid, time) for paged history reads. History is read page by page
 * through queryPageByChatIdOrderByTimeDesc, which returns a MessagePage and deletes any row it
 * finds holding unparsable JSON.
 */
package cn.weldalor.im.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.obvalia.account.AccountImpl;
import com.obvalia.utils.Logger;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatMessageTable {

    private static final String kColId = "_id";
    private static final String kColServerId = "sid";
    private static final String kColChatId = "cid";
    private static final String kColTime = "time";
    private static final String kColData = "data";
    /**
     * These are the two names callers pass as tableName; UserDbHelper creates both tables.
     */
    public static final String kTableSingleChat = "single_chat_msg";
    public static final String kTableGroupChat = "group_chat_msg";

    public static void create(SQLiteDatabase db, String tableName) {
        db.execSQL("create table if not exists " + tableName + "("
                + kColId + " integer primary key, "
                + kColServerId + " integer, "
                + kColChatId + " integer, "
                + kColTime + " integer, "
                + kColData + " text not null"
                + ");");
        final String idxSidName = "idx_" + tableName + "_" + kColServerId;
        db.execSQL("create index if not exists " + idxSidName + " on " + tableName
                + "(" + kColServerId + ");");
        final String idxCidTimeName = "idx_" + tableName + "_" + kColChatId + "_" + kColTime;
        db.execSQL("create index if not exists " + idxCidTimeName + " on " + tableName
                + "(" + kColChatId + ", " + kColTime +");");
    }

    /**
     * Returns true if any row in the table carries this server id, whatever its chat. It checks by
     * moving to the first matching row.
     */
    public static boolean hasEntryWithServerId(Context context, String tableName, long sid) {
        SQLiteDatabase db = UserDbHelper.getDB(context, AccountImpl.instance().getUserId());
        android.database.Cursor cursor = db.query(tableName, null, kColServerId + "=?",
                new String[]{Long.toString(sid)}, null, null, null);
        boolean found = cursor.moveToFirst();
        cursor.close();
        return found;
    }

    /**
     * _id is left out, so SQLite assigns the next rowid. The return value is that rowid, or -1
     * when Android's insert reports a failure.
     */
    public static long insert(Context context, String tableName, long sid, long cid, long time,
                       JSONObject data) {
        SQLiteDatabase db = UserDbHelper.getDB(context, AccountImpl.instance().getUserId());
        ContentValues cv = new ContentValues();
        cv.put(kColServerId, sid);
        cv.put(kColChatId, cid);
        cv.put(kColTime, time);
        cv.put(kColData, data.toString());
        return db.insert(tableName, null, cv);
    }

    /**
     * Returns the first row matching both server id and chat id, or null when none matches. If the
     * stored text fails to parse, the record is still returned with its id set and data left null,
     * so callers must check data.
     */
    public static MessageRecord queryEntryWithServerIdAndChatId(Context context, String tableName, long sid, long chatId) {
        SQLiteDatabase db = UserDbHelper.getDB(context, AccountImpl.instance().getUserId());
        android.database.Cursor cursor = db.query(tableName, null, kColServerId + "=? and " + kColChatId + "=?",
                new String[]{Long.toString(sid), Long.toString(chatId)}, null, null, null);
        if (cursor.moveToFirst()) {
            MessageRecord record = new MessageRecord();
            record.id = cursor.getLong(cursor.getColumnIndex(kColId));
            String data = cursor.getString(cursor.getColumnIndex(kColData));
            Logger.d("valid: data:" + data);
            try {
                record.data = new JSONObject(data);
            } catch (JSONException e) {
                Logger.e("invalid data, id: " + record.id);
            }
            cursor.close();
            return record;
        }
        cursor.close();
        return null;
    }

    /**
     * Loads one page of a chat's messages, newest first. A time of 0 means start from the newest
     * message; any other value keeps only rows at or before that time. One row beyond limit is
     * requested so the page can tell whether older rows remain without a separate count query.
     */
    public static MessagePage queryPageByChatIdOrderByTimeDesc(Context context, String tableName, long chatId,
                                                        long time, int limit) {
        SQLiteDatabase db = UserDbHelper.getDB(context, AccountImpl.instance().getUserId());
        Cursor cursor;
        MessagePage page = new MessagePage();

        ArrayList<MessageRecord> records = new ArrayList<>();
        // when we retrieve a invalid datum, delete it later
        ArrayList<Long> invalidIds = new ArrayList<>();

        if (0 == time) {
            cursor = db.query(tableName, new String[]{kColId, kColData, kColTime},
                    kColChatId + "=?", new String[] {Long.toString(chatId)}, null, null,
                    kColTime + " desc", "" + (limit + 1));
        } else {
            cursor = db.query(tableName,
                              new String[]{kColId, kColData, kColTime},
                              kColChatId + "=? and " + kColTime + "<=?",
                              new String[]{
                                      Long.toString(chatId),
                                      Long.toString(time)},
                              null, null, kColTime + " desc",
                              "" + (limit + 1));
        }

        Logger.i("queryPageByChatIdOrderByTimeDesc count = " + cursor.getCount());

        // With limit 20, getting 21 rows back sets hasMore to true. Getting 20 or fewer means this
        // page reaches the oldest stored message.
        if (cursor.getCount() > limit) {
            MessagePage.setHasMore(page, true);
        } else {
            MessagePage.setHasMore(page, false);
        }

        int idx = 0;
        while (cursor.moveToNext()) {
            // The time comes from the last row the cursor yields, which is the extra probe row
            // when hasMore is set. Passing it back as time on the next call makes that row the
            // first of the next page, because the time filter is inclusive. If the cursor is
            // empty, lastMessageTime stays 0.
            if (idx == cursor.getCount() - 1) {
                MessagePage.setLastMessageTime(page, cursor.getLong(cursor.getColumnIndex(kColTime)));
            }

            ++idx;

            MessageRecord record = new MessageRecord();
            record.id = cursor.getLong(cursor.getColumnIndex(kColId));

            String data = cursor.getString(cursor.getColumnIndex(kColData));
            try {
                record.data = new JSONObject(data);
            } catch (JSONException e) {
                Logger.e("invalid data, id: " + record.id);
                invalidIds.add(record.id);
                // Unparsable rows are left out of the page and collected for deletion after the
                // cursor is closed.
                continue;
            }

            records.add(record);
        }
        cursor.close();
        // Drops the extra probe row so the page holds at most limit messages.
        if (MessagePage.getHasMore(page) && records.size() != 0) {
            records.remove(records.size() - 1);
        }

        // All bad rows are deleted in one transaction, so they go in a single commit. remove
        // fetches the same per-user database object, so its deletes fall inside this transaction.
        if (!invalidIds.isEmpty()) {
            db.beginTransaction();
            for (long id : invalidIds) {
                remove(context, tableName, id);
            }
            db.setTransactionSuccessful();
            db.endTransaction();
        }
        MessagePage.setMessages(page, records);
        return page;
    }

    /**
     * An empty table name returns without deleting anything; the other remove variants below do
     * the same.
     */
    public static void remove(Context context, String tableName, long id) {
        if (TextUtils.isEmpty(tableName)) {
            return;
        }

        SQLiteDatabase db = UserDbHelper.getDB(context, AccountImpl.instance().getUserId());
        db.delete(tableName, kColId + "=?", new String[]{Long.toString(id)});
    }

    /**
     * Deletes every message of one conversation from the given table.
     */
    public static void removeByChatId(Context context, String tableName, long cid) {
        SQLiteDatabase db = UserDbHelper.getDB(context, AccountImpl.instance().getUserId());

        if (TextUtils.isEmpty(tableName)) {
            return;
        }

        db.delete(tableName, kColChatId + "=?", new String[]{Long.toString(cid)});
    }

    public static void removeByServerId(Context context, String tableName, long sid) {
        SQLiteDatabase db = UserDbHelper.getDB(context, AccountImpl.instance().getUserId());

        if (TextUtils.isEmpty(tableName)) {
            return;
        }

        db.delete(tableName, kColServerId + "=?", new String[]{Long.toString(sid)});
    }

    public static void removeByServerIdAndChatId(Context context, String tableName, long sid, long cid) {
        SQLiteDatabase db = UserDbHelper.getDB(context, AccountImpl.instance().getUserId());

        if (TextUtils.isEmpty(tableName)) {
            return;
        }

        db.delete(tableName, kColServerId + "=? and " + kColChatId + "=?",
                new String[]{Long.toString(sid), Long.toString(cid)});
    }

    /**
     * The bound is inclusive: rows whose time equals the argument are deleted too.
     */
    public static void removeMessageBefore(Context context, String tableName, long time) {
        SQLiteDatabase db = UserDbHelper.getDB(context, AccountImpl.instance().getUserId());

        if (TextUtils.isEmpty(tableName)) {
            return;
        }

        db.delete(tableName, kColTime + "<=?", new String[]{Long.toString(time)});
    }

    /**
     * Writes a full row with an explicit _id. An existing row with that id is replaced wholesale,
     * so every column must be supplied again.
     */
    public static void replace(Context context, String tableName, long id, long serverId, long chatId,
                               long timestamp, JSONObject content) {
        SQLiteDatabase db = UserDbHelper.getDB(context, AccountImpl.instance().getUserId());
        ContentValues cv = new ContentValues();
        cv.put(kColId, id);
        cv.put(kColServerId, serverId);
        cv.put(kColChatId, chatId);
        cv.put(kColTime, timestamp);
        cv.put(kColData, content.toString());
        db.replace(tableName, null, cv);
    }

    /**
     * Holds the result of one page query. The setters are static and package-private, so only this
     * package fills a page, while callers read it through the public getters. messages stays null
     * until setMessages runs.
     */
    public static class MessagePage {

        private long lastMessageTime;

        private ArrayList<MessageRecord> messages;

        private boolean hasMore;

        static boolean getHasMore(MessagePage messagePage) {
            return messagePage.hasMore;
        }

        public boolean hasMore() {
            return hasMore;
        }

        public long lastMessageTime() {
            return lastMessageTime;
        }

        public ArrayList<MessageRecord> getMessages() {
            return messages;
        }

        static void setHasMore(MessagePage messagePage, boolean hasMore) {
            messagePage.hasMore = hasMore;
        }

        static void setLastMessageTime(MessagePage messagePage, long lastMessageTime) {
            messagePage.lastMessageTime = lastMessageTime;
        }

        static void setMessages(MessagePage messagePage, ArrayList messages) {
            messagePage.messages = messages;
        }
    }

    /**
     * Holds one stored message: its local _id, usable with remove and replace, and its parsed
     * JSON, which is null when parsing failed.
     */
    public static class MessageRecord {
        public long id;
        public JSONObject data;

        public MessageRecord() {

        }
    }
}
