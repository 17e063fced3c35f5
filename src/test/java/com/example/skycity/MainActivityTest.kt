/*
 * Robolectric tests that start MainActivity from the launcher intent and check the app around it:
 * uncaught throwables are logged and still reach the platform's handler, launch and new intents
 * are logged, only complete push intents are handled, the four channels answer only while the
 * activity lives, and the splash shows the manifest's drawable.
 */
package com.example.skycity

import android.content.Intent
import android.content.pm.PackageManager
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

// The extra package gives this class a sandbox of its own, so that the app starts after the
// platform's crash handler is set, as in a process.
@Config(instrumentedPackages = ["com.example.skycity.platform"])
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Companion members are static, so crashes is shared by every test and never cleared; only the
     * first test asserts on it.
     */
    companion object {
        /** What reaches the platform's default handler, the one that ends the process on a device. */
        val crashes = mutableListOf<Throwable>()

        /**
         * Runs before any test starts the app, so the app's own handler finds this one already
         * installed and can pass throwables on to it.
         */
        @BeforeClass
        @JvmStatic
        fun setPlatformCrashHandler() = Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun messages(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test
    fun launcherStartsMainActivityAndUncaughtThrowablesAreLogged() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, launchIntent()).setup().get()
        assertTrue(activity.application is SugarApplication)

        val boom = IllegalStateException("boom")
        val thread = Thread { throw boom }
        thread.start()
        thread.join()
        // The throwable must get past the app's handler to the earlier one exactly once.
        assertEquals(listOf(boom), crashes)

        // Expected format: the thread's id, then the throwable's toString, logged under the
        // DefaultUncaughtExceptionHandler tag.
        assertEquals(
            listOf("thread: ${thread.id}, throwable: java.lang.IllegalStateException: boom"),
            messages("DefaultUncaughtExceptionHandler")
        )
    }

    @Test
    fun launchAndNewIntentsAreLoggedAndOnlyCompletePushIntentsHandled() {
        val launch = launchIntent().putExtra("_push_msgid", "m1").putExtra("_push_cmd_type", "open")
        val controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        assertTrue(messages("resolveIntent").contains("" + launch))
        // The launch intent lacks _push_notifyid, so it must not be handled as a push.
        assertTrue(messages("resolveIntentWithHMS").isEmpty())

        // Intent(launch) copies the launch extras, so adding the notify id completes the set of
        // three.
        val push = Intent(launch).putExtra("_push_notifyid", 7)
        controller.newIntent(push)
        assertTrue(messages("resolveIntent").contains("" + push))
        val pushLogs = messages("resolveIntentWithHMS")
        assertEquals("receive data from push, msgId = m1, cmd = open, notifyId = 7", pushLogs[0])
        // After the summary line, one line per extra is expected, naming each key right after "key
        // = ".
        assertEquals(
            setOf("_push_msgid", "_push_cmd_type", "_push_notifyid"),
            pushLogs.drop(1).map { it.substringAfter("key = ").substringBefore(",") }.toSet()
        )
    }

    @Test
    fun channelsAnswerAfterStartAndStopAfterDestroy() {
        val controller = Robolectric.buildActivity(MainActivity::class.java, launchIntent()).setup()
        val engine = controller.get().flutterEngine!!
        val calls = mapOf(
            "app.example/build_config" to "productId",
            "app.example/easemob" to "getPushType",
            "app.example/heytap_push" to "isSupportPush",
            "app.example/sugar_app" to "getIntent",
        )
        // Any reply other than notImplemented shows that the channel has a handler.
        calls.forEach { (channel, method) -> assertFalse(channel, engine.dart(channel, method).notImplemented) }

        controller.pause().stop().destroy()
        // After destroy the same calls find no handler, so the handlers must be removed on
        // teardown.
        calls.forEach { (channel, method) -> assertTrue(channel, engine.dart(channel, method).notImplemented) }
    }

    @Test
    fun splashShowsManifestDrawableStretched() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, launchIntent()).setup().get()
        val splashId = app.packageManager.getActivityInfo(activity.componentName, PackageManager.GET_META_DATA)
            .metaData.getInt("io.flutter.embedding.android.SplashScreenDrawable")

        val splash = activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as ImageView
        assertEquals(ImageView.ScaleType.FIT_XY, splash.scaleType)
        // createdFromResId ties the shown drawable back to the resource id named in the activity's
        // meta-data.
        assertEquals(splashId, shadowOf(splash.drawable).createdFromResId)
    }
}
