/*
 * Bridges the generic AdCallback to an interaction-ad listener. Errors pass through unchanged, and
 * a successful result is wrapped before delivery.
 */
package ads2

import admodel.AdResult
import admodel.InteractionAd
import com.alvevel.business.adsdk.ADError
import com.alvevel.business.adsdk.AdCallback
import com.alvevel.business.adsdk.IInteractionAdLoader

internal class InteractionAdListenerAdapter(val listener: IInteractionAdLoader.InteractionAdListener) :
    AdCallback() {
    override fun onError(error: ADError) {
        listener.onError(error)
    }

    override fun onSuccess(result: AdResult) {
        // The raw AdResult is wrapped in an InteractionAd before it reaches the listener.
        listener.onInteractionAdLoad(InteractionAd(result))
    }
}
