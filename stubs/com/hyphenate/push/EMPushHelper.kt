// Stand-in for Easemob's push helper (the SDK can't be had here): register picks the push type of
// this device's maker when the push config allows it, else NORMAL.
package com.hyphenate.push

import android.content.Context
import android.os.Build

class EMPushHelper private constructor() {

    private var context: Context? = null
    private var config: EMPushConfig? = null

    var pushType = EMPushType.NORMAL
        private set

    fun init(context: Context?, config: EMPushConfig) {
        this.context = context
        this.config = config
    }

    fun register() {
        val makerType = when (Build.MANUFACTURER.lowercase()) {
            "xiaomi", "redmi" -> EMPushType.MIPUSH
            "meizu" -> EMPushType.MEIZUPUSH
            "vivo" -> EMPushType.VIVOPUSH
            else -> EMPushType.NORMAL
        }
        pushType = if (config?.enabledPushTypes?.contains(makerType) == true) makerType else EMPushType.NORMAL
    }

    companion object {
        private val instance = EMPushHelper()

        fun getInstance(): EMPushHelper = instance
    }
}

/** The vendor push services the app allows. */
class EMPushConfig {
    val enabledPushTypes = HashSet<EMPushType>()
}

/**
 * Holds four types; Easemob's own enum has more, such as FCM and HMSPUSH.
 */
enum class EMPushType {
    MIPUSH,
    MEIZUPUSH,
    VIVOPUSH,
    NORMAL;

    fun getName(): String = name
}
