/*
 * Runs web asset maintenance off the main thread and announces completion through EventBus.
 * download first clears any stale zip and extracted folder, then downloads the zip, unzips it into
 * the tmp area and swaps the extracted folder into its install directory. It posts
 * kFinishDownloadTask from either the download-failure path or the end of the unzip step.
 * shrinkWebPath saves the given configs as the new cache and deletes every install folder under
 * the root that none of them names, always posting kFinishShrinkTask. Saved configs go to
 * WebLocalConfig.
 */
package cn.cydevex.web;

import android.content.Context;

import com.obvalia.network.DownloadTask;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.network.BackgroundTask;
import com.obvalia.utils.Event;
import com.obvalia.utils.IOUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将资源下载等耗时操作放到后台工作,并在操作完成后继续刷新页面最新的数据
 */
public class BackWorker {

    private WebLocalConfig mWebLocalConfig;
    private Context mContext;

    /**
     * 每次调用都创建一个新的 BackWorker 实例
     */
    public static BackWorker instance(WebLocalConfig webLocalConfig, Context context){
        // There is no shared instance: each call returns a fresh worker bound to the given config
        // and context.
        return new BackWorker(webLocalConfig,context);
    }

    public BackWorker(WebLocalConfig webLocalConfig, Context context){
        mWebLocalConfig = webLocalConfig;
        mContext = context;
    }

    public void shrinkWebPath(List<WebAssetConfig> assetConfig){
        ShrinkTask shrinkTask = new ShrinkTask(assetConfig);
        shrinkTask.execute();
    }

