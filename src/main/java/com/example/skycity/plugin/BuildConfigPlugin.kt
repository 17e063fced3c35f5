/*
 * Answers build-configuration queries from Dart over a single method channel, which is opened on
 * attach and released on detach.
 */
package com.example.skycity.plugin

import com.example.skycity.BuildConfig
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class BuildConfigPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {

    private var channel: MethodChannel? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "app.example/build_config")
        channel?.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // productId, channel and flavor reply with fixed strings, while serverAddress and
        // sdkConfigs forward fields of the generated BuildConfig. Any other method name gets
        // notImplemented, which the Dart caller sees as a MissingPluginException.
        when (call.method) {
            "productId" -> {
                result.success("bloom")
            }
            "channel" -> {
                result.success("tencent")
            }
            "flavor" -> {
                result.success("tencent")
            }
            "serverAddress" -> {
                result.success(BuildConfig.serverAddress)
            }
            "sdkConfigs" -> {
                result.success(BuildConfig.sdkConfigs)
            }
            else -> {
                result.notImplemented()
            }
        }
    }

}
