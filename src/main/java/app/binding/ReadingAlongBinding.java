/*
 * Binds the activity_reading_along layout to typed fields: a back title bar, a feedback entrance
 * widget, an ImageView held as tvNext and a NoScrollViewPager. inflate builds the view tree and
 * passes its root to bind, which finds the four children by ID in order and throws on the first
 * one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.feedback.FeedBackEntranceWidget;
import com.alvevel.yueduying.view.NoScrollViewPager;
import com.palfish.reading.camp.R;

/**
 * 跟读
 */
public final class ReadingAlongBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final BaseBackTitle2View backTitle;

  public final FeedBackEntranceWidget feedBackEntrance;

  public final ImageView tvNext;

  public final NoScrollViewPager vPager;

  private ReadingAlongBinding(ConstraintLayout rootView, BaseBackTitle2View backTitle,
      FeedBackEntranceWidget feedBackEntrance, ImageView tvNext, NoScrollViewPager vPager) {
    this.rootView = rootView;
    this.backTitle = backTitle;
    this.feedBackEntrance = feedBackEntrance;
    this.tvNext = tvNext;
    this.vPager = vPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ReadingAlongBinding inflate(LayoutInflater inflater) {
    // With no parent the root stays detached and receives no container layout params.
    return inflate(inflater, null, false);
  }

  public static ReadingAlongBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false stops the inflater from attaching; addView then attaches only on request, so a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_reading_along, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReadingAlongBinding bind(View rootView) {
    // Updated before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.backTitle;
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.feed_back_entrance;
      // A found view of another type fails with ClassCastException from this typed assignment, not
      // with the missing-ID message.
      FeedBackEntranceWidget feedBackEntrance = ViewBindings.findChildViewById(rootView, id);
      if (feedBackEntrance == null) {
        break missingId;
      }

      id = R.id.tvNext;
      ImageView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.vPager;
      NoScrollViewPager vPager = ViewBindings.findChildViewById(rootView, id);
      if (vPager == null) {
        break missingId;
      }

      return new ReadingAlongBinding((ConstraintLayout) rootView, backTitle, feedBackEntrance,
          tvNext, vPager);
    }
    // Example: if feed_back_entrance is missing, backTitle was already found, id stays at
    // R.id.feed_back_entrance, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
