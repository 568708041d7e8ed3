// Stand-in for the Aliyun HTTPDNS SDK's CacheTtlChanger (SDK not served). The project only passes
// it along, so no method is declared.
package com.alibaba.sdk.android.httpdns;

public interface CacheTtlChanger {
}
