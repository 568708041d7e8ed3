package app.camera.config;

import androidx.camera.core.m2_2;
import androidx.camera.core.p0_2;
import androidx.camera.core.t_2;

/**
 * Each overload just builds the given builder; overriding one lets callers alter that option type
 * before build.
 */
public class CameraOptionsProvider {
    public m2_2 options(m2_2.a_2 builder) {
        return builder.build();
    }

    public t_2 options(t_2.a_2 builder) {
        return builder.build();
    }

    public p0_2 options(p0_2.c_2 builder) {
        return builder.build();
    }
}
