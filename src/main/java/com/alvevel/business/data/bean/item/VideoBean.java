/*
 * Holds one video item: playback url, covers, ids, title, lock state with its unlock route, play
 * count, duration and a free tag. parseJson fills every field from JSON, and the class exposes
 * only getters, so after construction only parsing sets its values.
 */
package com.alvevel.business.data.bean.item;

import org.json.JSONObject;

public class VideoBean extends MultiMediaBean{
    private String url;  // 播放视频链接
    private String cover;
    private String mpcover;
    private long tvid;
    private String title;
    private String route;
    private long albumId;
    private long playtimes;
    private long duration;
    private boolean islock;
    private String unlockrouter;
    private String freeTag;

    public String getMpcover() {
        return mpcover;
    }

    public String getUnlockrouter() {
        return unlockrouter;
    }

    /**
     * Null input leaves all fields unchanged. Otherwise a missing string becomes empty, a missing
     * number becomes 0, and a missing islock becomes false, meaning unlocked.
     */
    public void parseJson(JSONObject jsonObject) {
        if(jsonObject == null){
            return;
        }
        url = jsonObject.optString("url");
        cover = jsonObject.optString("cover");
        tvid = jsonObject.optLong("tvid");
        title = jsonObject.optString("title");
        mpcover = jsonObject.optString("mpcover");
        unlockrouter = jsonObject.optString("unlockrouter");
        islock = jsonObject.optBoolean("islock");
        playtimes = jsonObject.optLong("playtimes");
        duration = jsonObject.optLong("duration");
        route = jsonObject.optString("route");
        // Key names differ from field names here: albumid fills albumId and free_tag fills
        // freeTag.
        albumId = jsonObject.optLong("albumid");
        freeTag = jsonObject.optString("free_tag");
    }

    public String getRoute() {
        return route;
    }

    public long getAlbumId() {
        return albumId;
    }

    public String getUrl() {
        return url;
    }

    public String getCover() {
        return cover;
    }

    public long getTvid() {
        return tvid;
    }

    public String getTitle() {
        return title;
    }

    public boolean isIslock() {
        return islock;
    }

    public long getPlaytimes() {
        return playtimes;
    }

    public long getDuration() {
        return duration;
    }

    public String getFreeTag() {
        return freeTag;
    }
}
