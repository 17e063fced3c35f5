/*
 * Turns a tapped Meizu push notification into a launch of the app's entry activity that carries
 * the message data. The registration, switch, tag, alias and arrival callbacks only forward to the
 * EMMzMsgReceiver base class. The click callback calls the base first and then logs the message.
 * It copies six message fields into a map, wraps them with the Meizu push type name in a
 * PushPayload, and attaches the resulting JSON to the launch intent before starting it.
 */
package com.example.skycity.receiver

import android.content.Context
import android.content.Intent

import com.example.skycity.payload.PushPayload
import com.example.skycity.log.AppLog

import com.hyphenate.push.EMPushType
import com.hyphenate.push.platform.meizu.EMMzMsgReceiver
import com.meizu.cloud.pushsdk.handler.MzPushMessage
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus

class MeizuPushMessageReceiver : EMMzMsgReceiver() {
    /**
     * Each callback from here through onNotificationArrived forwards its arguments unchanged, so
     * its behaviour is whatever the base class provides.
     */
    override fun onRegisterStatus(context: Context, registerStatus: RegisterStatus) {
        super.onRegisterStatus(context, registerStatus)
    }

    override fun onUnRegisterStatus(context: Context, unRegisterStatus: UnRegisterStatus) {
        super.onUnRegisterStatus(context, unRegisterStatus)
    }

    override fun onPushStatus(context: Context, pushSwitchStatus: PushSwitchStatus) {
        super.onPushStatus(context, pushSwitchStatus)
    }

    override fun onSubTagsStatus(context: Context, subTagsStatus: SubTagsStatus) {
        super.onSubTagsStatus(context, subTagsStatus)
    }

    override fun onSubAliasStatus(context: Context, subAliasStatus: SubAliasStatus) {
        super.onSubAliasStatus(context, subAliasStatus)
    }

    override fun onNotificationArrived(context: Context, mzPushMessage: MzPushMessage) {
        super.onNotificationArrived(context, mzPushMessage)
    }

    override fun onNotificationClicked(context: Context, mzPushMessage: MzPushMessage) {
        // The base handler is invoked before any launch logic, whether or not a launch intent is
        // later found.
        super.onNotificationClicked(context, mzPushMessage)
        AppLog.logger.log(TAG, "onNotificationClicked called. $mzPushMessage")
        // getLaunchIntentForPackage returns null when the package has no launcher activity; the ?.
        // call then skips the whole block and nothing is started.
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.also {
            // A receiver's context is not an Activity, and starting an activity from such a
            // context without this flag makes startActivity throw.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The extra key is the class's simple name, "PushPayload", so whatever reads the
            // payload must look it up under that same key.
            val keyStr = PushPayload::class.java.simpleName
            val pushType = EMPushType.MEIZUPUSH.getName()
            val msgMap = mzPushMessage.toMessageMap()
            val payload = PushPayload(pushType, msgMap).toJson()
            it.putExtra(keyStr, payload)
            context.startActivity(it)
        }
    }

    /**
     * hashMapOf keeps null values, so a field the message lacks appears as a null entry rather
     * than being left out.
     */
    private fun MzPushMessage.toMessageMap(): HashMap<String, Any?> = hashMapOf(
        "content" to content,
        "notifyId" to notifyId,
        "pushType" to pushType,
        "selfDefineContentString" to selfDefineContentString,
        "taskId" to taskId,
        "title" to title,
    )

    companion object {
        private val TAG: String = MeizuPushMessageReceiver::class.simpleName.toString()
    }
}
