/*
 * Mutable holder pairing a list of PrivacySetting2 entries with an integer type; Gson maps the
 * JSON key privacy_type onto privacyType, while list keeps its field name as its key.
 */
package app.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 隐私设置
 */
public final class PrivacySetting {
    private List<PrivacySetting2> list;
    @SerializedName("privacy_type")
    private int privacyType;

    public final List<PrivacySetting2> getList() {
        return this.list;
    }

    public final int getPrivacyType() {
        return this.privacyType;
    }

    public final void setList(List<PrivacySetting2> list) {
        this.list = list;
    }

    public final void setPrivacyType(int privacyType) {
        this.privacyType = privacyType;
    }
}
