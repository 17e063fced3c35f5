/*
 * Robolectric unit tests for the conversion helpers and RemoteNotification.toBundle, pinning the
 * exact shapes produced for nested bundles, sparse arrays, intents and their selectors.
 */
package com.example.skycity

import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import com.example.skycity.convert.toContentString
import com.example.skycity.convert.toStandardMap
import com.example.skycity.push.RemoteNotification
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConvertTest {

    /**
     * Puts every pair as a string extra, so a null second value stores a null string under its
     * key.
     */
    private fun bundleOf(vararg pairs: Pair<String, String?>) =
        Bundle().apply { pairs.forEach { putString(it.first, it.second) } }

    @Test
    fun intentMapFlattensExtrasAndSelectorToText() {
        val intent = Intent("open").addCategory("c").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("b", bundleOf("k" to "v")).putExtra("n", null as String?)
        intent.selector = Intent("pick").putExtra("x", 1)

        val map = intent.toStandardMap()
        assertEquals("open", map["action"])
        assertEquals(listOf("c"), map["categories"])
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, map["flags"])
        // The nested bundle reaches extras as JSON text, while the null string extra stays a real
        // null.
        assertEquals(mapOf("b" to """{"k":"v"}""", "n" to null), map["extras"])
        val selector = map["selector"] as Map<*, *>
        // Every selector value is text: its Int flags 0 appears as "0", and its Int extra 1
        // appears quoted inside the JSON.
        assertEquals(listOf("pick", "0", """{"x":"1"}"""), listOf(selector["action"], selector["flags"], selector["extras"]))
    }

    @Test
    fun bundleAndSparseArrayMapsConvertNestedValues() {
        val bundle = Bundle().apply {
            putBundle("inner", bundleOf("k" to "v"))
            putInt("n", 2)
        }
        // Outside intents nothing is flattened: the inner bundle stays a map and the Int stays an
        // Int.
        assertEquals(mapOf("inner" to mapOf("k" to "v"), "n" to 2), bundle.toStandardMap())

        val sparse = SparseArray<Any>().apply {
            put(40, bundleOf("a" to "b"))
            put(7, "seven")
        }
        // Keys go in as 40 and then 7; map equality ignores order, and the bundle under 40 becomes
        // a map.
        assertEquals(mapOf(7 to "seven", 40 to mapOf("a" to "b")), sparse.toStandardMap())
    }

    @Test
    fun contentStringFormatsCollectionsAndMapsOnly() {
        val list = listOf(1, listOf(2, 3))
        val map = mapOf("a" to listOf(1))
        assertEquals("[1,[2,3]]", list.toContentString())
        assertEquals("""{"a":[1]}""", map.toContentString())
        val array = intArrayOf(1)
        assertEquals(array.toString(), array.toContentString())
    }

    @Test
    fun remoteNotificationBundleHoldsTypeAndData() {
        val bundle = RemoteNotification("MIPUSH", hashMapOf("id" to 1)).toBundle()
        assertEquals("MIPUSH", bundle.getString("pushType"))
        assertEquals(hashMapOf("id" to 1), bundle.getSerializable("data"))

        val empty = RemoteNotification("NORMAL", null).toBundle()
        // Null data still writes the key, so containsKey is true while the value reads back as
        // null.
        assertTrue(empty.containsKey("data"))
        assertNull(empty.getSerializable("data"))
    }
}
