// Stand-in for me.jessyan.autosize.internal.CancelAdapt (AndroidAutoSize, not served on Maven here):
// marks a screen that keeps the system density.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
