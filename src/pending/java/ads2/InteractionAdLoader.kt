/*
 * Loads interaction ads by forwarding each request, with the dialog show type, to an attached
 * AdRequestManager. attachExecutor must run first.
 */
package ads2

import app.ads.AdRequestManager
import com.alvevel.business.adsdk.ADShowType
import com.alvevel.business.adsdk.AdRequest
import com.alvevel.business.adsdk.IInteractionAdLoader

class InteractionAdLoader : IInteractionAdLoader {

    private var executor: AdRequestManager? = null

    internal fun attachExecutor(executor: AdRequestManager) {
        this.executor = executor
    }


    override fun loadInteractionAd(
        params: AdRequest,
        listener: IInteractionAdLoader.InteractionAdListener
    ) {
        // With no executor attached, the safe call skips the request, so the listener gets neither
        // onError nor onInteractionAdLoad.
        executor?.requestAd(params, ADShowType.TYPE_DIALOG, InteractionAdListenerAdapter(listener))
    }
}
