/*
 * Robolectric tests that a notification click in each vendor receiver starts MainActivity with a
 * PushPayload JSON extra holding the push type's name and the message's fields. A further check
 * shows that the started intent then reaches the sugar_app channel.
 */
package com.example.skycity

import android.content.Intent
import com.example.skycity.receiver.MeizuPushMessageReceiver
import com.example.skycity.receiver.MiPushMessageReceiver
import com.example.skycity.receiver.VivoPushMessageReceiver
import com.meizu.cloud.pushsdk.handler.MzPushMessage
import com.vivo.push.model.UPSNotificationMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushClickTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The activity the click started, with its payload's JSON. */
    private fun startedPayload(): Pair<Intent, JSONObject> {
        // Takes and removes the oldest activity start that Robolectric recorded.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        // The receiver starts the activity from a non-activity context, which Android allows only
        // with FLAG_ACTIVITY_NEW_TASK.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        return started to JSONObject(started.getStringExtra("PushPayload")!!)
    }

    @Test
    fun meizuClickStartsMainActivityWhoseIntentCarriesThePayload() {
        MeizuPushMessageReceiver().onNotificationClicked(app, MzPushMessage().apply {
            title = "Meizu title"
            notifyId = 4
        })
        val (started, payload) = startedPayload()
        assertEquals("MEIZUPUSH", payload.getString("pushType"))
        assertEquals("Meizu title", payload.getJSONObject("data").getString("title"))
        // Message fields keep their JSON types, so notifyId reads back as an int.
        assertEquals(4, payload.getJSONObject("data").getInt("notifyId"))

        val engine = Robolectric.buildActivity(MainActivity::class.java, started).setup().get().flutterEngine!!
        @Suppress("UNCHECKED_CAST")
        val extras = (engine.dart("app.example/sugar_app", "getIntent").value as Map<String, Any?>)["extras"]
        // The started intent's only extra is the payload string, passed on unchanged because a
        // string is not a collection.
        assertEquals(mapOf("PushPayload" to started.getStringExtra("PushPayload")), extras)
    }

    @Test
    fun miClickStartsMainActivityWithPayload() {
        MiPushMessageReceiver().onNotificationMessageClicked(app, MiPushMessage().apply {
            messageId = "mi-1"
            // The extra map is expected to become a nested JSON object under data.
            extra = mapOf("page" to "home")
        })
        val payload = startedPayload().second
        assertEquals("MIPUSH", payload.getString("pushType"))
        assertEquals("mi-1", payload.getJSONObject("data").getString("messageId"))
        assertEquals("home", payload.getJSONObject("data").getJSONObject("extra").getString("page"))
    }

    @Test
    fun vivoClickStartsMainActivityWithPayload() {
        VivoPushMessageReceiver().onNotificationMessageClicked(app, UPSNotificationMessage().apply {
            msgId = 9L
            // tragetContent is the message field's own spelling, kept as the payload key.
            tragetContent = "target"
        })
        val payload = startedPayload().second
        assertEquals("VIVOPUSH", payload.getString("pushType"))
        // msgId is a Long, so it is read back with getLong.
        assertEquals(9L, payload.getJSONObject("data").getLong("msgId"))
        assertEquals("target", payload.getJSONObject("data").getString("tragetContent"))
    }
}
