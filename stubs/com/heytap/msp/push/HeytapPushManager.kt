// Stand-in for the Heytap push SDK's manager (the SDK and its service can't be had here): push is
// supported on Heytap makers' devices, and the calls keep what they were given.
package com.heytap.msp.push

import android.content.Context
import android.os.Build

object HeytapPushManager {

    var context: Context? = null
        private set
    var needLog = false
        private set
    var permissionRequested = false
        private set
    var notificationType = 0
        private set

    fun isSupportPush(): Boolean = Build.MANUFACTURER.lowercase() in setOf("oppo", "oneplus", "realme")

    fun init(context: Context?, needLog: Boolean) {
        this.context = context
        this.needLog = needLog
    }

    fun requestNotificationPermission() {
        permissionRequested = true
    }

    fun setNotificationType(type: Int) {
        notificationType = type
    }
}
