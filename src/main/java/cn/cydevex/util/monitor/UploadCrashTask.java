/*
 * An HttpTask whose run step uploads a collection of files, together with a JSON object, through
 * the engine's header-less upload call. It stores the outcome in m_result, where the listener
 * passed to the constructor can read it.
 */
package cn.cydevex.util.monitor;

import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;

import java.util.Collection;

import org.json.JSONObject;

public class UploadCrashTask extends HttpTask {
    private final Collection<HttpEngine.UploadFile> m_files;

    public UploadCrashTask(String url, HttpEngine e, Collection<HttpEngine.UploadFile> files, JSONObject object, Listener l) {
        super(url, e, object, l);
        m_files = files;
    }


    @Override
    protected void run() {
        m_result = m_engine.uploadFilesWithoutHeader(m_url, m_files, m_object);
    }
}
