// Stand-in for the Aliyun HTTPDNS SDK's RequestIpType (SDK not served): the address families a
// lookup asks for. Records store the ordinal, so the order v4, v6, both is kept.
package com.alibaba.sdk.android.httpdns;

public enum RequestIpType {
    v4,
    v6,
    both
}
