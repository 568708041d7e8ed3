/*
 * Deletes files under a directory tree that are older than a cutoff fixed at construction, walking
 * the tree in doInBackground and then notifying an optional listener in onPostExecute. Directories
 * are recursed into but never removed, and a cache time of zero or less deletes every file
 * regardless of age.
 */
package cn.cydevex.util.file;

import com.obvalia.network.BackgroundTask;
import com.obvalia.utils.LogEx;
import com.obvalia.utils.TimeUtil;

import java.io.File;

/**
 * 对指定的目录,按照过期时间(毫秒单位)清除所有过期的文件（注意不包括目录）
 */
public class ClearFileTask extends BackgroundTask {
    private final String m_path;
    private final long m_time_threshold;
    private final long mCacheTimeMills;

    public void setOnClearFinishListener(OnClearFinishListener mListener) {
        this.mListener = mListener;
    }

    private OnClearFinishListener mListener;

    /**
     *
     * @param path 目标路径
     * @param cache_time_ms 过期时间(毫秒)
     */
    public ClearFileTask(String path, long cache_time_ms) {
        m_path = path;
        // The cutoff is fixed when the task is built, not when it runs: built at 10000 ms with
        // 3000 ms it is 7000, so files modified before 7000 are deleted.
        m_time_threshold = System.currentTimeMillis() - cache_time_ms;
        mCacheTimeMills = cache_time_ms;

        LogEx.i("path: " + m_path + ", cache_time_ms: " + cache_time_ms + ", threshold: " + TimeUtil.getTimeStr(m_time_threshold));
    }

    @Override
    protected void doInBackground() {
        // A null path skips the walk entirely.
        if (m_path != null) {
            clearFile(new File(m_path));
        }
    }

    private void clearFile(File file) {
        File[] files = file.listFiles();
        // listFiles gives null for a non-directory or an I/O error, which quietly ends that
        // branch.
        if (files == null) {
            return;
        }

        for (File f : files) {
            if (f.isDirectory()) {
                clearFile(f);
            } else {
                if (mCacheTimeMills <= 0) {
                    f.delete();
                } else {
                    if (f.lastModified() < m_time_threshold) {
                        LogEx.i("delete expire file: " + f.getPath());
                        f.delete();
                    }
                }
            }
        }
    }

    @Override
    protected void onPostExecute() {
        if (mListener != null) {
            mListener.onClearFinish();
        }
    }


    public interface OnClearFinishListener {
        void onClearFinish();
    }
}
