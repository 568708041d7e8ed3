// Stand-in for androidx.viewbinding.ViewBinding (the view-binding runtime that the Android Gradle plugin
// ships; no Maven artifact here). Every generated binding class implements it.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
  /** The outermost view of the bound layout. */
  @NonNull
  View getRoot();
}
