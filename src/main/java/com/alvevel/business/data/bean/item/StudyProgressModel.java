package com.alvevel.business.data.bean.item;

//小学进度驱动型业务模型
public class StudyProgressModel {
    /**
     * Plain holder with public fields. Nothing here parses JSON, so callers fill every field.
     */
    public int studycnt; //完成课程数
    public int exp;  //经验值
    public int nextlvupexp; //下一等级经验值
    public int initlvsign; //初始化状态展示标识，0显示课程卡片，1是展示当前等级头像和经验值
    public int readfinishstatus; //本节课是否完成所有音频的阅读 -1 普通课程无此阶段，不展示 0课程未解锁 1展示未读和已读视频; 2蒙层和请听老师说 3蒙层和读一读
    /**
     * Starts at -1 so an unset model differs from the 0 style.
     */
    public int confirmstatus = -1; //进度达到后的弹窗样式 0不展示升级弹窗，5秒后展示下一节课; 1展示招生招生卡片
    public int unstudystatus;//该课程下一个未学阶段 0升级 1消消乐 2魔法变变变
    public boolean islvupfailed;//是否是升级失败后的重试
    /**
     * Starts at -1, meaning no animation until a value is assigned.
     */
    public int lvupstatus = -1; //初始所有升级标识，0展示升级动画 1展示匹配动画 -1不展示
    public String leveltitle; //等级名称 初始化状态和升级动画完成需要
    public String nextleveltitle;  //下一等级名称 初始化状态和升级动画完成需要
    public String lvcardroute;  //结课阶段 阶段一 展示卡路由
    public String buttonroute; //结课阶段 阶段一 按钮路由

}
