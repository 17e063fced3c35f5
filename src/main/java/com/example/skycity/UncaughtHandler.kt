package com.example.skycity

import com.example.skycity.log.AppLog

object UncaughtHandler : Thread.UncaughtExceptionHandler {

    /**
     * This only logs the thread id and throwable. It neither rethrows nor passes the exception on
     * to another handler.
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        AppLog.logger.error(
            "DefaultUncaughtExceptionHandler",
            "thread: ${t.id}, throwable: $e"
        )
    }

}
