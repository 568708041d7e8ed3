package com.alvevel.yueduying.event

/**
 * 提交建议成功的事件通知
 */

class SugSuccess
