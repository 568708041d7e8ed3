/*
 * Serializable holder of one writing task's state: image location, upload flag, score with advice
 * and analysis, text contents, ids and an error message.
 */
package com.alvevel.yueduying.ui.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CreativeWritingObData implements Serializable {
    public String url;
    public String uri;
    public String path;
    public boolean showUpload;
    public int score;
    public String advice;
    public String scoreAnalysis;
    public ArrayList<String> contents;
    public long lectureId;
    public long questionId;
    public String errorMsg;
}
