/*
 * Mutable set of per-user values that Gson fills or writes, with each SerializedName annotation
 * linking a snake_case JSON key to a camelCase field. level and visible carry no annotation, so
 * under Gson's default naming they use their own field names as keys. Every getter and setter only
 * reads or assigns its field, with no checks or conversion.
 */
package app.data;

import com.google.gson.annotations.SerializedName;

/**
 * 学习统计
 */
public final class StudyStats {
    /**
     * The accessors here are isWinToday() and setWinToday, unlike getVisible for visible, so code
     * that finds accessors by name sees a winToday property while Gson still uses is_win_today.
     */
    @SerializedName("is_win_today")
    private boolean isWinToday;
    /**
     * joinTime and practiceTime are long while the counts are int; a key missing from the JSON
     * leaves its field at zero.
     */
    @SerializedName("join_time")
    private long joinTime;
    private int level;
    @SerializedName("personal_win_day_count")
    private int personalWinDayCount;
    @SerializedName("practice_time")
    private long practiceTime;
    @SerializedName("read_book_count")
    private int readBookCount;
    @SerializedName("read_day_count")
    private int readDayCount;
    @SerializedName("read_word_count")
    private int readWordCount;
    private boolean visible;

    public final long getJoinTime() {
        return this.joinTime;
    }

    public final int getLevel() {
        return this.level;
    }

    public final int getPersonalWinDayCount() {
        return this.personalWinDayCount;
    }

    public final long getPracticeTime() {
        return this.practiceTime;
    }

    public final int getReadBookCount() {
        return this.readBookCount;
    }

    public final int getReadDayCount() {
        return this.readDayCount;
    }

    public final int getReadWordCount() {
        return this.readWordCount;
    }

    public final boolean getVisible() {
        return this.visible;
    }

    public final boolean isWinToday() {
        return this.isWinToday;
    }

    public final void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setPersonalWinDayCount(int personalWinDayCount) {
        this.personalWinDayCount = personalWinDayCount;
    }

    public final void setPracticeTime(long practiceTime) {
        this.practiceTime = practiceTime;
    }

    public final void setReadBookCount(int readBookCount) {
        this.readBookCount = readBookCount;
    }

    public final void setReadDayCount(int readDayCount) {
        this.readDayCount = readDayCount;
    }

    public final void setReadWordCount(int readWordCount) {
        this.readWordCount = readWordCount;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final void setWinToday(boolean isWinToday) {
        this.isWinToday = isWinToday;
    }
}
