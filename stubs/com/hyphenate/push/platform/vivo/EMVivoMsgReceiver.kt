// Stand-in for Easemob's Vivo push receiver (the SDKs can't be had here): the Vivo SDK would call
// its callback; here it does nothing.
package com.hyphenate.push.platform.vivo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.vivo.push.model.UPSNotificationMessage

open class EMVivoMsgReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
    }

    open fun onNotificationMessageClicked(context: Context, message: UPSNotificationMessage) {
    }
}
