/*
 * Lets Dart read the intent of the most recently started activity. On attach it opens a method
 * channel and registers an activity lifecycle tracker on the application. On detach it unregisters
 * that tracker and clears both fields. Only activities started after attach are seen, since the
 * tracker is created then.
 */
package com.example.skycity.plugin

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.example.skycity.convert.toStandardMap
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class SugarAppPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {

    private var channel: MethodChannel? = null
    private var lifecycleTracker: ActivityTracker? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "app.example/sugar_app")
        channel?.setMethodCallHandler(this)
        lifecycleTracker = ActivityTracker()
        // The application context must be an Application instance, or this cast throws and attach
        // fails.
        val app = binding.applicationContext as Application
        app.registerActivityLifecycleCallbacks(lifecycleTracker)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        val app = binding.applicationContext as Application
        // Unregistering the same tracker instance stops callbacks into this plugin after detach,
        // so it must run before the field is nulled.
        lifecycleTracker?.let { app.unregisterActivityLifecycleCallbacks(it) }
        channel?.setMethodCallHandler(null)
        channel = null
        lifecycleTracker = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getIntent" -> {
                // The reply is null when no activity has started since attach, or the last started
                // one is destroyed. Otherwise it is that activity's intent, converted by toStandardMap.
                val map = lifecycleTracker?.currentActivity?.intent?.toStandardMap()
                result.success(map)
            }
            else -> {
                result.notImplemented()
            }
        }
    }

    /**
     * Receives lifecycle callbacks from every activity of the application; only the created,
     * started and destroyed events change its state.
     */
    private inner class ActivityTracker : Application.ActivityLifecycleCallbacks {

        /**
         * Insertion-ordered set of activities that were created and not yet destroyed; repeated
         * adds of the same activity are ignored.
         */
        private val activities = LinkedHashSet<Activity>()
        /**
         * Set on every onActivityStarted and cleared when that activity is destroyed, so it may
         * hold an activity that has since stopped.
         */
        var currentActivity: Activity? = null
            private set

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activities.add(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            currentActivity = activity
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            activities.remove(activity)
            // This is an identity check: if B has started and A is then destroyed, currentActivity
            // stays B.
            if (currentActivity === activity) currentActivity = null
        }
    }
}