    /**
     * Clears tmp first, then saves the whole list under kConfigsItems before pruning folders, so
     * the saved cache and the kept folders come from the same list. The finish event is posted
     * even if building the JSON throws.
     */
    private void handleShrink(List<WebAssetConfig> assetConfig){
        try {
            IOUtil.delDirFile(WebAssetsInitManager.getTmp());

            HashMap<String,WebAssetConfig> map = new HashMap<>();
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < assetConfig.size(); i++) {
                WebAssetConfig config = assetConfig.get(i);
                jsonArray.put(config.toJson());
                // Keyed by install dir so that deleteUnusedDir can test folder names against it.
                map.put(config.getInstallDir(),config);
            }
            jsonObject.put(WebAssetsInitManager.kConfigsItems,jsonArray);
            // 更新一下最新的 config 信息
            mWebLocalConfig.postSaveCache(jsonObject);
            // 清除多余数据
            deleteUnusedDir(map);
        } catch (JSONException e) {
        }finally {
            reportShrinkFinish();
        }
    }

    /**
     * Deletes each direct child of the root whose name, prefixed with the file separator, is not a
     * key in the map; the data cache folder and the tmp folder are always kept. For example, with
     * children a, b and tmp and the single key /a, only b is removed.
     */
    private void deleteUnusedDir(HashMap<String, WebAssetConfig> map) {
        File rootFile = new File(WebAssetsInitManager.getRootPath());
        if(rootFile.exists() && rootFile.isDirectory()){
            String[] dirNames = rootFile.list();
            // File.list returns null when the directory cannot be listed, and then nothing is
            // deleted.
            if(dirNames == null){
                return;
            }
            for (int i = 0; i < dirNames.length; i++) {
                String name = dirNames[i];
                if(!name.equals(WebLocalConfig.kDataCachePath) && !name.equals(WebAssetsInitManager.tmpFileName) && !map.containsKey(File.separator + name)){
                    IOUtil.delFolder(WebAssetsInitManager.getFilePathFromFilename(File.separator + name));
                }
            }
        }

    }


    public void download(WebAssetConfig assetConfig){
        BeforeDownladTask beforeDownladTask = new BeforeDownladTask(assetConfig);
        beforeDownladTask.execute();
    }

    /**
     * Runs after BeforeDownladTask finishes. A successful download hands over to UnzipTask, which
     * posts the finish event itself, while a failed download posts it here.
     */
    private void handleDownloadTask(final WebAssetConfig webAssetConfig){
        // 下载压缩包
        String downloadPath = WebAssetsInitManager.getDownloadedZipPath(webAssetConfig);
        DownloadTask task = new DownloadTask(webAssetConfig.getUrl(), HttpEngine.getHttpEngine(mContext), downloadPath, new HttpTask.Listener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                // 下载结束,解压,生成缓存对象,删除压缩包
                if(task.m_result._succ) {
                    UnzipTask unzipTask = new UnzipTask(webAssetConfig);
                    unzipTask.execute();
                }else {
                    reportDownloadFinish();
                }
            }
        });
        task.execute();
    }

    /**
     * Runs on a background task. Any unzip or swap exception is only printed, and on every path
     * the zip is deleted and the finish event is posted.
     */
    private void handleUnzipTask(WebAssetConfig webAssetConfig){
        String srcPath = WebAssetsInitManager.getDownloadedZipPath(webAssetConfig);
        String targetPath = WebAssetsInitManager.getTmp();

        try {
            IOUtil.unzip(srcPath, targetPath);
            // 更新资源包
            replaceOrCreateAssetDir(webAssetConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {//强制删除压缩包
            new File(srcPath).delete();
            reportDownloadFinish();
        }
    }

    /**
     * Replaces the install folder with the freshly extracted one using renames. The old folder
     * moves to a .bak sibling, the new one is renamed into place, and if that fails the backup is
     * renamed back. The config is saved only after a successful rename, and nothing changes if the
     * extracted folder is missing or the old folder cannot be moved aside.
     */
    private void replaceOrCreateAssetDir(WebAssetConfig webAssetConfig) {
        String targetPath = WebAssetsInitManager.getFilePathFromFilename(webAssetConfig.getInstallDir());
        String sourcePath = WebAssetsInitManager.getExtDirPathFromFilename(webAssetConfig);
        File targetFolder = new File(targetPath);
        File sourceFolder = new File(sourcePath);
        if(!sourceFolder.exists()){
            return;
        }
        // 替换之前先将旧文件夹移到备份位置 , target , Assets , webZip
        File backupFolder = new File(targetPath + ".bak");
        // A leftover backup from an earlier run would make the rename below fail, so it is removed
        // first.
        if(backupFolder.exists()){
            IOUtil.delFolder(backupFolder.getAbsolutePath());
        }
        if(targetFolder.exists() && !targetFolder.renameTo(backupFolder)){
            return;
        }
        // 将本地文件解压缩到 tmp , 然后将 tmp 文件夹下的指定文件夹  rename 到 xc-assets/rootPath/?? //这个时候 rootPath 下不存在 ???，因此 rename 有效
        targetFolder.getParentFile().mkdirs();
        boolean success = sourceFolder.renameTo(targetFolder);
        if(success) {
            mWebLocalConfig.postSaveConfig(webAssetConfig);
            if(backupFolder.exists()){
                IOUtil.delFolder(backupFolder.getAbsolutePath());
            }
        }else if(backupFolder.exists()){
            backupFolder.renameTo(targetFolder);
        }
    }

    /**
     * Deletes stale files in the background so the new zip and the extraction start clean;
     * onPostExecute then starts the download itself.
     */
    private class BeforeDownladTask extends BackgroundTask{

        private WebAssetConfig webAssetConfig;

        public BeforeDownladTask(WebAssetConfig webAssetConfig){
            this.webAssetConfig = webAssetConfig;
        }

        @Override
        protected void doInBackground() {
            String downloadPath = WebAssetsInitManager.getDownloadedZipPath(webAssetConfig);
            // 如果对应文件存在就删除传来的压缩文件包
            File targetFile = new File(downloadPath);
            if(targetFile.exists()){
                targetFile.delete();
            }
            // 如果对应的解压文件夹存在就删除该文件夹
            String srcPathFolder = WebAssetsInitManager.getExtDirPathFromFilename(webAssetConfig);
            File targetFileFolder = new File(srcPathFolder);
            if(targetFileFolder.exists()){
                IOUtil.delFolder(srcPathFolder);
            }
        }

        @Override
        protected void onPostExecute() {
            handleDownloadTask(webAssetConfig);
        }
    }

    private class ShrinkTask extends BackgroundTask{
        private List<WebAssetConfig> list;

        public ShrinkTask(List<WebAssetConfig> list) {
            this.list=list;
        }

        @Override
        protected void doInBackground() {
            handleShrink(list);
        }

        @Override
        protected void onPostExecute() {

        }
    }
    private class UnzipTask extends BackgroundTask{
        private WebAssetConfig webAssetConfig;

        public UnzipTask(WebAssetConfig webAssetConfig){
            this.webAssetConfig = webAssetConfig;
        }

        @Override
        protected void doInBackground() {
            handleUnzipTask(webAssetConfig);
        }

        @Override
        protected void onPostExecute() {

        }
    }
    private void reportDownloadFinish() {
        Event event = new Event(WebAssetsInitManager.WebEvent.kFinishDownloadTask);
        EventBus.getDefault().post(event);
    }

    private void reportShrinkFinish() {
        Event event = new Event(WebAssetsInitManager.WebEvent.kFinishShrinkTask);
        EventBus.getDefault().post(event);
    }

}
