/*
 * Turns intents, bundles and sparse arrays into plain maps, and maps or collections into JSON
 * text. toStandardType picks the toStandardMap overload by runtime type, and each overload sends
 * nested values back through toStandardType, so nesting of any depth becomes nested maps.
 * Intent.toStandardMap also runs its extras and selector values through toContentString, so those
 * come out one level deep, as strings.
 */
package com.example.skycity.convert

import android.content.Intent
import android.os.BaseBundle
import android.os.Build
import android.util.SparseArray

import com.google.gson.Gson

/**
 * Collections and maps are rendered as JSON through Gson. Any other value, including arrays, falls
 * back to its own toString.
 */
fun Any.toContentString(): String {
    if (this is Collection<*> || this is Map<*, *>) {
        // Each call makes a new Gson, and nested collections become nested arrays: listOf(1,
        // listOf(2, 3)) gives [1,[2,3]].
        return Gson().toJson(this)
    }
    return toString()
}

/**
 * Intents, bundles and sparse arrays become maps, recursing into nested values. Every other value
 * is returned unchanged.
 */
fun Any.toStandardType(): Any = when (this) {
    is Intent -> toStandardMap()
    is BaseBundle -> toStandardMap()
    is SparseArray<*> -> toStandardMap()
    else -> this
}

fun Intent.toStandardMap(): HashMap<String, Any?> {
    // Extra values are flattened to strings here, so a nested bundle shows up as JSON text,
    // not a map. Null values stay null.
    val dataMap = extras?.toStandardMap()?.mapValues {
        // Example: an extra "b" holding a bundle with k=v becomes the map {k=v}, then the text
        // {"k":"v"}.
        it.value?.toStandardType()?.toContentString()
    }

    // The selector is an Intent, so its own map is flattened again: flags 0 becomes "0", and its
    // extras map, already strings, becomes JSON such as {"x":"1"}.
    val selectorMap = selector?.toStandardMap()?.mapValues {
        it.value?.toStandardType()?.toContentString()
    }

    val map = hashMapOf<String, Any?>(
        "action" to action,
        "categories" to categories?.toList(),
        "clipData" to clipData?.toString(),
        "component" to component?.toString(),
        "dataString" to dataString,
        "extras" to dataMap,
        "flags" to flags,
        "package" to `package`,
        "sourceBounds" to sourceBounds?.toString(),
        "type" to type,
        "selector" to selectorMap,
    )
    // The identifier property exists only from API 29 (Q). Older devices simply lack the key.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        map["identifier"] = identifier
    }
    return map
}

fun BaseBundle.toStandardMap(): HashMap<String, Any?> {
    val map = HashMap<String, Any?>()
    keySet().forEach { key ->
        val value: Any? = get(key)
        map[key] = value?.toStandardType()
    }
    return map
}

fun SparseArray<*>.toStandardMap(): HashMap<Int, Any?> {
    val map = HashMap<Int, Any?>()
    // i is a position from 0 to size-1, not a key. keyAt(i) supplies the Int key.
    for (i in 0 until size()) {
        // SparseArray keeps keys ascending, so after put(40, …) and then put(7, …), keyAt(0) is 7
        // and keyAt(1) is 40.
        val key: Int = keyAt(i)
        val value: Any? = valueAt(i)
        map[key] = value?.toStandardType()
    }
    return map
}
