/*
 * Reads the token from the AccountImpl singleton. To refresh, it asks the account repository to
 * update account data and blocks until the callback fires or sixty seconds pass.
 */
package token

import auth.TokenProvider
import com.obvalia.account.Account
import com.obvalia.account.AccountImpl
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

internal class AccountTokenProvider(private val accountRepository: Account) :
    TokenProvider {

    override val token: String
        get() = AccountImpl.instance().token

    override fun refreshToken(): Boolean {
        // Returns false without calling the repository.
        if (accountRepository.userId == 0L) {
            return false
        }
        val latch = CountDownLatch(1)
        val ab = AtomicBoolean(false)
        accountRepository.updateAccountData { success, reason ->
            ab.set(success)
            latch.countDown()
        }
        // Is true only when the callback arrives in time and reports success. If the wait times
        // out, a later success is ignored.
        return latch.await(REFRESH_WAIT_SECONDS, TimeUnit.SECONDS) && ab.get()
    }

    companion object {
        private const val REFRESH_WAIT_SECONDS = 60L
    }
}
