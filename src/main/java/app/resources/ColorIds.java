/*
 * Colour resource ids from app.resources.R, read at class initialization.
 */
package app.resources;

/**
 * Color resource ids from R.color as public constants.
 */
public final class ColorIds {

  private ColorIds() {
  }

  public static final int white = R.color.white;
  public static final int c_ff5532 = R.color.c_ff5532;
}
