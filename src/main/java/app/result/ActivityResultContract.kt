package app.result

import android.content.Context
import android.content.Intent

/**
 * Contract that turns an input into an intent to launch and turns the returned result code and
 * intent into an output value.
 *
 * @param I type of the input.
 * @param O type of the result.
 */
abstract class ActivityResultContract<I, O> {
    /**
     * Create the intent to launch for the given input.
     *
     * @param context a Context of the calling app.
     * @param input the input to build the intent from.
     */
    abstract fun createIntent(
        context: Context,
        input: I)
    : Intent

    /**
     * Convert a result code and the returned intent to an output O value.
     *
     * @param resultCode the result code that was returned.
     * @param intent the intent that was returned, if any.
     */
    abstract fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): O

    /**
     * Synchronous result value.
     *
     * @param T type of the result.
     */
    class SynchronousResult<T>(
        /**
         * Result value of a synchronous execution of the contract.
         *
         * @return Result value.
         */
        val value: T)

    /**
     * Returns a result that is available right away, or null when nothing is available.
     * The default implementation returns null.
     *
     * @param context a Context of the calling app.
     * @param input the input of the contract.
     *
     * @return A [SynchronousResult] containing result value, or null.
     */
    open fun getSynchronousResult(
        context: Context,
        input: I)
    : SynchronousResult<O>? {
        /**
         * Null means no result is available right away. A subclass overrides this only when it can
         * answer without launching; the returned SynchronousResult may itself hold a null value,
         * which is distinct from returning null here.
         */
        return null
    }
}
