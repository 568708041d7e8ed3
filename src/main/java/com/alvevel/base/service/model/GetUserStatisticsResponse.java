/*
 * Public-field Gson model of a user's reading totals: book, day, word, star and vocabulary counts,
 * practice and reading seconds, today's win flag, streak counts and an achievement string.
 */
package com.alvevel.base.service.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 我的界面头部信息
 */
public class GetUserStatisticsResponse implements Serializable {
    @SerializedName("book_count")//绘本册数
    public int bookCount;
    @SerializedName("day_count")//读书天数
    public int dayCount;
    @SerializedName("word_count")//生词个数
    public int wordCount = 0;
    /**
     * The key total_stars fills the field named totalStats.
     */
    @SerializedName("total_stars")//智慧星数量
    public int totalStats;
    /**
     * The key is spelled pratice_duration_secs and must stay so to match the reply.
     */
    @SerializedName("pratice_duration_secs")//练习时长，单位（秒）
    public long praticeDurationSecs;
    @SerializedName("total_vocabulary")//语汇总量
    public int totalVocabulary;
    @SerializedName("study_duration_secs")//阅读时长， 单位（秒）
    public long studyDurationSecs;
    @SerializedName("is_win_today")//今日是否读书全部成功
    public boolean isWinToday;
    @SerializedName("continuous_day_count")
    public int continuousDayCount;
    public String achievement;
    @SerializedName("use_win_keep")
    public boolean useWinKeep;
    @SerializedName("personal_win_day_cnt")
    public int personalWinDayCount;
}
