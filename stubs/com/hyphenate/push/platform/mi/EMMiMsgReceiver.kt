// Stand-in for Easemob's Xiaomi push receiver (the SDKs can't be had here): the Xiaomi SDK would
// call its callback; here it does nothing.
package com.hyphenate.push.platform.mi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.xiaomi.mipush.sdk.MiPushMessage

open class EMMiMsgReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
    }

    open fun onNotificationMessageClicked(context: Context, message: MiPushMessage) {
    }
}
