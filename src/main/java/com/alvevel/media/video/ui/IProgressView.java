/*
 * Shared contract for progress widgets: take a 0–1 fraction and report drags.
 */
package com.alvevel.media.video.ui;

public interface IProgressView {
    void setOnDragProgressListener(PlayProgressView.OnDragProgress onDragProgress);
    void setProgress(float progress);
}
