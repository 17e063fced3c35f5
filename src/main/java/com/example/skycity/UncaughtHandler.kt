package com.example.skycity

import com.example.skycity.log.AppLog

object UncaughtHandler : Thread.UncaughtExceptionHandler {

    /** The default handler that was set before this one, such as the one that ends the process. */
    private val previous = Thread.getDefaultUncaughtExceptionHandler()

    /**
     * This logs the thread id and throwable, then passes the exception on to the previous default
     * handler.
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        AppLog.logger.error(
            "DefaultUncaughtExceptionHandler",
            "thread: ${t.id}, throwable: $e"
        )
        previous?.uncaughtException(t, e)
    }

}
