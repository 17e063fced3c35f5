// Stand-in for Easemob's Meizu push receiver (the SDKs can't be had here): the Meizu SDK would call
// these callbacks; here they do nothing.
package com.hyphenate.push.platform.meizu

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.meizu.cloud.pushsdk.handler.MzPushMessage
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus

/**
 * Every callback and onReceive have empty bodies here, so a broadcast to this receiver reaches
 * none of the open callbacks that subclasses override.
 */
open class EMMzMsgReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
    }

    open fun onRegisterStatus(context: Context, registerStatus: RegisterStatus) {
    }

    open fun onUnRegisterStatus(context: Context, unRegisterStatus: UnRegisterStatus) {
    }

    open fun onPushStatus(context: Context, pushSwitchStatus: PushSwitchStatus) {
    }

    open fun onSubTagsStatus(context: Context, subTagsStatus: SubTagsStatus) {
    }

    open fun onSubAliasStatus(context: Context, subAliasStatus: SubAliasStatus) {
    }

    open fun onNotificationArrived(context: Context, mzPushMessage: MzPushMessage) {
    }

    open fun onNotificationClicked(context: Context, mzPushMessage: MzPushMessage) {
    }
}
