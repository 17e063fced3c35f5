// Stand-in for Flutter's SplashScreen and DrawableSplashScreen (the Flutter engine can't be had here).
package io.flutter.embedding.android

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView

interface SplashScreen {
    fun createSplashView(context: Context, savedInstanceState: Bundle?): View?
}

/** Shows the drawable in an ImageView with the given scale type. No fade happens here. */
class DrawableSplashScreen(
    private val drawable: Drawable,
    private val scaleType: ImageView.ScaleType,
    @Suppress("unused") private val crossfadeDurationInMillis: Long,
) : SplashScreen {

    override fun createSplashView(context: Context, savedInstanceState: Bundle?): View =
        ImageView(context).apply {
            scaleType = this@DrawableSplashScreen.scaleType
            setImageDrawable(this@DrawableSplashScreen.drawable)
        }
}
