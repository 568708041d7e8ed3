// Stand-in for the Aliyun NUI speech SDK's KwsResult (native SDK, not served): a keyword-spotting
// result, only passed through the event callback.
package com.alibaba.idst.nui;

public class KwsResult {
}
