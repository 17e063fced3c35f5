/*
 * Installs UncaughtHandler as the default uncaught-exception handler once the application is
 * created.
 */
package com.example.skycity

import io.flutter.app.FlutterApplication

class SugarApplication : FlutterApplication() {

    override fun onCreate() {
        super.onCreate()
        Thread.setDefaultUncaughtExceptionHandler(UncaughtHandler)
    }
}
