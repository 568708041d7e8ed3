// Stand-in for the Aliyun HTTPDNS SDK's b.Persistable (SDK not served): a config part that writes
// itself to and reads itself from SharedPreferences.
package com.alibaba.sdk.android.httpdns.b;

import android.content.SharedPreferences;

public interface Persistable {
    void save(SharedPreferences.Editor editor);

    void restore(SharedPreferences preferences);
}
