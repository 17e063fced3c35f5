/*
 * Exposes HeytapPushManager calls to Dart over one method channel. The plugin binding is kept from
 * attach so that init can use the application context. Calls that return nothing still reply
 * success(null), so the Dart future completes.
 */
package com.example.skycity.plugin

import com.heytap.msp.push.HeytapPushManager
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class HeytapPushPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {

    private var binding: FlutterPlugin.FlutterPluginBinding? = null
    private var channel: MethodChannel? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        this.binding = binding
        channel = MethodChannel(binding.binaryMessenger, "app.example/heytap_push")
        channel?.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        this.binding = null
        channel?.setMethodCallHandler(null)
        channel = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "isSupportPush" -> {
                result.success(HeytapPushManager.isSupportPush())
            }
            "init" -> {
                // The argument is cast straight to Boolean, so a missing or non-boolean argument
                // throws instead of replying.
                HeytapPushManager.init(binding?.applicationContext, call.arguments as Boolean)
                result.success(null)
            }
            "requestNotificationPermission" -> {
                HeytapPushManager.requestNotificationPermission()
                result.success(null)
            }
            "setNotificationType" -> {
                // The notification type number is passed through as sent; no range is checked
                // here.
                HeytapPushManager.setNotificationType(call.arguments<Int>())
                result.success(null)
            }
            else -> {
                result.notImplemented()
            }
        }
    }
}
