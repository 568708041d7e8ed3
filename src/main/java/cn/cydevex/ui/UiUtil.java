package cn.cydevex.ui;

/** The name part of the code calls {@link ViewUtils} by; same members. */
public class UiUtil extends ViewUtils {
}
