/*
 * Opens a per-user SQLite database named "db_" plus the user id. It holds one open helper at a
 * time and replaces it when a different uid is requested. Create, upgrade and downgrade all run
 * the same create-if-not-exists statements for the four tables.
 */
package cn.weldalor.im.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obvalia.utils.LogEx;

public class DBHelper extends SQLiteOpenHelper {

    private static final String kDBNamePrefix = "db_";
    private static final int kDBVersion = 4;

    private long mUid;
    private static DBHelper sUserDBHelper = null;
    private SQLiteDatabase mDB;

    public static SQLiteDatabase getDB(Context context, long uid) {
        // Asking for another user's database closes the current helper first, so at most one is
        // open.
        if (sUserDBHelper != null && sUserDBHelper.mUid != uid) {
            sUserDBHelper.close();
            sUserDBHelper = null;
        }

        if (sUserDBHelper == null) {
            sUserDBHelper = new DBHelper(context, uid);
        }

        return sUserDBHelper.mDB;
    }

    private DBHelper(Context context, long uid) {
        super(context, kDBNamePrefix + uid, null, kDBVersion);
        LogEx.i("uid: " + uid);
        mUid = uid;
        // The database is opened eagerly here, so onCreate or onUpgrade runs during construction.
        mDB = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        TableChatMessage.create(db, TableChatMessage.kTableSingleChat);
        TableChatMessage.create(db, TableChatMessage.kTableGroupChat);
        TableChatInfo.create(db);
        TableNoteDraft.create(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
        // Because each statement uses "if not exists", a version change only adds missing tables
        // and indexes, and existing tables keep their columns.
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldV, int newV) {
        onCreate(db);
    }
}
