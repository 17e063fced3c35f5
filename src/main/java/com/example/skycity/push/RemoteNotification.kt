/*
 * Serializable value holding a push type and an optional data map, packed into a Bundle under the
 * keys pushType and data.
 */
package com.example.skycity.push

import android.os.Bundle
import java.io.Serializable

data class RemoteNotification(
    private val pushType: String,
    private val data: HashMap<String, Any>?,
) : Serializable {

    fun toBundle(): Bundle {
        return Bundle().apply {
            putString("pushType", pushType)
            putSerializable("data", data)
        }
    }
}
