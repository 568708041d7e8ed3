/*
 * Read-only model of a user's audio work: one follow record with its md5, plus a list of the
 * user's own recordings, each a MyRecordInfo.
 */
package com.alvevel.yueduying.ui.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class MyAudioWorkEnt {
    private MyRecordInfo follow_record;
    private List<MyRecordInfo> user_records;
    private String follow_record_md5;


    public MyRecordInfo getFollow_record() {
        return follow_record;
    }

    public List<MyRecordInfo> getUser_records() {
        return user_records;
    }

    public String getFollow_record_md5(){
        return follow_record_md5;
    }
}
