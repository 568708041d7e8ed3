/*
 * Callers read token and call refreshToken to renew it, and the result tells them whether renewal
 * worked.
 */
package auth

/**
 * Hands out the current login token and renews it on request.
 */
interface TokenProvider {
    /**
     * A val in an interface may be backed by a getter, so each read can return a different token.
     */
    val token: String

    /**
     * True when a fresh token was obtained.
     */
    fun refreshToken(): Boolean
}
