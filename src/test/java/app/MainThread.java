/*
 * Drives Robolectric's paused main looper from the test thread, so that replies arriving on
 * background network threads get their main-thread callbacks run. The helpers poll a condition
 * between idles. idleUntil runs queued tasks against a wall-clock limit, while playUntil advances
 * the looper's own clock. tap and started build on these to press a view and fetch the activity it
 * launched.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper while replies from the stand-in server come back on OkHttp's threads. */
public final class MainThread {
    private MainThread() {
    }

    /**
     * Polls done, running everything queued on the main looper and sleeping 20 ms between checks
     * so other threads can post more work; it fails after 30 s of wall-clock time, not looper
     * time.
     */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000; // the push channel alone waits 10 s for a scheduled endpoint
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main thread");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Waits out the app's tap guards (setSafeOnClickListener, LectureNavigator.isFastClick): they drop a tap that comes
     * less than 500 ms of real time after the last guarded one, whichever screen, or earlier test, had it.
     */
    public static void waitOutTapGuard() throws InterruptedException {
        Thread.sleep(600);
    }

    /** What the activity started next, once it has started one. */
    public static Intent started(Activity from) throws InterruptedException {
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        // The peek in the wait leaves the intent queued; get removes it, so a second call waits
        // for the next start.
        return shadowOf(from).getNextStartedActivity();
    }

    /** A tap on a button that acts once its press animation (or its click delay) has played, and what it opened. */
    public static Intent tap(View button, Activity from) throws InterruptedException {
        button.performClick();
        // Advancing the looper's clock by a second runs delayed click actions, which an idle()
        // alone would leave pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return started(from);
    }

    /** Runs the clock on in 100 ms steps until done (the stand-in's media play in the main looper's time). */
    public static void playUntil(BooleanSupplier done) throws InterruptedException {
        // Each step advances the looper's clock by 100 ms, so 600 steps make the 60 s limit; the
        // sleep gives background threads time to deliver.
        for (int step = 0; !done.getAsBoolean(); step++) {
            if (step > 600) {
                throw new AssertionError("not reached in 60 s of play");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
