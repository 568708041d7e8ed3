/*
 * Singleton that keeps local copies of files described in the online config's resource section.
 * Callers register keys with addResource. Each key is looked up for a url and an md5, and the file
 * is stored at the data directory plus md5 plus ".txt", downloading only when that file is
 * missing. As a config listener, every config update retries all registered keys. A changed md5
 * yields a new path, cancelling any download to the old path and starting a new one. Listeners are
 * told by key when a download finishes.
 */
package com.alvevel.business.util.onlineconfig;

import com.alvevel.business.app.AppComponentHolder;
import com.obvalia.network.FileDownloadTask;
import com.obvalia.network.HttpTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONObject;

public class OnlineResourceManager implements OnlineConfig.OnlineConfigUpdateListener {
    private final HashSet<OnlineResourceListener> mListeners = new HashSet<>();
    /**
     * Keys stay registered for the process lifetime; addResource refuses duplicates.
     */
    private ArrayList<String> resourceKeysToDownload = new ArrayList<>();

    private final static String STRING_MD5 = "md5";
    private final static String STRING_TXT = ".txt";
    private final static String STRING_URL = "url";

    
    // 正在下载状态信息
    private HashMap<String, DownloadInfo> downloadingInfo = new HashMap<>();
    private static class DownloadInfo {
        String downloadPath;
        HttpTask downloadTask;
    }
    
    private static class ResourceManagerHolder {
        private static final OnlineResourceManager sInstance = new OnlineResourceManager();
    }

    public static OnlineResourceManager getInstance() {
        return ResourceManagerHolder.sInstance;
    }

    /**
     * Registering here means the config singleton is created, and its cache loaded, when this
     * manager first exists.
     */
    private OnlineResourceManager() {
        OnlineConfig.getInstance().registerOnlineConfigUpdateListener(this);
    }

    private String getResourceUrl(String key){
    	JSONObject information =
    			OnlineConfig.getInstance().resource().optJSONObject(key);
    	// A key absent from resource gives null, so tryDownload skips it.
    	if(information == null)
    		return null;
    	return information.optString(STRING_URL);
    }

    /**
     * notify listeners when resource key downloaded
     */
    private void notifyResourceDownloaded(String resourceKey) {
        for (OnlineResourceListener listener : new ArrayList<>(mListeners)) {
            listener.onResourceDownloaded(resourceKey);
        }
    }
    /**
     * try to download resource which has change
     */
    private void tryDownload(final String resourceKey){
        String path = getResourcePath(resourceKey);
        DownloadInfo downloadInfo = downloadingInfo.get(resourceKey);
        if(downloadInfo != null){
            String downloadingPath = downloadInfo.downloadPath;
            // Same target path still downloading means nothing to do; a different or null path,
            // for example after the md5 changed, cancels the old task.
            if(path != null && path.equals(downloadingPath)){
                // 已经正在下载, 无需再次下载
                return;
            } else {
                // 取消下载
                HttpTask task = downloadInfo.downloadTask;
                // The stale entry stays in the map unless a new download below replaces it.
                if(task != null){
                    task.cancel();
                }
            }
        }

        String url = getResourceUrl(resourceKey);
        if(path != null && url != null){
	        // An existing file at the md5-named path counts as already downloaded, so no request
	        // is made.
	        boolean fileExisting = new File(path).exists();
	        if(!fileExisting){
	        	HttpTask task = new FileDownloadTask(url,
                        AppComponentHolder.getAppComponent().getHttpEngine(),
                        path,
						new HttpTask.TaskListener() {
                    @Override
                    public void onTaskFinish(HttpTask task) {
                        // The finish callback does not inspect the task result; it untracks the
                        // key and notifies listeners either way.
                        downloadingInfo.remove(resourceKey);
                        notifyResourceDownloaded(resourceKey);
                    }
                }).execute();
	        	DownloadInfo info = new DownloadInfo();
	        	info.downloadPath = path;
	        	info.downloadTask = task;
	        	downloadingInfo.put(resourceKey, info);
	        }
        }
    }

    /**
     * Add resouce key to list which needdownload
     */
    public void addResource(String resourceKey) {
        // The first registration triggers an immediate attempt; later calls with the same key do
        // nothing.
        if (!resourceKeysToDownload.contains(resourceKey)) {
            resourceKeysToDownload.add(resourceKey);
            tryDownload(resourceKey);
        }
    }
    /**
     * Get local resource path by key
     */
    public String getResourcePath(String resourceKey) {
    	JSONObject information =
    			OnlineConfig.getInstance().resource().optJSONObject(resourceKey);
    	if(information == null)
    		return null;
    	String md5 = information.optString(STRING_MD5);
    	if(md5 == null)
    		return null;
        // For example, md5 "abc123" maps to the data directory followed by "abc123.txt".
        return AppComponentHolder.getAppComponent().getPathManager().dataDir()
                + md5 + STRING_TXT;
    }

    @Override
    public void onOnlineConfigUpdate() {
        tryDownloadResource();
    }

    public void registerOnlineResourceDownloadListener(OnlineResourceListener listener) {
        mListeners.add(listener);
    }

    public void tryDownloadResource(){
		// Every registered key is retried; keys whose files exist or that are already downloading
		// to the same path are skipped inside tryDownload.
		for(String resourceKey : resourceKeysToDownload){
		     tryDownload(resourceKey);
		 }
	}

    public void unregisterOnlineResourceDownloadListener(OnlineResourceListener listener) {
        mListeners.remove(listener);
    }

    public interface OnlineResourceListener {
        void onResourceDownloaded(String resourceKey);
    }
}
