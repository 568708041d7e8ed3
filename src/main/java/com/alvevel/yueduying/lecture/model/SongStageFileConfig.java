/*
 * Thin wrapper that reads a nested file object into SongStageFile. getFile returns null when that
 * key is absent.
 */
package com.alvevel.yueduying.lecture.model;

import java.io.Serializable;

public final class SongStageFileConfig implements Serializable {
    private SongStageFile file;

    public SongStageFile getFile() {
        return file;
    }

    public void setFile(SongStageFile file) {
        this.file = file;
    }
}
