/*
 * Holds the five parts of a dot-separated SPM string and converts between the string and the
 * fields. setSpm and setSpmForAutoCodeGenerator split a string into the fields, and toString joins
 * them back. In toString, an empty block collapses the block and position parts to underscore
 * placeholders.
 */
package com.obvalia.log.model;

import android.text.TextUtils;

public class SpmInfo {
    private String domain = "";
    private String page = "";
    private String block = "";
    private String position = "";
    private String item = "";

    /**
     * The getters and setters map by letter: A is domain, B page, C block, D position and E item.
     */
    public String getA() {
        return domain;
    }
    public void setA(String domain_){
        domain = domain_;
    }

    public String getB() {
        return page;
    }
    public void setB(String page_) {
        page = page_;
    }

    public String getC() {
        return block;
    }
    public void setC(String blcok_) {
        block = blcok_;
    }

    public String getD() {
        return position;
    }
    public void setD(String position_){
        position = position_;
    }

    public String getE() {
        return item;
    }
    public void setE(String item_) {
        item = item_;
    }

    /**
     * The same empty-or-"_" test decides in toString whether block and position are written as
     * "_._".
     */
    public boolean isPageSpm() {
        return TextUtils.isEmpty(block) || block.equals("_");
    }

    //什么参数都没传就返回空字符串
    @Override
    public String toString() {
        // Trace: with domain "a", page "b", block "_" and item "x", the result is "a.b._._.x".
        // With block "c" and an empty position it is "a.b.c._.x". The item is appended even when
        // empty, giving e.g. "a.b.c.d.".
        StringBuilder ret = new StringBuilder();
        if(TextUtils.isEmpty(domain))
            return "";
        ret.append(domain);

        if(TextUtils.isEmpty(page))
            return "";
        ret.append("." + page);

        if(TextUtils.isEmpty(block) || block.equals("_"))
            return ret.append("._._" + "." + item).toString();

        ret.append("." + block);

        if(TextUtils.isEmpty(position)) {
            return ret.append("._" + "." + item).toString();
        }

        return ret.append("." + position + "." + item).toString();
    }

    /**
     * Only null counts here; empty domain or page passes this check, although toString returns ""
     * for them.
     */
    public boolean isIllegal() {
        return domain == null || page == null;
    }

    //只给spm字段赋值，未出现的字段保持原值
    public void setSpm(String spm) {
        String[] fields;
        // split takes a regex, so the dot is escaped; trailing empty parts are dropped, so "a.b."
        // yields two fields and sets only domain and page. Item is never set from the string.
        fields = spm.split("\\.");
        if(fields.length > 4) throw new RuntimeException("SPM string is illegal");
        switch (fields.length){
            case 1:{
                domain = fields[0];
                break;
            }
            case 2: {
                domain = fields[0];
                page = fields[1];
                break;
            }
            case 3:
            {
                domain = fields[0];
                page = fields[1];
                block = fields[2];
                break;
            }
            case 4:
            {
                domain = fields[0];
                page = fields[1];
                block = fields[2];
                position = fields[3];
                break;
            }
        }
    }

    public void setSpmForAutoCodeGenerator(String spm) {
        String[] fields;
        // Same as setSpm but shifted by one: the first part is the page, so domain and item keep
        // their values, and at most three parts are allowed.
        fields = spm.split("\\.");
        if(fields.length > 3) throw new RuntimeException("SPM string is illegal");
        switch (fields.length){
            case 1:{
                page = fields[0];
                break;
            }
            case 2:
            {
                page = fields[0];
                block = fields[1];
                break;
            }
            case 3:
            {
                page = fields[0];
                block = fields[1];
                position = fields[2];
                break;
            }
        }
    }
}
