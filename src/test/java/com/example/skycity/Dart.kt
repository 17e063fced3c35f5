/*
 * Test helpers that act as the Dart end of a method channel: dart sends one call through the
 * engine's messenger and returns a DartReply recording which of the three answers the handler
 * gave. Callers read the reply as soon as dart returns, so a handler that answers later leaves
 * every field at its default.
 */
package com.example.skycity

import android.content.Intent
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.robolectric.RuntimeEnvironment

/** What the Dart side gets back from one method call. */
class DartReply : MethodChannel.Result {
    var value: Any? = null
    var errorCode: String? = null
    var notImplemented = false

    override fun success(result: Any?) {
        value = result
    }

    /**
     * The message and details are dropped; tests compare only the code.
     */
    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        this.errorCode = errorCode
    }

    override fun notImplemented() {
        notImplemented = true
    }
}

/** Plays the Dart side: calls [method] on [channel] through the engine's messenger. */
fun FlutterEngine.dart(channel: String, method: String, arguments: Any? = null): DartReply =
    DartReply().also { binaryMessenger.send(channel, MethodCall(method, arguments), it) }

/** The intent the launcher starts the app with. */
fun launchIntent(): Intent = RuntimeEnvironment.getApplication().let {
    it.packageManager.getLaunchIntentForPackage(it.packageName)!!
}
