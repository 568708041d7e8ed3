/*
 * Turns CameraX preview, camera-selector and image-analysis builders into their built objects by
 * calling build() on each, adding no settings of its own.
 */
package app.camera.config;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;

public class CameraOptionsProvider {
    public Preview options(Preview.Builder builder) {
        return builder.build();
    }

    public CameraSelector options(CameraSelector.Builder builder) {
        return builder.build();
    }

    public ImageAnalysis options(ImageAnalysis.Builder builder) {
        return builder.build();
    }
}
