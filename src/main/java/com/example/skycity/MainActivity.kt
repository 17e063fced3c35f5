/*
 * Hosts the Flutter UI and its native side. Configuring the engine adds four method-channel
 * plugins, and clean-up removes the same four by class, so both lists must stay in step. A splash
 * drawable comes from the activity's manifest meta-data. Every intent that launches or reaches the
 * activity is logged field by field and then checked for push extras, which are logged too.
 */
package com.example.skycity

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import com.example.skycity.log.AppLog
import com.example.skycity.plugin.BuildConfigPlugin
import com.example.skycity.plugin.EasemobPlugin
import com.example.skycity.plugin.HeytapPushPlugin
import com.example.skycity.plugin.SugarAppPlugin
import io.flutter.embedding.android.DrawableSplashScreen
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.android.SplashScreen
import io.flutter.embedding.engine.FlutterEngine

class MainActivity : FlutterActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs for the launch intent here and, through onNewIntent, for each later intent
        // delivered to the running activity.
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        flutterEngine.plugins.add(BuildConfigPlugin())
        flutterEngine.plugins.add(EasemobPlugin())
        flutterEngine.plugins.add(HeytapPushPlugin())
        flutterEngine.plugins.add(SugarAppPlugin())
    }

    override fun cleanUpFlutterEngine(flutterEngine: FlutterEngine) {
        super.cleanUpFlutterEngine(flutterEngine)
        // Removal is by class, so it detaches whichever instance of that type was added above.
        flutterEngine.plugins.remove(BuildConfigPlugin::class.java)
        flutterEngine.plugins.remove(EasemobPlugin::class.java)
        flutterEngine.plugins.remove(HeytapPushPlugin::class.java)
        flutterEngine.plugins.remove(SugarAppPlugin::class.java)
    }

    override fun provideSplashScreen(): SplashScreen? {
        val manifestSplashDrawable = getSplashScreenFromManifest()
        // Without the meta-data there is no splash screen; otherwise the drawable is stretched
        // with FIT_XY, and the 0 is the cross-fade duration in milliseconds.
        return manifestSplashDrawable?.let { DrawableSplashScreen(it, ImageView.ScaleType.FIT_XY, 0) }
    }

    private fun getSplashScreenFromManifest(): Drawable? {
        try {
            val activityInfo = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)
            val metaData = activityInfo.metaData
            // A missing key reads as 0 and a missing Bundle as null; both give a null drawable,
            // since 0 is filtered out below as no resource.
            val splashScreenId = metaData?.getInt("io.flutter.embedding.android.SplashScreenDrawable")
            return splashScreenId?.takeIf { it != 0 }
                ?.let {
                    // Above API 21 the drawable is resolved against the activity theme; at 21 or
                    // below the theme-less overload is used.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                        resources.getDrawable(it, theme)
                    } else {
                        resources.getDrawable(it)
                    }
                }
        } catch (e: PackageManager.NameNotFoundException) {
            return null
        }
    }

    private fun handleIntent(intent: Intent?) {
        if (intent == null) {
            AppLog.logger.info("resolveIntent", "intent is null")
            return
        }
        AppLog.logger.info("resolveIntent", "" + intent)
        AppLog.logger.info("resolveIntent", "clipData: ${intent.clipData}")
        AppLog.logger.info("resolveIntent", "dataString: ${intent.dataString}")
        AppLog.logger.info("resolveIntent", "extras: ${intent.extras}")
        AppLog.logger.info("resolveIntent", "scheme: ${intent.scheme}")
        AppLog.logger.info("resolveIntent", "type: ${intent.type}")
        handlePushIntent(intent)
    }

    private fun handlePushIntent(intent: Intent): Boolean {
        val msgId = intent.getStringExtra("_push_msgid")
        val cmd = intent.getStringExtra("_push_cmd_type")
        val notifyId = intent.getIntExtra("_push_notifyid", -1)
        val dataExtra = intent.extras

        // All three extras are needed; getIntExtra falls back to -1, so an intent lacking
        // _push_notifyid fails this check and returns false.
        if (msgId != null && cmd != null && notifyId >= 0) {
            AppLog.logger.info("resolveIntentWithHMS", "receive data from push, msgId = $msgId, cmd = $cmd, notifyId = $notifyId")
            dataExtra?.keySet()?.forEach { key ->
                val content = dataExtra.getString(key)
                AppLog.logger.info("resolveIntentWithHMS", "receive data from push, key = $key, content = $content")
            }
            return true
        }
        return false
    }

}
