/*
 * Handles a tap on a vivo push notification by logging the message and launching the app's entry
 * activity. The message fields travel with the launch as a PushPayload JSON extra, tagged with the
 * vivo push type name and keyed by the payload class's simple name.
 */
package com.example.skycity.receiver

import android.content.Context
import android.content.Intent

import com.example.skycity.payload.PushPayload
import com.example.skycity.log.AppLog

import com.hyphenate.push.EMPushType
import com.hyphenate.push.platform.vivo.EMVivoMsgReceiver
import com.vivo.push.model.UPSNotificationMessage

class VivoPushMessageReceiver : EMVivoMsgReceiver() {
    override fun onNotificationMessageClicked(
        context: Context,
        message: UPSNotificationMessage
    ) {
        // The message is logged through its own toString before any launch is attempted.
        AppLog.logger.log(TAG, "onNotificationMessageClicked called. $message")
        // 跳转到应用主页面。
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.also {
            // 这段代码不能少，用于拉起在前台非activity启动的界面
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val keyStr = PushPayload::class.java.simpleName
            val pushType = EMPushType.VIVOPUSH.getName()
            val msgMap = message.toMessageMap()
            val payload = PushPayload(pushType, msgMap).toJson()
            it.putExtra(keyStr, payload)
            context.startActivity(it)
        }
    }

    /**
     * Sixteen fields are copied under their property names exactly as written, and a reader of the
     * payload must use these same keys.
     */
    private fun UPSNotificationMessage.toMessageMap(): HashMap<String, Any?> = hashMapOf(
        "adClickCheckUrl" to adClickCheckUrl,
        "compatibleType" to compatibleType,
        "content" to content,
        "coverUrl" to coverUrl,
        "iconUrl" to iconUrl,
        "isMacroReplace" to isMacroReplace,
        "isShowTime" to isShowTime,
        "msgId" to msgId,
        "notifyType" to notifyType,
        "params" to params,
        "purePicUrl" to purePicUrl,
        "skipContent" to skipContent,
        "skipType" to skipType,
        "targetType" to targetType,
        "title" to title,
        "tragetContent" to tragetContent,
    )

    companion object {
        // simpleName is nullable; toString turns it into a non-null String, here
        // "VivoPushMessageReceiver".
        private val TAG: String = VivoPushMessageReceiver::class.simpleName.toString()
    }
}
