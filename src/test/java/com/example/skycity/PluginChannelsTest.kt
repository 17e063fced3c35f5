/*
 * Robolectric tests of the four method channels that MainActivity sets up. Each test starts a
 * fresh activity, calls a channel through dart and checks the reply. Push tests also read the
 * state kept by EMClient and HeytapPushManager to see what the channel passed on.
 */
package com.example.skycity

import android.content.Intent
import android.os.Bundle
import com.heytap.msp.push.HeytapPushManager
import com.hyphenate.chat.EMClient
import com.hyphenate.push.EMPushType
import io.flutter.embedding.engine.FlutterEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class PluginChannelsTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Each call builds and starts a new MainActivity and returns its engine; the default intent is
     * the launcher's.
     */
    private fun start(intent: Intent = launchIntent()): FlutterEngine =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().flutterEngine!!

    @Test
    fun buildConfigAnswersItsValuesAndUnknownNamesAreNotImplemented() {
        val engine = start()
        val answers = listOf("productId", "channel", "flavor", "serverAddress", "sdkConfigs")
            .map { engine.dart("app.example/build_config", it).value }
        // The first three answers are fixed strings; the last two must equal the BuildConfig
        // constants.
        assertEquals(listOf("bloom", "tencent", "tencent", BuildConfig.serverAddress, BuildConfig.sdkConfigs), answers)
        // A method the channel does not know answers notImplemented rather than an error.
        assertTrue(engine.dart("app.example/build_config", "version").notImplemented)
    }

    @Test
    fun sugarAppAnswersTheStartedActivitysIntentWithExtrasAsText() {
        val nested = Bundle().apply { putString("k", "v") }
        val engine = start(launchIntent().putExtra("user", "ann").putExtra("nested", nested))

        @Suppress("UNCHECKED_CAST")
        val map = engine.dart("app.example/sugar_app", "getIntent").value as Map<String, Any?>
        assertEquals(Intent.ACTION_MAIN, map["action"])
        assertEquals(listOf(Intent.CATEGORY_LAUNCHER), map["categories"])
        // Extras are flattened to text, so the nested bundle arrives as JSON.
        assertEquals(mapOf("user" to "ann", "nested" to """{"k":"v"}"""), map["extras"])
    }

    @Test
    fun easemobPushTypeFollowsTheMakerWhenTheConfigAllowsIt() {
        // EMClient.getInstance returns one shared instance, so the allowed set is cleared and
        // refilled before the activity starts.
        val allowed = EMClient.getInstance().options.pushConfig.enabledPushTypes
        allowed.clear()
        allowed.add(EMPushType.MIPUSH)
        val engine = start()

        // The maker changes after start, so the push type must be worked out at each call.
        ShadowBuild.setManufacturer("Xiaomi")
        assertEquals("MIPUSH", engine.dart("app.example/easemob", "getPushType").value)
        ShadowBuild.setManufacturer("Meizu")
        // This maker maps to MEIZUPUSH, which the allowed set lacks, so the answer falls back to
        // NORMAL.
        assertEquals("NORMAL", engine.dart("app.example/easemob", "getPushType").value)
    }

    @Test
    fun easemobSendsOnlyNonBlankTokens() {
        val engine = start()
        val before = EMClient.getInstance().hmsPushToken

        val blank = engine.dart("app.example/easemob", "sendHMSPushTokenToServer", "  ")
        // A whitespace-only token is rejected with code "-1" and never reaches the client.
        assertEquals("-1", blank.errorCode)
        assertEquals(before, EMClient.getInstance().hmsPushToken)

        val good = engine.dart("app.example/easemob", "sendHMSPushTokenToServer", "token-1")
        assertEquals(mapOf("success" to true), good.value)
        assertEquals("token-1", EMClient.getInstance().hmsPushToken)
    }

    @Test
    fun heytapCallsReachThePushManager() {
        val engine = start()
        ShadowBuild.setManufacturer("OPPO")
        assertEquals(true, engine.dart("app.example/heytap_push", "isSupportPush").value)

        val replies = listOf(
            engine.dart("app.example/heytap_push", "init", true),
            engine.dart("app.example/heytap_push", "requestNotificationPermission"),
            engine.dart("app.example/heytap_push", "setNotificationType", 3),
        )
        assertTrue(replies.all { it.errorCode == null && !it.notImplemented && it.value == null })
        // init must receive the application itself, with logging on because the call passed true.
        assertSame(app, HeytapPushManager.context)
        assertTrue(HeytapPushManager.needLog)
        assertTrue(HeytapPushManager.permissionRequested)
        assertEquals(3, HeytapPushManager.notificationType)
    }
}
