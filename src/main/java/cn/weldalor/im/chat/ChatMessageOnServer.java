/*
 * Keeps track, for each signed-in user, of whether each chat has more history on the server. It
 * holds a map from chat id to ChatMessageInfo and mirrors it in a JSON array file. instance()
 * rebuilds the singleton whenever the current user's file path differs from the path it was built
 * with, which reloads from that user's file. findByChatIdAndSaveIfNotExists creates a missing
 * entry with hasMore true and writes the file at once. setMore changes only memory, so a caller
 * must call saveCache to persist it.
 */
package cn.weldalor.im.chat;

import com.obvalia.account.AccountImpl;
import com.obvalia.utils.FileUtils;
import com.obvalia.utils.PathManager;

import java.io.File;
import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatMessageOnServer {
    private static ChatMessageOnServer sChatMessageOnServer;
    private HashMap<Long, ChatMessageInfo> mListChatMessageInfo;
    /**
     * Path is fixed at construction, and saveCache always writes to this path.
     */
    private String mCachePath;

    public static class ChatMessageInfo implements Serializable {
        private long mChatId;
        private boolean mHasMore;

        public ChatMessageInfo(long chatId, boolean hasMore) {
            mChatId = chatId;
            mHasMore = hasMore;
        }

        public ChatMessageInfo(){
        }

        public void setMore(boolean hasMore) {
            this.mHasMore = hasMore;
        }

        public long chatId() {
            return mChatId;
        }

        public boolean hasMore() {
            return mHasMore;
        }

        /**
         * Missing keys read as chat id 0 and hasMore false.
         */
        public ChatMessageInfo parse(JSONObject jsonObject) {
            mChatId = jsonObject.optLong("chat_id");
            mHasMore = jsonObject.optBoolean("has_more");
            return this;
        }

        public JSONObject toJson() {
            JSONObject object = new JSONObject();

            try {
                object.put("chat_id", mChatId);
                object.put("has_more", mHasMore);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return object;
        }
    }

    public ChatMessageOnServer() {
        mListChatMessageInfo = new HashMap<>();
        mCachePath = getHasMCachePath();
        loadCache();
    }

    /**
     * The path includes the user id, so after an account switch the next call builds a fresh
     * instance loaded for that user.
     */
    public static ChatMessageOnServer instance() {
        if (null == sChatMessageOnServer
                || !sChatMessageOnServer.mCachePath.equals(sChatMessageOnServer.getHasMCachePath())) {
            sChatMessageOnServer = new ChatMessageOnServer();
        }

        return sChatMessageOnServer;
    }

    private String getHasMCachePath() {
        return PathManager.instance().dataDir() + AccountImpl.instance().getUserId() + "_chat_server_has_more.dat";
    }

    /**
     * A chat never seen before is assumed to have more messages on the server.
     */
    public ChatMessageInfo findByChatIdAndSaveIfNotExists(long chatId) {
        ChatMessageInfo retChatMessageInfo;
        if (mListChatMessageInfo.containsKey(chatId)) {
            retChatMessageInfo = mListChatMessageInfo.get(chatId);
        } else {
            retChatMessageInfo = new ChatMessageInfo(chatId, true);
            mListChatMessageInfo.put(chatId, retChatMessageInfo);
            saveCache();
        }

        return retChatMessageInfo;
    }

    /**
     * Reads with the GBK charset, matching saveCache. A null result leaves the map empty, and
     * duplicate chat ids in the file keep the first entry.
     */
    private void loadCache() {
        JSONArray jsonArrayCache = FileUtils.loadJsonArrayFromFile(new File(getHasMCachePath()), "GBK");
        if (jsonArrayCache != null) {
            for (int i = 0; i < jsonArrayCache.length(); ++i) {
                ChatMessageInfo chatMessageInfo = new ChatMessageInfo().parse(jsonArrayCache.optJSONObject(i));
                if (!mListChatMessageInfo.containsKey(chatMessageInfo.mChatId)) {
                    mListChatMessageInfo.put(chatMessageInfo.mChatId, chatMessageInfo);
                }
            }
        }
    }

    /**
     * Rewrites the whole file from every entry currently in memory.
     */
    public void saveCache() {
        JSONArray jsonArrayCache = new JSONArray();
        Collection<ChatMessageInfo> listChatMessageInfos = mListChatMessageInfo.values();
        for (ChatMessageInfo chatMessageInfo: listChatMessageInfos) {
            jsonArrayCache.put(chatMessageInfo.toJson());
        }

        FileUtils.saveToFile(jsonArrayCache, new File(mCachePath), "GBK");
    }
}
