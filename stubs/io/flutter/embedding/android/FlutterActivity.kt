// Stand-in for Flutter's FlutterActivity (the Flutter engine can't be had here): makes an engine in
// onCreate, lets the subclass configure it, shows the splash screen's view and cleans the engine up
// in onDestroy.
package io.flutter.embedding.android

import android.app.Activity
import android.os.Bundle
import io.flutter.embedding.engine.FlutterEngine

open class FlutterActivity : Activity() {

    var flutterEngine: FlutterEngine? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val engine = FlutterEngine(this)
        flutterEngine = engine
        configureFlutterEngine(engine)
        provideSplashScreen()?.createSplashView(this, savedInstanceState)?.let { setContentView(it) }
    }

    override fun onDestroy() {
        // Only calls the hook; Flutter's activity also destroys an engine it created, which
        // detaches its plugins.
        flutterEngine?.let { cleanUpFlutterEngine(it) }
        super.onDestroy()
    }

    open fun configureFlutterEngine(flutterEngine: FlutterEngine) {
    }

    open fun cleanUpFlutterEngine(flutterEngine: FlutterEngine) {
    }

    open fun provideSplashScreen(): SplashScreen? = null
}
