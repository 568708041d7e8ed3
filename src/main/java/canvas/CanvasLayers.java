/*
 * Static wrappers over Canvas.saveLayerAlpha; each returns the save count to pass to
 * restoreToCount.
 */
package canvas;

import android.graphics.Canvas;
import android.graphics.RectF;

public class CanvasLayers {

  private CanvasLayers() {

  }

  public static int saveLayerAlpha(Canvas canvas, RectF bounds, int alpha) {
    return canvas.saveLayerAlpha(bounds, alpha);
  }

  /**
   * Edge-coordinate form of the RectF overload above.
   */
  public static int saveLayerAlpha(Canvas canvas, float left, float top, float right, float bottom, int alpha) {
    return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
  }
}
