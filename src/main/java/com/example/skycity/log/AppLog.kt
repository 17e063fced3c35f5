/*
 * A single shared logger, reached through AppLog.logger because the constructor is private, sends
 * info, error and log to Android's info, error and debug levels.
 */
package com.example.skycity.log

import android.util.Log

/**
 * The app's logger. Every line goes to android.util.Log under the given tag.
 */
class AppLog private constructor() {

    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }

    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    companion object {
        val logger = AppLog()
    }
}
