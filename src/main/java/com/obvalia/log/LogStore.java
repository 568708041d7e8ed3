/*
 * Keeps a sequence of log entries in one file through a single RandomAccessFile handle that the
 * store opens itself and reopens often. In the path taken here, each entry is written with
 * writeUTF as a JSON string. New entries go at the end, reads and removals start at the beginning,
 * and the timestamp of the first entry is cached as the oldest log time. When the file grows past
 * a size limit, leading entries are dropped by copying the rest through a temporary file. Another
 * store's file can be merged in, either by raw byte copy or by renaming it into place. Most
 * failures are sent out as error reports instead of being thrown.
 */
package com.obvalia.log;

import android.text.TextUtils;

import com.obvalia.utils.Logger;
import com.obvalia.utils.SessionManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LogStore {

    public static final String FILE_MODE_RW = "rw";
    /**
     * Upper bound on one entry's payload length in the length-prefixed format: 1024 * 1024 =
     * 1048576 bytes.
     */
    private static final int MAX_LOG_LEN = 1024 * 1024;
    static final String TAG = "LogStore";
    private static final short LOG_VERSION = 1;
    private File mFile;
    private RandomAccessFile mHandle;
    private long mOldestLogTime;
    /**
     * Size in bytes beyond which appendLog trims the file first; both constructors set it to 25 *
     * 1024 * 1024 = 26214400.
     */
    private int mSizeLimit;

    public LogStore(File file) {
        mSizeLimit = 25 * 1024 * 1024;
        mOldestLogTime = 0;
        mFile = file;
        open();
    }

    public LogStore(String path) {
        mSizeLimit = 25 * 1024 * 1024;
        mOldestLogTime = 0;
        mFile = new File(path);
        open();
    }

    /**
     * Tries to delete the file, and if deletion fails, truncates it to zero bytes instead, because
     * FileWriter opened without append overwrites. Any error is only printed, so callers cannot
     * tell whether the file was emptied.
     */
    private void clearFileContent(File file) {
        try {
            if (file != null && file.exists()) {
                if (!file.delete()) {
                    Writer fileWriter = new FileWriter(file);
                    fileWriter.write("");
                    fileWriter.flush();
                    fileWriter.close();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * mHandle is set to null only when the close succeeds; after a failed close the old handle is
     * kept.
     */
    private void close() {
        Logger.d("cloe");
        if (mHandle != null) {
            try {
                mHandle.close();
                mHandle = null;
            } catch (IOException e) {
                logE("close() error: " + e);
                reportLogInfo("close() error: " + e);
            }
        }
    }

    /**
     * Copies from the handle's current file pointer to its end, so the caller positions the
     * pointer to choose what is kept. The target file is emptied first, and the source handle is
     * left open.
     */
    private void copyRemain(RandomAccessFile oldRandomAccessFile, File newFile) {
        Logger.d("copyRemain");
        clearFileContent(newFile);
        try {
            byte buffer[] = new byte[4096];
            RandomAccessFile newRandomAccessFile = new RandomAccessFile(newFile, "rw");
            int length = 0;
            while ((length = oldRandomAccessFile.read(buffer)) > 0) {
                newRandomAccessFile.write(buffer, 0, length);
            }
            newRandomAccessFile.close();
        } catch (IOException e) {
            logE("copyRemain() error: " + e);
            reportLogInfo("copyRemain() error: " + e);
        }
    }

    /**
     * Only the outer braces are checked; the content between them is not parsed here.
     */
    private boolean isLogValid(String log) {
        return log != null && log.startsWith("{") && log.endsWith("}");
    }

    private boolean isOptimizeLog() {
        return true;
    }

    private static void logE(String s) {
    }

    /**
     * Opening also seeks to the start and reads the first entry to refresh mOldestLogTime, which
     * moves the file pointer. Callers that want to write must seek afterwards.
     */
    private void open() {
        Logger.d("open");
        try {
            mHandle = new RandomAccessFile(mFile, "rw");
            mOldestLogTime = readOldestLogTime();
        } catch (FileNotFoundException e) {
            logE("open() error: " + e);
            reportLogInfo("open() error: " + e);
        }
    }

    /**
     * Reads one entry at the current file pointer and returns null at end of file, on an empty
     * file or when there is no handle. An entry that cannot be read or is not brace-wrapped causes
     * the whole file to be emptied and reopened, so every stored entry is lost and null is
     * returned.
     */
    private LogItem readLog() {
        LogItem logItem = null;
        try {
            if (mHandle != null && mHandle.length() > 0) {
                // Optimized format: each entry is a UTF string holding a JSON object
                if (isOptimizeLog()) {
                    // Stops cleanly at end of file; otherwise readUTF would throw an EOFException
                    // and the file would be treated as corrupt.
                    if (mHandle.getFilePointer() == mHandle.length()) {
                        return null;
                    }
                    String log = null;
                    try {
                        log = mHandle.readUTF();
                    } catch (Throwable e) {

                    }
                    if (isLogValid(log)) {
                        logItem = LogBlock.createLogItem(log);
                    } else {
                        reportLogInfo(" readLog() is log error " + log);
                        close();
                        clearFileContent(mFile);
                        open();
                    }
                } else {
                    // Length-prefixed layout: a short, a UTF string, an int payload length, then
                    // that many UTF-8 bytes of JSON.
                    mHandle.readShort();
                    mHandle.readUTF();
                    int length = mHandle.readInt();
                    if (length >= 0 && length <= MAX_LOG_LEN) {
                        byte[] content = new byte[length];
                        mHandle.read(content);
                        logItem = LogItem.fromJson(new String(content, "utf-8"));
                    } else {
                        TkLog.e("LogStore", "readLog() error: log length invalid: " + length);
                        close();
                        if (mFile.exists()) {
                            mFile.delete();
                        }
                        open();
                    }
                }
            }
        } catch (IOException e) {
            logE("readLog() error: " + e);
            reportLogInfo("readLog() error: " + e);
        }
        return logItem;
    }

    private long readOldestLogTime() {
        long time = 0;
        try {
            // When readLog finds a bad first entry, it empties the file and calls open, which
            // comes back here on the now-empty file. That inner call returns 0, so the recursion
            // stops after one level.
            mHandle.seek(0);
            LogItem log = readLog();
            if (log != null) {
                time = log.time();
            }
        } catch (IOException e) {
            logE("readOldestLogTime() error: " + e);
        }
        return time;
    }

    /**
     * Reopening rebuilds the other store's handle from its absolute path and recomputes its oldest
     * time. It leaves that store's pointer after its first entry, so callers must seek before
     * copying.
     */
    private void resetRandomAccessFile(LogStore otherLogStore, File otherFile) {
        otherLogStore.close();
        otherLogStore.mFile = new File(otherFile.getAbsolutePath());
        otherLogStore.open();
    }

    public void appendLog(LogItem item) {
        Logger.d("appendLog");
        if (item != null) {
            // Trimming happens before the write. For example, with the default limit, a
            // 26214401-byte file drops its first 200 entries before this one is added.
            if (mFile.length() > mSizeLimit) {
                removeLogsAtFirst(200);
            }
            if (mHandle == null) {
                reportLogInfo("append log but handler is null ");
                return;
            }
            try {
                // The handle is reopened before every write. If open fails here, mHandle is null
                // and the seek below throws the NullPointerException caught further down.
                close();
                open();
                mHandle.seek(mHandle.length());
                if (isOptimizeLog()) {
                    String data = LogBlock.createItemBlock(LOG_VERSION, item);
                    if (!TextUtils.isEmpty(data)) {
                        // writeUTF stores a two-byte length before the modified-UTF-8 bytes.
                        // Strings that encode to more than 65535 bytes throw
                        // UTFDataFormatException, which is caught as an IOException below.
                        mHandle.writeUTF(data.trim());
                    }
                } else {
                    byte[] block = new LogBlock(LOG_VERSION, item).getBlock();
                    if (block != null) {
                        mHandle.write(block);
                    }
                }
                // open has already refreshed the oldest time; this fills it in when the file held
                // no readable entry before this write.
                if (mOldestLogTime == 0) {
                    mOldestLogTime = readOldestLogTime();
                }
            } catch (IOException e) {
                logE("appendLog() error: " + e);
                reportLogInfo("appendLog() error:  " + e);
            } catch (NullPointerException e) {
                logE("appendLog() error:" + e);
                reportLogInfo("appendLog() error:  " + e);
            }
        }
    }

    public void appendLogs(List<LogItem> list) {
        int size = list.size();
        for (int i = 0; i < size; i++)
            appendLog(list.get(i));
    }

    /**
     * Moves every entry of otherLogStore into this store and leaves the other store empty but open
     * on its original path. Nothing happens when the other file is missing or empty.
     */
    public void extractAllLogsFromLogStore(LogStore otherLogStore) {
        File otherFile = otherLogStore.mFile;
        if (otherFile.exists() && otherFile.length() != 0) {
            if (mFile.exists() && mFile.length() != 0) {
                // The merge is refused when the combined size exceeds the limit plus 1 MiB. With
                // the default limit, a 20 MB file plus a 7 MB file is rejected and neither store
                // changes.
                if (otherFile.length() + mFile.length() > 1024 * 1024 + mSizeLimit) {
                    logE("extractAllLogsFromLogStore, too large");
                    reportLogInfo("extractAllLogsFromLogStore, too large");
                    return;
                }
                resetRandomAccessFile(otherLogStore, otherFile);
                RandomAccessFile otherHandle = otherLogStore.mHandle;
                if (otherHandle == null || this.mHandle == null) {
                    Logger.d("otherHandle == null ");
                    return;
                }
                byte bytes[] = new byte[4096];
                try {
                    // Raw bytes can be appended because each entry carries its own length prefix,
                    // so entries stay intact when files are joined end to end.
                    mHandle.seek(mHandle.length());
                    otherHandle.seek(0);
                    int read = 0;
                    do {
                        if ((read = otherHandle.read(bytes, 0, bytes.length)) < 0)
                            break;
                        mHandle.write(bytes, 0, read);
                        // Stops the copy when this file's length equals the source length and is
                        // above the limit; in that case the source file is not cleared.
                        if (mHandle.length() == otherHandle.length() && mHandle.length() > mSizeLimit) {
                            reportLogInfo("fd read error");
                            return;
                        }
                    } while (true);
                    otherLogStore.close();
                    String oflPath = otherFile.getAbsolutePath();
                    clearFileContent(otherFile);
                    otherLogStore.mFile = new File(oflPath);
                    otherLogStore.open();
                } catch (Exception e) {
                    reportLogInfo("extractAllLogsFromLogStore() error: " + e);
                    logE("extractAllLogsFromLogStore() error: " + e);
                }
                return;
            }
            // This file is empty, so the other file is renamed onto this path; if the rename
            // fails, its bytes are copied over instead.
            close();
            clearFileContent(mFile);
            String oflPath = otherFile.getAbsolutePath();
            otherLogStore.close();
            if (!otherFile.renameTo(mFile)) {
                try {
                    RandomAccessFile otherHandle = new RandomAccessFile(otherFile, "rw");
                    copyRemain(otherHandle, mFile);
                    otherHandle.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // Opening in "rw" mode creates an empty file at the old path, so the other store stays
            // usable after its file was moved away.
            otherLogStore.mFile = new File(oflPath);
            otherLogStore.open();
            open();
            Logger.d("!mFile.exists() ");
            return;
        } else {
            Logger.d("!otherFile.exists()");
            return;
        }
    }

    public long getFileLen() {
        return mFile.length();
    }

    public String getFilePath() {
        return mFile.getPath();
    }

    public int getSizeLimit() {
        return mSizeLimit;
    }

    public long logSize() {
        return mFile.length();
    }

    public long oldestLogTime() {
        return mOldestLogTime;
    }

    /**
     * Returns null only when the file could not be opened; otherwise returns up to count entries
     * from the start, or an empty list when count is zero or negative.
     */
    public List<LogItem> readLogsAtFirst(int count) {
        Logger.d("readLogsAtFirst");
        if (mHandle == null) {
            return null;
        }
        // Reading can empty the file when a bad entry is met, in which case the entries collected
        // so far are still returned. The file pointer is left after the last entry read.
        ArrayList<LogItem> arrayList = new ArrayList<>(count);
        if (count > 0) {
            LogItem log;
            try {
                mHandle.seek(0);
                do {
                    log = readLog();
                    if (log == null) {
                        break;
                    }
                    arrayList.add(log);
                    count--;
                } while (count > 0);
            } catch (IOException e) {
                logE("readLogsAtFirst() error: " + e);
                reportLogInfo(" readLogsAtFirst() error: " + e);
            }
        }
        return arrayList;
    }

    /**
     * Skips len entries from the start, then keeps only the bytes after them. If len is larger
     * than the number of entries, the readUTF at end of file fails, the entry counts as invalid,
     * and the whole file is emptied.
     */
    public void removeLogsAtFirst(int len) {
        if (mHandle != null) {
            try {
                mHandle.seek(0);
                while (len > 0) {
                    try {
                        if (isOptimizeLog()) {
                            String log = null;
                            try {
                                log = mHandle.readUTF();
                            } catch (Throwable e) {
                                logE("readLog() error catched: " + e);
                            }
                            if (isLogValid(log)) {
                                len--;
                            } else {
                                close();
                                clearFileContent(mFile);
                                open();
                                return;
                            }
                        } else {
                            mHandle.readShort();
                            mHandle.readUTF();
                            int length = mHandle.readInt();
                            if (length > 0 && length <= MAX_LOG_LEN) {
                                // Jumps over the payload without reading it; the new position is
                                // the current pointer plus the payload length.
                                mHandle.seek(length + mHandle.getFilePointer());
                                len--;
                            } else {
                                TkLog.e("LogStore", "removeLogsAtFirst(): log length invalid: " + length);
                                close();
                                if (mFile.exists()) {
                                    mFile.delete();
                                }
                                open();
                                return;
                            }
                        }
                        continue;
                    } catch (IOException e) {
                        reportLogInfo("removeLogsAtFirst() inner error: " + e);
                        logE("removeLogsAtFirst() inner error: " + e);
                        break;
                    }
                }

                // The remainder goes to a sibling ".tmp" file, the original is emptied, and the
                // temp file is renamed back onto the original path. If the rename fails, the bytes
                // are copied back.
                File file = new File(mFile.getAbsolutePath() + ".tmp");
                clearFileContent(file);
                copyRemain(mHandle, file);
                clearFileContent(mFile);
                // When the skipped entries were the whole file, the temp file is empty and the
                // emptied original is left as it is.
                if (file.length() > 0 && !file.renameTo(mFile)) {
                    RandomAccessFile r = new RandomAccessFile(file, "rw");
                    copyRemain(r, mFile);
                    r.close();
                }
                // Reopening is required because the old handle still refers to the file as it was
                // before the swap; it also refreshes mOldestLogTime.
                close();
                open();
                return;
            } catch (IOException e) {
                reportLogInfo("removeLogsAtFirst() error: " + e);
                logE("removeLogsAtFirst() error: " + e);
            }
        }
    }

    /**
     * Sends a JSON report holding the time, file name and path, this instance's hash code, the
     * message and the current user id. Any exception, including one from the account lookup, is
     * swallowed, so reporting never breaks the caller.
     */
    void reportLogInfo(String content) {
        try {
            ErrorReport errorReport = new ErrorReport();
            errorReport.setModule("Log");
            errorReport.setBizdomain(TAG);
            JSONObject logInfo = new JSONObject();
            logInfo.put("current_time", System.currentTimeMillis());
            if (null != mFile) {
                logInfo.put("name", mFile.getName());
                logInfo.put("path", mFile.getPath());
            }
            logInfo.put("hash_code", this.hashCode());
            logInfo.put("content", content);
            logInfo.put("usrid", SessionManager.getAccount().getUserId());
            errorReport.setCustom(logInfo.toString());
            SdkReporter.reportSDKMessage(errorReport);
        } catch (Exception e) {
        }
    }

    /**
     * There is no range check, and the new limit is first checked on the next append. With a limit
     * of 0, every append to a non-empty file first drops up to 200 leading entries.
     */
    public void setSizeLimit(int limit) {
        mSizeLimit = limit;
    }
}
