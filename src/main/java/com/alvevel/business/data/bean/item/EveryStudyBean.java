/*
 * Models one study-path card. parseJson copies lock, completion, route, cover, promotion and
 * position fields from the server object. The public m-prefixed flags and the StudyProgressModel
 * hold client-side animation and progress state, which parseJson never touches. The progress model
 * arrives only through setProgressData. Most private fields can also be overwritten through
 * setters.
 */
package com.alvevel.business.data.bean.item;

import org.json.JSONObject;

public class EveryStudyBean {

    public boolean mIsOnlyLottie = false;  //独立播放lottie的标识
    public boolean mIsOnlyMarkLottie = false; //独立播放小红点lottie的标识
    /**
     * parseJson overwrites this with optInt, so a card whose JSON lacks lvcardseq ends up 0, not
     * -1.
     */
    public int lvcardseq = -1; //结课卡片展示类型 0左1中2右3金卡 -1当前没有需要展示的类型
    public boolean isProgressType = false; //是否是进度驱动型课程
    public StudyProgressModel mProgressModel; //进度驱动型的业务模型
    public boolean mIsJump = false; //是否要滚动，带动画
    public boolean mIsAnimationJumping = false; //是否滚动中

    private int iscenter;  //是否是插卡
    private int isfirstlock;  //是否第一次未解锁
    private String curroute; //当前路由
    private String viproute; //会员路由, 未解锁显示的路由
    private int lock; //0为锁定 1为未锁定
    private int complete;  //0为未完成 1为完成
    private String cover; // 封面
    private boolean isvip; // 是否是绘本课促销卡
    private int bookid; // 绘本课促销卡bookid
    private int stars;
    private int overfree;
    /**
     * These three are public and also have getters. parseJson reads them from curnodeid, level and
     * sequence.
     */
    public long curNodeId;
    public long level;
    public long sequence;

    /**
     * A null object leaves every field as it was. Missing ints and longs become 0 and missing
     * strings become empty, so an absent lock reads as 0, which the lock field's comment marks as
     * locked.
     */
    public void parseJson(JSONObject jsonObject) {
        if(jsonObject == null){
            return;
        }

        iscenter = jsonObject.optInt("iscenter");
        isfirstlock = jsonObject.optInt("isfirstlock");
        // The current route comes from the key route, not curroute.
        curroute = jsonObject.optString("route");
        viproute = jsonObject.optString("viproute");
        lock = jsonObject.optInt("lock");
        complete = jsonObject.optInt("complete");
        cover = jsonObject.optString("cover");
        // Stored from isvip but exposed as isIsBookVip, with no setter.
        isvip = jsonObject.optBoolean("isvip");
        bookid = jsonObject.optInt("bookid");
        stars = jsonObject.optInt("stars");
        overfree = jsonObject.optInt("overfree");
        curNodeId = jsonObject.optLong("curnodeid");
        level = jsonObject.optLong("level");
        sequence = jsonObject.optLong("sequence");
        lvcardseq = jsonObject.optInt("lvcardseq");

    }

    public String getViproute() {
        return viproute;
    }

    public int getIscenter() {
        return iscenter;
    }

    public int getIsfirstlock() {
        return isfirstlock;
    }

    public String getCurroute() {
        return curroute;
    }

    public int getLock() {
        return lock;
    }

    public int getComplete() {
        return complete;
    }

    public String getCover() {
        return cover;
    }

    public boolean isIsBookVip() {
        return isvip;
    }

    public int getBookid() {
        return bookid;
    }

    public int getStars() {
        return stars;
    }

    public int getOverfree() {
        return overfree;
    }

    public void setIscenter(int iscenter) {
        this.iscenter = iscenter;
    }

    public void setIsfirstlock(int isfirstlock) {
        this.isfirstlock = isfirstlock;
    }

    public void setCurroute(String currout) {
        this.curroute = currout;
    }

    public void setViproute(String viproute) {
        this.viproute = viproute;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setBookid(int bookid) {
        this.bookid = bookid;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public void setOverfree(int overfree) {
        this.overfree = overfree;
    }

    public long getCurNodeId() {
        return curNodeId;
    }

    public long getLevel() {
        return level;
    }

    public long getSequence() {
        return sequence;
    }

    public void setLvcardseq(int lvcardseq) {
        this.lvcardseq = lvcardseq;
    }

    public int getLvcardseq() {
        return lvcardseq;
    }
    /**
     * Progress state is attached after parsing. getProgressModel returns null until this is
     * called, and re-parsing does not clear it.
     */
    public void setProgressData(StudyProgressModel model){
        mProgressModel = model;
    }
    public StudyProgressModel getProgressModel(){
        return mProgressModel;
    }

}
