/*
 * TextView extensions that set compound drawables or text color from resource ids.
 */
package cn.talbedor.utils.utils

import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * 给TextView添加左drawable图标
 */
fun TextView.drawableLeft(@DrawableRes resId: Int, left: Int = 0) {
    val dr = resources.getDrawable(resId)
    // Passing null for the other three sides clears any drawables already set there.
    setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);
}

fun TextView.drawableRight(@DrawableRes resId: Int) {
    val drawable = resources.getDrawable(resId)
    setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)

}

fun TextView.textColor(@ColorRes colorId: Int) {
    setTextColor(resources.getColor(colorId))
}

fun TextView.clearDrawable() {
    // Clears all four sides at once.
    setCompoundDrawables(null, null, null, null);
}
