package com.bumptech.glide

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import java.io.File

/**
 * App view and file helpers that R8 merged into one static holder; not Glide.
 */
object f_2 {
    /** Grows [view] to [scale] while it has focus and back to its size when it loses it. */
    @JvmStatic
    fun i(view: View, hasFocus: Boolean, scale: Float) {
        val to = if (hasFocus) scale else 1f
        view.animate().scaleX(to).scaleY(to).setDuration(200).start()
    }

    /** A button's focus animation: grows [view] by [percent] % and lifts it to [elevation] while it has focus. */
    @JvmStatic
    fun A(elevation: Float, percent: Int, view: View, hasFocus: Boolean) {
        val to = if (hasFocus) 1f + percent / 100f else 1f
        view.animate().scaleX(to).scaleY(to).translationZ(if (hasFocus) elevation else 0f).setDuration(200).start()
    }

    @JvmStatic
    fun I(context: Context, drawableRes: Int): Drawable? = AppCompatResources.getDrawable(context, drawableRes)

    @JvmStatic
    fun o0(view: TextView, styleRes: Int) {
        view.setTextAppearance(styleRes)
    }

    /** The size in bytes of a file or of everything under a directory. */
    @JvmStatic
    fun B(file: File?): Long = file?.walkTopDown()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L

    /** The text of a file (UTF-8). */
    @JvmStatic
    fun l0(file: File): String = file.readText()

    /** Writes a file's text (UTF-8), replacing what it held. */
    @JvmStatic
    fun B0(file: File, text: String) = file.writeText(text)
}
