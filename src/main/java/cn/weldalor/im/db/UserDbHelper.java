/*
 * Opens one SQLite database per user, named db_ followed by the user id, and keeps only one open
 * at a time in a static helper. getDB reuses the helper while the requested uid matches; otherwise
 * it closes the helper and opens the new user's file. onCreate builds every table, and upgrades or
 * downgrades rerun the same statements.
 */
package cn.weldalor.im.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obvalia.utils.Logger;

public class UserDbHelper extends SQLiteOpenHelper {

    private static final String kDBNamePrefix = "db_";

    private static final int kDBVersion = 4;

    private static UserDbHelper sUserDBHelper;

    private long mUid;

    private SQLiteDatabase mDB;

    private UserDbHelper(Context context, long uid) {
        super(context, kDBNamePrefix + uid, null, kDBVersion);

        Logger.i("uid: " + uid);
        mUid = uid;
        // Opening the writable database here runs onCreate or onUpgrade at once, so getDB hands
        // back a ready database.
        mDB = getWritableDatabase();
    }

    public static SQLiteDatabase getDB(Context context, long uid) {
        if (sUserDBHelper != null) {
            if (sUserDBHelper.mUid != uid) {
                sUserDBHelper.close();
                sUserDBHelper = null;
            }
        }

        if (sUserDBHelper == null) {
            sUserDBHelper = new UserDbHelper(context, uid);
        }

        return sUserDBHelper.mDB;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        ChatMessageTable.create(sqLiteDatabase, ChatMessageTable.kTableSingleChat);
        ChatMessageTable.create(sqLiteDatabase, ChatMessageTable.kTableGroupChat);
        ChatInfoTable.create(sqLiteDatabase);
        NoteDraftTable.create(sqLiteDatabase);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every create statement uses if not exists. Rerunning them therefore adds any missing
        // tables and indexes, while existing tables keep their rows and columns unchanged.
        onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        onCreate(sqLiteDatabase);
    }
}
