/*
 * A Serializable bean for one ad creative. @Keep stops shrinking from renaming it, and its
 * snake_case getters and setters mirror the field names.
 */
package cn.cydevex.ad.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One creative of an ad item: its URL, the display style it fits and the kind of material
 * (image, animation, ...) found there.
 */
@Keep
public class AdMaterial implements Serializable {

    private String url;
    /**
     * style_type and material_type are plain ints, so an unset value reads as 0.
     */
    private int style_type;
    private int material_type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStyle_type() {
        return style_type;
    }

    public void setStyle_type(int style_type) {
        this.style_type = style_type;
    }

    public int getMaterial_type() {
        return material_type;
    }

    public void setMaterial_type(int material_type) {
        this.material_type = material_type;
    }
}
