// Stand-in for me.jessyan.autosize.internal.CustomAdapt (AndroidAutoSize, not served on Maven here):
// a screen that names its own design size.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    /** True to fit the design size to the screen width, false to the screen height. */
    boolean isBaseOnWidth();

    /** The design width (or height) in dp; 0 leaves the system density. */
    float getSizeInDp();
}
