/*
 * Callbacks for reaching a break point, with seconds, auto-follow flag and point config, and for
 * passing one.
 */
package app.listener;

import com.alvevel.base.widget.MediaControlView;

public interface TrackBreakPointListener {
    void onTrackBreakPoints(int seconds, boolean isAutoFollow, MediaControlView.PointConfig pointConfig);
    void onPassTrackBreakPoints();
}
