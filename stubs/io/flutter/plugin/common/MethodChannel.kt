// Stand-in for Flutter's MethodChannel and MethodCall (the Flutter engine can't be had here).
package io.flutter.plugin.common

/**
 * Handlers are registered on the messenger under this channel's name; a newer handler replaces the
 * old one, and null removes it.
 */
class MethodChannel(private val messenger: BinaryMessenger, private val name: String) {

    fun setMethodCallHandler(handler: MethodCallHandler?) {
        messenger.setMethodCallHandler(name, handler)
    }

    interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }

    interface Result {
        fun success(result: Any?)

        fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)

        fun notImplemented()
    }
}

class MethodCall(val method: String, val arguments: Any?) {

    @Suppress("UNCHECKED_CAST")
    fun <T> arguments(): T = arguments as T
}
