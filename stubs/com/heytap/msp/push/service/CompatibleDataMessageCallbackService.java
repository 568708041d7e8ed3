// Stand-in for the OPPO (HeyTap) push SDK's CompatibleDataMessageCallbackService: the same
// data-message service for the older push channel.
package com.heytap.msp.push.service;

public class CompatibleDataMessageCallbackService extends DataMessageCallbackService {
}
