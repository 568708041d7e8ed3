/*
 * A LinearLayout base that fetches main winning info through HomeRepository and hands any non-null
 * response to an overridable hook, which subclasses fill in after calling getData.
 */
package com.alvevel.yueduying.home.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.alvevel.base.service.HttpCallback
import com.alvevel.yueduying.home.model.MainWinningInfo
import repository.HomeRepository

open class BaseHomeWinningView @JvmOverloads constructor(
        var mContext: Context, set: AttributeSet? = null) :
        LinearLayout(mContext, set)  {

    protected fun getData(){
        HomeRepository.getWinningMainInfo(object : HttpCallback.SimpleHttpCallback<MainWinningInfo>(){
            override fun onResponse(info: MainWinningInfo?) {
                info?.run {
                    handleWinningMianInfo(info)
                }
            }
        })
    }

    /**
     * Empty by default, so a subclass that calls getData without overriding this drops the fetched
     * data.
     */
    protected open fun handleWinningMianInfo(data: MainWinningInfo){

    }

}
