/*
 * Holds a lazily created Account singleton and sends the auth-code login request through that
 * account's task API. getAccount builds the Account once under a lock and also hands it to
 * AppInstanceHelper; every later use goes through the accountTask getter. authCodeLogin posts a
 * JSON body with fixed fields plus the auth code. Its wrapping callback forwards success only
 * after parseBasicAccountInfo finds a positive mid and the account data has been stored.
 */
package com.alvevel.base.manager

import com.obvalia.account.Account
import com.obvalia.account.AccountHelper
import com.obvalia.account.AccountHelperImpl
import com.obvalia.account.AccountImpl
import com.obvalia.account.AccountApi
import com.obvalia.account.AccountUtil
import com.obvalia.account.callback.AccountTaskCallbackExpanded
import com.obvalia.account.tasks.BaseAccountTask
import com.obvalia.utils.AppInstanceHelper

import org.json.JSONException
import org.json.JSONObject

/**
 * 账户管理
 */
object AccountManager {
    /**
     * Volatile, so the unlocked first null check in getAccount sees an instance that another
     * thread has fully published.
     */
    @Volatile
    private var account: Account? = null

    private fun getAccount(): Account {

        if (account == null) {
            // The second check inside the lock stops two racing threads from each creating an
            // Account.
            synchronized(AccountHelper::class.java) {
                if (account == null) {
                    account = Account.createInstance(AccountHelperImpl())
                    AppInstanceHelper.sAccount = account //设置AppInstanceHelper的account
                }
            }
        }
        // This cast cannot fail, because the field is set above and nothing in this object sets it
        // back to null.
        return account as Account
    }

    private val accountTask: AccountApi
        get() = getAccount().accountTask

    fun authCodeLogin(authCode: String, listener: AccountTaskCallbackExpanded) {
        val accountTask = accountTask
        val loginCallback = object : AccountTaskCallbackExpanded {
            override fun onTaskFinished(res: Boolean, errorCode: Int, errorMessage: String?, resData: JSONObject) {
                if (res) {
                    // A successful response without a positive mid is reported to the listener
                    // as a failure.
                    if (parseBasicAccountInfo(resData)) {
                        // The account data is changed, parsed into AccountImpl and then saved
                        // before the listener hears of success, so the listener sees the updated
                        // account.
                        AccountUtil.changeAccountData(resData)
                        AccountImpl.instance().parseAccountInfo(resData)
                        AccountUtil.saveAccountData()
                        AccountImpl.instance().lastLoginType = 1
                        listener.onTaskFinished(true, 0, "", resData)
                    } else {
                        listener.onTaskFinished(false, errorCode, errorMessage, JSONObject())
                    }
                } else {
                    listener.onTaskFinished(false, errorCode, errorMessage, JSONObject())
                }
            }
        }

        accountTask.executeTask(object : BaseAccountTask(loginCallback) {
            override fun getSuffix(): String {
                return "/base/account/authcode/login"
            }

            override fun getPostData(): JSONObject {
                val post = JSONObject()
                try {
                    post.put("h_lc", "zh-Hans-CN")
                    post.put("h_src", 27)
                    post.put("cate", 1)
                    post.put("authcode", authCode)
                    post.put("atype", 28)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                return post
            }
        })
    }

    /**
     * Returns true only for a non-null object whose mid is above zero; a missing or non-numeric
     * mid reads as 0 and fails.
     */
    internal fun parseBasicAccountInfo(jsonObject: JSONObject?): Boolean {
        return (jsonObject?.optLong("mid") ?: 0L) > 0L
    }
}
