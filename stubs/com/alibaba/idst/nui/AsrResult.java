// Stand-in for the Aliyun NUI speech SDK's AsrResult (native SDK, not served): the recognition
// result JSON that the project reads.
package com.alibaba.idst.nui;

public class AsrResult {
    public String asrResult;
}
