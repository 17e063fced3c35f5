/*
 * Bridges Dart to the EMClient push helper over one method channel. It registers for push and
 * reports the resulting push type, and it forwards a token string to the server. The binding is
 * kept from attach so that calls can reach the application context, and both the binding and the
 * channel are dropped on detach.
 */
package com.example.skycity.plugin

import com.hyphenate.chat.EMClient
import com.hyphenate.push.EMPushHelper
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class EasemobPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {

    private var channel: MethodChannel? = null
    private var pluginBinding: FlutterPlugin.FlutterPluginBinding? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        pluginBinding = binding
        channel = MethodChannel(binding.binaryMessenger, "app.example/easemob")
        channel?.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        pluginBinding = null
        channel?.setMethodCallHandler(null)
        channel = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getPushType" -> {
                registerPush(result)
            }
            "sendHMSPushTokenToServer" -> {
                // The argument is read as a String and may be null; sendHmsToken rejects that
                // case.
                sendHmsToken(call.arguments<String>(), result)
            }
            else -> {
                result.notImplemented()
            }
        }
    }

    private fun registerPush(result: MethodChannel.Result) {
        // init runs before register, and pushType is read only after both, so the reply reflects
        // the state after registering.
        EMPushHelper.getInstance().init(pluginBinding?.applicationContext, EMClient.getInstance().options.pushConfig)
        EMPushHelper.getInstance().register()
        result.success(EMPushHelper.getInstance().pushType.name)
    }

    private fun sendHmsToken(token: String?, result: MethodChannel.Result) {
        if (token.isNullOrBlank()) {
            // Null, empty or whitespace-only tokens get error code -1, and nothing is sent.
            result.error("-1", "HMSPushToken should not be blank", null)
        } else {
            EMClient.getInstance().sendHMSPushTokenToServer(token)
            result.success(hashMapOf("success" to true))
        }
    }

}
