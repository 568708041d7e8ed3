/*
 * Carries one audio item: title, video id, cover, media and subtitle URLs, and a route. parseJson
 * fills these from a JSON object and getters read them back. It shares the MultiMediaBean parent
 * with VideoBean.
 */
package com.alvevel.business.data.bean.item;

import org.json.JSONObject;

public class AudioBean extends MultiMediaBean{

    private String route;
    private String title;
    private String videoId;
    private String coverUrl;
    private String videoUrl;
    private String subtitleUrl;

    /**
     * A null object returns at once and keeps earlier values. Otherwise each missing key becomes
     * an empty string, since optString without a fallback does not return null. route has a getter
     * but no setter, so only this method sets it.
     */
    public void parseJson(JSONObject jsonObject) {
        if(jsonObject == null){
            return;
        }

        title = jsonObject.optString("title");
        videoId = jsonObject.optString("videoId");
        coverUrl = jsonObject.optString("coverUrl");
        videoUrl = jsonObject.optString("videoUrl");
        subtitleUrl = jsonObject.optString("subtitleUrl");
        route = jsonObject.optString("route");
    }

    public String getRoute() {
        return route;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getSubtitleUrl() {
        return subtitleUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setSubtitleUrl(String subtitleUrl) {
        this.subtitleUrl = subtitleUrl;
    }
}
