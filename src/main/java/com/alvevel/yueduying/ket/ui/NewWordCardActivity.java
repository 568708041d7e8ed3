/*
 * Word-card screen that keeps the current course id from its launch bundle and, when the result
 * button is tapped, opens the word result screen with the current card and that course id.
 */
package com.alvevel.yueduying.ket.ui;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;

public final class NewWordCardActivity extends KETWordCardActivity {
    private long courseId; // 当前课程 id

    @Override
    protected boolean initData() {
        BaseBundle bundle = getBundle();
        if (bundle != null) {
            courseId = bundle.getLong("current_course_id");
        }
        return super.initData();
    }

    @Override
    protected void registerListeners() {
        super.registerListeners();

        getKetWordCardBinding().tvResultButton.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("ket_cur_word_key", getCurWordCard());
            bundle.putLong("current_course_id", courseId);
            Intent intent = new Intent(this, KETWordResultActivity.class);
            intent.putExtra("activity_extra", bundle);
            startActivityForResult(intent, 2001);
            // Zero resources suppress the enter and exit transition animation.
            overridePendingTransition(0, 0);
        });
    }
}
