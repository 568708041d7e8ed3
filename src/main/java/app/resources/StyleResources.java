/*
 * Style resource ids from app.resources.R, read at class initialization; pass them wherever a
 * style resource id is expected.
 */
package app.resources;

/**
 * Style resource ids from R.style as public constants.
 */
public final class StyleResources {

  private StyleResources() {
  }

  public static final int dialogAnim = R.style.dialogAnim;
  public static final int dialog_transparent = R.style.dialog_transparent;
}
