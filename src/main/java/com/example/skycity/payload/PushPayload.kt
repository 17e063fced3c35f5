/*
 * Builds the JSON text {"pushType": …, "data": {…}} from a push type and a field map; org.json
 * wraps nested maps among the fields as nested objects.
 */
package com.example.skycity.payload

import org.json.JSONObject

/**
 * What a clicked vendor notification hands to the launched activity: the push type's name and the
 * message's fields.
 */
class PushPayload(
    private val pushType: String,
    private val map: Map<String, Any?>,
) {

    fun toJson(): String {
        return JSONObject()
            .put("pushType", pushType)
            .put("data", JSONObject(map))
            .toString()
    }
}
