/*
 * Holds the token and app name for the ad SDK. It is built either with the chained AdConfigBuilder
 * or with the companion build block, which applies the block to a new builder and then builds it.
 * Any field whose init method is not called keeps the builder's default string.
 */
package com.alvevel.business.adsdk

class AdConfig private constructor(val token: String, val appName: String) {
    class AdConfigBuilder {
        private var token: String = "Illegal name"
        private var appName: String = "Illegal name"

        fun build(): AdConfig {
            return AdConfig(token, appName)
        }

        fun initAppName(appName: String): AdConfigBuilder {
            this.appName = appName
            return this
        }

        fun initToken(token: String): AdConfigBuilder {
            this.token = token
            return this
        }
    }

    companion object {

        fun build(block: AdConfigBuilder.() -> Unit): AdConfig {
            val builder = AdConfigBuilder()
            block.invoke(builder)
            return builder.build()
        }
    }
}
