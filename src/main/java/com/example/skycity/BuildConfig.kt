/*
 * Compile-time constants the build_config channel is expected to return unchanged.
 */
package com.example.skycity

/**
 * The build's settings, which Gradle would generate. serverAddress points at this machine.
 */
object BuildConfig {
    const val serverAddress = "http://127.0.0.1:8080"
    const val sdkConfigs = "{}"
}
