/*
 * Personal level section of the home page, with view type 0 and model type 1. parse copies the
 * fields of info.experience into private fields that getters expose. Setters change only this
 * object, and a later parse with an experience object overwrites them. If the experience object is
 * missing, every field keeps its current value (0, false or null on a fresh bean). Keys missing
 * inside it read as 0, false or an empty string through the opt methods. expCur, expTotalCur,
 * mIsAddedExp and mIsUpdateFail are public and are not set by parse; callers set them.
 */
package com.alvevel.business.data.bean;

import org.json.JSONObject;

public class HomePersonalBean extends HomePageBaseBean {
    public int expCur;
    public int expTotalCur;
    public boolean mIsAddedExp = false;
    public boolean mIsUpdateFail = false;
    private int schoolgrade = 0;
    private String buttoncover;
    private String buttonroute;
    private int confirmstatus;
    private int exp;
    private int initlvsign;
    private boolean islvupfailed;
    private String leveltitle;
    private String lvcardroute;
    private int lvupstatus;
    private String nextleveltitle;
    private int nextlvupexp;
    private int readfinishstatus;
    private String stateimmitpoint;
    private String stateroute;
    private String statetitle;
    private int studycnt;
    private int unstudystatus;

    public HomePersonalBean(JSONObject object) {
        this.mViewType = 0;
        this.mViewModelType = 1;
        parse(object);
    }

    @Override // com.alvevel.business.data.bean.HomePageBaseBean
    public void parse(JSONObject object) {
        super.parse(object);
        if (object != null) {
            JSONObject info = object.optJSONObject("info");
            if (info != null) {
                JSONObject experience = info.optJSONObject("experience");
                // Fields change only when the experience object exists, so a response without it
                // leaves earlier values in place.
                if (experience != null) {
                    this.confirmstatus = experience.optInt("confirmstatus");
                    this.exp = experience.optInt("exp");
                    this.lvupstatus = experience.optInt("lvupstatus");
                    this.nextlvupexp = experience.optInt("nextlvupexp");
                    this.readfinishstatus = experience.optInt("readfinishstatus");
                    this.leveltitle = experience.optString("leveltitle");
                    this.nextleveltitle = experience.optString("nextleveltitle");
                    this.buttonroute = experience.optString("buttonroute");
                    this.lvcardroute = experience.optString("lvcardroute");
                    this.buttoncover = experience.optString("buttoncover");
                    this.islvupfailed = experience.optBoolean("islvupfailed");
                    this.statetitle = experience.optString("statetitle");
                    this.stateroute = experience.optString("stateroute");
                    this.stateimmitpoint = experience.optString("stateimmitpoint");
                    this.studycnt = experience.optInt("studycnt");
                    this.unstudystatus = experience.optInt("unstudystatus");
                    this.initlvsign = experience.optInt("initlvsign");
                    this.schoolgrade = experience.optInt("schoolgrade");
                }
            }
        }
    }

    public String getStatetitle() {
        return this.statetitle;
    }

    public String getStateroute() {
        return this.stateroute;
    }

    public String getStateimmitpoint() {
        return this.stateimmitpoint;
    }

    public boolean isIslvupfailed() {
        return this.islvupfailed;
    }

    public String getButtonroute() {
        return this.buttonroute;
    }

    public String getButtoncover() {
        return this.buttoncover;
    }

    public int getConfirmstatus() {
        return this.confirmstatus;
    }

    public int getExp() {
        return this.exp;
    }

    public int getLvupstatus() {
        return this.lvupstatus;
    }

    public int getNextlvupexp() {
        return this.nextlvupexp;
    }

    public int getReadfinishstatus() {
        return this.readfinishstatus;
    }

    public String getLeveltitle() {
        // optString turns a missing key into an empty string, so null is seen here only before any
        // experience was parsed or after setLeveltitle(null); the empty string replacing it is
        // stored.
        if (this.leveltitle == null) {
            this.leveltitle = "";
        }
        return this.leveltitle;
    }

    public String getNextleveltitle() {
        // Unlike getLeveltitle, this getter has no null fallback and can return null.
        return this.nextleveltitle;
    }

    public void setConfirmstatus(int confirmstatus) {
        this.confirmstatus = confirmstatus;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public void setLvupstatus(int lvupstatus) {
        this.lvupstatus = lvupstatus;
    }

    public void setNextlvupexp(int nextlvupexp) {
        this.nextlvupexp = nextlvupexp;
    }

    public void setReadfinishstatus(int readfinishstatus) {
        this.readfinishstatus = readfinishstatus;
    }

    public void setLeveltitle(String leveltitle) {
        this.leveltitle = leveltitle;
    }

    public void setNextleveltitle(String nextleveltitle) {
        this.nextleveltitle = nextleveltitle;
    }

    public int getStudycnt() {
        return this.studycnt;
    }

    public int getUnstudystatus() {
        return this.unstudystatus;
    }

    public int getInitlvsign() {
        return this.initlvsign;
    }

    public int getSchoolgrade() {
        return this.schoolgrade;
    }

    public String getLvcardroute() {
        return this.lvcardroute;
    }
}
