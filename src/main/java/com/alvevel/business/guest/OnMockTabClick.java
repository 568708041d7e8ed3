/*
 * Serializable guest-mode callback that receives the clicked bottom-tab position.
 */
package com.alvevel.business.guest;

import java.io.Serializable;

/**
 * 游客模式下 处理底部点击
 * */
public interface OnMockTabClick extends Serializable {
    public void onClickTab(int position);
}
