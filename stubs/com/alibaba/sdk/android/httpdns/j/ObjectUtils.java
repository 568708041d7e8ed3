// Stand-in for the Aliyun HTTPDNS SDK's j.ObjectUtils (SDK not served): null-safe equality.
package com.alibaba.sdk.android.httpdns.j;

public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static boolean equals(Object a, Object b) {
        return a == b || a != null && a.equals(b);
    }

    public static boolean isEqual(Object a, Object b) {
        return equals(a, b);
    }
}
