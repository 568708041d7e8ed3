/*
 * Base for recording fragments. Subclasses must implement start, stop and resume. The other hooks
 * default to no-ops or neutral values: speed 1.0, position 0, playback completed and no user
 * recording. The host sets a user work id, and getUserWorkDetail turns it into a UserWorkDetail
 * only when the id is positive.
 */
package com.alvevel.yueduying.lecture.fragment;

import com.alvevel.base.base.BaseFragment;
import com.alvevel.yueduying.lecture.model.UserWorkDetail;

public abstract class RecordFragment extends BaseFragment {
    private long userWorkId;

    public abstract void startRecording();

    public abstract void stopRecording();

    public abstract void resumeRecording();

    public void discardUserRecording() {
    }

    public boolean hasUserRecording() {
        return false;
    }

    public float getRecordSpeed() {
        return 1.0f;
    }

    public void pauseForModeSwitch() {
    }

    public void resumeAfterModeSwitchCancel() {
    }

    public void restartRecordingFromBeginning() {
    }

    public long getPlaybackPositionMs() {
        return 0L;
    }

    public boolean isRecordMediaPlaybackCompleted() {
        return true;
    }

    public void setUserWorkId(long userWorkId) {
        this.userWorkId = userWorkId;
    }

    protected final UserWorkDetail getUserWorkDetail() {
        // Autoboxing a long never yields null, so only the positive test decides; the default id 0
        // gives null.
        Long detailId = this.userWorkId;
        if (detailId != null && detailId.longValue() > 0){
            return new UserWorkDetail(detailId.longValue());
        }
        return null;
    }
}
