package com.alvevel.business.data.bean.item;

/**
 * 课程音频和视频的父类
 */
public class MultiMediaBean {

}
