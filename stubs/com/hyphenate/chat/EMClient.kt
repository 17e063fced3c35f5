// Stand-in for Easemob's chat client (the SDK and its service can't be had here): it keeps the
// options and the HMS push token it was sent, and talks to no server.
package com.hyphenate.chat

import com.hyphenate.push.EMPushConfig

class EMClient private constructor() {

    val options = EMOptions()

    var hmsPushToken: String? = null
        private set

    fun sendHMSPushTokenToServer(token: String) {
        hmsPushToken = token
    }

    companion object {
        private val instance = EMClient()

        fun getInstance(): EMClient = instance
    }
}

class EMOptions {
    val pushConfig = EMPushConfig()
}
