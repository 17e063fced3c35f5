// Stand-in for Flutter's FlutterEngine (the Flutter engine can't be had here): it runs no Dart. It
// holds the messenger that the Dart side's calls go through and the plugins attached to it.
package io.flutter.embedding.engine

import android.content.Context
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger

class FlutterEngine(context: Context) {

    val binaryMessenger = BinaryMessenger()

    val plugins = PluginRegistry(FlutterPlugin.FlutterPluginBinding(context.applicationContext, binaryMessenger))

    class PluginRegistry(private val binding: FlutterPlugin.FlutterPluginBinding) {

        private val plugins = LinkedHashMap<Class<out FlutterPlugin>, FlutterPlugin>()

        fun add(plugin: FlutterPlugin) {
            // A repeated class replaces the earlier plugin and attaches again; Flutter's registry
            // ignores the repeat.
            plugins[plugin.javaClass] = plugin
            plugin.onAttachedToEngine(binding)
        }

        fun remove(pluginClass: Class<out FlutterPlugin>) {
            plugins.remove(pluginClass)?.onDetachedFromEngine(binding)
        }
    }
}
