// Stand-in for com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler (Douyin open SDK, not
// served on Maven here): receives what Douyin sends back to the app. The app only passes it to
// DouYinOpenApi.handleIntent, so it declares no callback here.
package com.bytedance.sdk.open.aweme.common.handler;

public interface IApiEventHandler {
}
