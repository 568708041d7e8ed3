/*
 * A ConstraintLayout whose children can be dragged onto drop targets with ViewDragHelper.
 * addDragView registers each child with its home rect, and addTargetSize registers the targets.
 * When a drag ends, the child settles onto the first target it overlaps, or back home if it
 * overlaps none. A child already on that target is animated back to its home. targetMap and each
 * child's tag together record which child sits on which target. resetViewPos animates every placed
 * child home and empties the map.
 */
package com.alvevel.yueduying.ui.config.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.alvevel.base.service.model.DragConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DragConstraintLayoutView extends ConstraintLayout {

    private ViewDragHelper viewDragHelper;
    /**
     * Only views in this set can be captured; other added views still take part as occupants and
     * can be sent home.
     */
    private Set<View> dragSet = new HashSet<>();
    /**
     * Home rect of every added view: its origin position and the width and height used when
     * testing against targets.
     */
    private HashMap<View, DragConfig.Size> viewRectMap = new HashMap<>();
    /**
     * Order matters: findTarget returns the first target in this list whose intersect check
     * accepts the dragged box.
     */
    private List<DragConfig.Size> targetList = new ArrayList<>();
    /**
     * Target to the view currently on it; the same view also holds that target as its tag, which
     * is how its old entry is found on the next drop.
     */
    private HashMap<DragConfig.Size, View> targetMap = new HashMap<>();

    public DragConstraintLayoutView(Context context) {
        super(context);
        initLayout();
    }

    public DragConstraintLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public DragConstraintLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        // Sensitivity 1.0f keeps the helper's default touch slop before a drag starts.
        viewDragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return dragSet.contains(child);
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // Both clamps return the proposed position unchanged, so a child can be dragged
                // anywhere, even outside this layout's bounds.
                return top;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return left;
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                if (dragSet.contains(releasedChild)) {
                    DragConfig.Size rect = DragConstraintLayoutView.this.viewRectMap.get(releasedChild);
                    if (rect != null) {
                        // getX/getY include any translation, so the test uses where the child
                        // appears. The box size comes from its home rect, not its current measured
                        // size.
                        DragConfig.Size target = findTarget((int) releasedChild.getX(),
                                (int) releasedChild.getY(), rect.getW(), rect.getH());
                        if (target != null) {
                            // A view already sitting on the target is animated back to its own origin
                            final View targetView = targetMap.get(target);
                            if (targetView != null && targetView != releasedChild) {
                                DragConfig.Size targetSize = viewRectMap.get(targetView);
                                targetMap.remove(target);
                                AnimatorSet animatorSet = new AnimatorSet();
                                // The distance from the occupant's current spot back to its home.
                                // For example, home x 100 and current x 300 give offsetX -200.
                                final int offsetX = (int) (targetSize.getX() - targetView.getX());
                                final int offsetY = (int) (targetSize.getY() - targetView.getY());

                                ObjectAnimator tanX = ObjectAnimator.ofFloat(targetView, "translationX", 0, offsetX).setDuration(200);
                                ObjectAnimator tanY = ObjectAnimator.ofFloat(targetView, "translationY", 0, offsetY).setDuration(200);
                                animatorSet.play(tanX).with(tanY);
                                animatorSet.addListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        targetView.clearAnimation();
                                        // The translation is committed as a real layout offset and
                                        // then zeroed, so the view stays put without a jump. In
                                        // the example, left moves by -200 and translationX goes
                                        // from -200 back to 0.
                                        ViewCompat.offsetLeftAndRight(targetView, offsetX);
                                        ViewCompat.offsetTopAndBottom(targetView, offsetY);
                                        targetView.setTranslationX(0);
                                        targetView.setTranslationY(0);
                                        Log.i("zl", targetView + "===targetView====" + target.getX() + " : " + rect.getX());
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {

                                    }
                                });
                                animatorSet.start();
                            }
                            // Removes the child's old target entry only if that entry still points
                            // at this child; a stale tag left by resetViewPos, or a target taken
                            // by another view, is left alone.
                            if (targetMap.get(releasedChild.getTag()) == releasedChild) {
                                targetMap.remove(releasedChild.getTag());
                            }
                            targetMap.put(target, releasedChild);
                            releasedChild.setTag(target);
                            // ViewDragHelper allows settleCapturedViewAt only from within
                            // onViewReleased, so the settle is started here rather than later.
                            viewDragHelper.settleCapturedViewAt(target.getX(), target.getY());
                        } else {
                            // Dropped outside every target: a child that was on a target frees it
                            // through its tag and heads back home.
                            if (targetMap.containsValue(releasedChild)) {
                                targetMap.remove(releasedChild.getTag());
                            }
                            viewDragHelper.settleCapturedViewAt(rect.getX(), rect.getY());
                        }
                        // Starts the computeScroll loop that moves the child frame by frame to
                        // where it was told to settle.
                        invalidate();
                    }
                }
                // Runs on every release, including when the child has no home rect and nothing
                // above it acts.
                super.onViewReleased(releasedChild, xvel, yvel);
            }
        });
    }

    /**
     * Views added with isDrag false get a home rect and a place in the layout but cannot be picked
     * up. Android throws if the view already has a parent.
     */
    public void addDragView(View view, boolean isDrag, DragConfig.Size rect) {
        if (isDrag) {
            dragSet.add(view);
        }
        viewRectMap.put(view, rect);
        addView(view);
    }

    public void addTargetSize(DragConfig.Size rect) {
        targetList.add(rect);
    }

    /**
     * Returns null when the list is empty or no target accepts the box, which sends the child
     * home.
     */
    private DragConfig.Size findTarget(int x, int y, int w, int h) {
        for (int i = 0, size = targetList.size(); i < size; i++) {
            DragConfig.Size rect = targetList.get(i);
            if (rect.intersect(x, y, w, h)) {
                return rect;
            }
        }
        return null;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // continueSettling(true) moves the settling child one step and returns true until it
        // arrives, so invalidate repeats the loop each frame.
        if (viewDragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    /**
     * Both getters return the live collections, so callers that change them change how drops
     * resolve.
     */
    public List<DragConfig.Size> getTargetList() {
        return targetList;
    }

    public HashMap<DragConfig.Size, View> getTargetMap() {
        return targetMap;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // A new layout pass places children by their constraints again, which can undo positions
        // set by dragging and by the offset calls.
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper decides whether a touch becomes a drag, so taps on non-draggable children
        // still reach them.
        return viewDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        viewDragHelper.processTouchEvent(event);
        // Always claims the event so the helper sees the whole gesture, including one that started
        // on the background.
        return true;
    }

    /**
     * Does nothing when no target is taken. Each placed view slides home in 200 ms, and then the
     * map is cleared right away, before the animations end. Children keep their old tags, which
     * onViewReleased tolerates because it checks targetMap before removing.
     */
    public void resetViewPos() {
        if (targetMap.size() > 0) {
            Set<DragConfig.Size> recSet = targetMap.keySet();
            for (DragConfig.Size rect : recSet) {
                final View targetView = targetMap.get(rect);
                DragConfig.Size targetSize = viewRectMap.get(targetView);
                AnimatorSet animatorSet = new AnimatorSet();
                // Same home-offset math as in onViewReleased: the gap between the home rect and
                // where the view is now.
                final int offsetX = (int) (targetSize.getX() - targetView.getX());
                final int offsetY = (int) (targetSize.getY() - targetView.getY());

                ObjectAnimator tanX = ObjectAnimator.ofFloat(targetView, "translationX", 0, offsetX).setDuration(200);
                ObjectAnimator tanY = ObjectAnimator.ofFloat(targetView, "translationY", 0, offsetY).setDuration(200);
                animatorSet.play(tanX).with(tanY);
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        targetView.clearAnimation();
                        // Commits the move into the view's layout position and clears the
                        // translation, as on a displaced drop.
                        ViewCompat.offsetLeftAndRight(targetView, offsetX);
                        ViewCompat.offsetTopAndBottom(targetView, offsetY);
                        targetView.setTranslationX(0);
                        targetView.setTranslationY(0);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animatorSet.start();
            }
            targetMap.clear();
        }
    }

}
