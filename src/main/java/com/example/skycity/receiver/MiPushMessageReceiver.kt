/*
 * Handles a tap on a Xiaomi push notification by logging every message field and launching the
 * app's entry activity with those fields attached. If the package has a launch intent, the handler
 * maps fourteen message fields and wraps them with the Xiaomi push type name in a PushPayload. It
 * then puts the payload's JSON on the intent under the payload class's simple name and starts the
 * activity.
 */
package com.example.skycity.receiver

import android.content.Context
import android.content.Intent

import com.example.skycity.payload.PushPayload
import com.example.skycity.log.AppLog

import com.hyphenate.push.EMPushType
import com.hyphenate.push.platform.mi.EMMiMsgReceiver
import com.xiaomi.mipush.sdk.MiPushMessage

/**
 * 小米推送的消息接收器。
 */
class MiPushMessageReceiver : EMMiMsgReceiver() {
    override fun onNotificationMessageClicked(context: Context, message: MiPushMessage) {
        // The raw string is not trimmed, so the logged text keeps its line breaks and leading
        // indentation.
        val msgString = """
            messageId: ${message.messageId},
            messageType: ${message.messageType},
            content: ${message.content},
            alias: ${message.alias},
            topic: ${message.topic},
            userAccount: ${message.userAccount},
            passThrough: ${message.passThrough},
            notifyType: ${message.notifyType},
            notifyId: ${message.notifyId},
            isNotified: ${message.isNotified},
            description: ${message.description},
            title: ${message.title},
            category: ${message.category},
            extra: ${message.extra},
        """
        AppLog.logger.log(TAG, "onNotificationMessageClicked called. $msgString")
        // When the package has no launcher activity this yields null, and the block, including
        // startActivity, is skipped.
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.also {
            // 这段代码不能少，用于拉起在前台非activity启动的界面
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // A reader of the intent must use this same key, "PushPayload", to find the JSON.
            val keyStr = PushPayload::class.java.simpleName
            val pushType = EMPushType.MIPUSH.getName()
            val msgMap = message.toMessageMap()
            val payload = PushPayload(pushType, msgMap).toJson()
            it.putExtra(keyStr, payload)
            context.startActivity(it)
        }
    }

    /**
     * Keys match the property names, and null properties remain in the map as null entries.
     */
    private fun MiPushMessage.toMessageMap(): HashMap<String, Any?> = hashMapOf(
        "alias" to alias,
        "category" to category,
        "content" to content,
        "description" to description,
        "extra" to extra,
        "isNotified" to isNotified,
        "messageId" to messageId,
        "messageType" to messageType,
        "notifyId" to notifyId,
        "notifyType" to notifyType,
        "passThrough" to passThrough,
        "title" to title,
        "topic" to topic,
        "userAccount" to userAccount,
    )

    companion object {
        // simpleName is nullable; toString always yields a non-null String, here
        // "MiPushMessageReceiver".
        private val TAG: String = MiPushMessageReceiver::class.simpleName.toString()
    }
}
