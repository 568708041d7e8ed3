package app.result

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResult

/**
 * An [ActivityResultContract] that launches the given Intent as is and wraps the returned
 * result code and intent in an [ActivityResult].
 */
class StartActivityContract : ActivityResultContract<Intent, ActivityResult>() {
    /**
     * The caller's Intent is returned unchanged, so every action, extra and flag it set is
     * launched as is.
     */
    override fun createIntent(context: Context, input: Intent) = input

    /**
     * The result code and intent are passed through without checking, and the intent may be null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) =
        ActivityResult(resultCode, intent)

    companion object {
        /**
         * Extra key for an activity options bundle.
         */
        const val EXTRA_ACTIVITY_OPTIONS_BUNDLE =
            "androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE"
    }
}
