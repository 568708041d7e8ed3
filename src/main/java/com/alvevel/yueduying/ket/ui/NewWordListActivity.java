/*
 * Word list screen that sets its title once the parent has built its views.
 */
package com.alvevel.yueduying.ket.ui;

public final class NewWordListActivity extends KetWordListActivity {

    @Override
    protected void initViews() {
        super.initViews();
        getBackTitle().setTitle("单词列表");
    }
}
