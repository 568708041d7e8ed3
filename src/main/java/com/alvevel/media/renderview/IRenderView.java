package com.alvevel.media.renderview;

/**
 * A view a video player draws its frames into.
 */
public interface IRenderView {
}
