/*
 * Top-level helpers for dp and sp to pixel conversion, logging under one fixed tag, whole-text
 * spans and form bodies, plus a CommonUtils object exposing some as static methods. Only dpToPxApp
 * reads the app context's display metrics; the other conversions use Resources.getSystem().
 */
package com.syritec.common.utils

import android.content.res.Resources
import android.text.SpannableString
import android.text.Spanned
import android.util.Log
import android.util.TypedValue

import com.google.gson.Gson
import com.syritec.general.utils.AppContext

import okhttp3.FormBody

fun dpToPxApp(dp: Int): Int {
    val scale = AppContext.getContext().getResources().getDisplayMetrics()
    // applyDimension multiplies dp by the display density and toInt truncates, so 3 dp at density
    // 2.625 gives 7.875 and then 7.
    val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), scale)
    return px.toInt()
}

fun dpToPxFloat(dp: Float): Float {
    val scale = Resources.getSystem().displayMetrics
    val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, scale)
    return px
}


fun dpToPx(dp: Int): Int {
    val scale = Resources.getSystem().displayMetrics
    val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), scale)
    return px.toInt()
}

fun spToPxFloat(sp: Float): Float {
    val scale = Resources.getSystem().displayMetrics
    // SP also applies the font scale: 10 sp at density 2 and font scale 1.5 gives 30 px.
    val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, scale)
    return px
}

fun spToPx(sp: Int): Int {
    val scale = Resources.getSystem().displayMetrics
    val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), scale)
    return px.toInt()
}

private const val logTag = "jdoe"

fun String.logDebug(): Int {
    return Log.d(logTag, this)
}

fun String.logError(): Int {
    return Log.e(logTag, this)
}

fun String.logVerbose(): Int {
    return Log.v(logTag, this)
}

fun String.logWarn(): Int {
    return Log.w(logTag, this)
}


fun makeSpannable(text: CharSequence, vararg spans: Any?): CharSequence {
    val spannableString = SpannableString(text)
    for (span in spans) {
        // Each span covers the whole text, 0 to length, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge outside it.
        spannableString.setSpan(span, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannableString
}

fun Map<String, Any?>.toFormBody(): FormBody {
    val formBodyBuilder = FormBody.Builder()
    for (key in keys) {
        val value = this[key]
        // Strings are added as they are; any other value is serialized with Gson, so 5 becomes
        // "5", a list of 1 and 2 becomes "[1,2]" and null becomes "null".
        if (value is String) {
            formBodyBuilder.add(key, value)
        } else {
            val parameter = Gson().toJson(this[key])
            formBodyBuilder.add(key, parameter)
        }
    }
    return formBodyBuilder.build()
}

/** The functions above for callers that reach them through CommonUtils. */
object CommonUtils {
    /**
     * JvmStatic lets Java call these as CommonUtils.logError(...) without going through INSTANCE.
     */
    @JvmStatic
    fun logError(msg: String): Int = msg.logError()

    @JvmStatic
    fun logVerbose(msg: String): Int = msg.logVerbose()

    @JvmStatic
    fun logWarn(msg: String): Int = msg.logWarn()

    @JvmStatic
    fun dpToPx(dp: Int): Int = com.syritec.common.utils.dpToPx(dp)

    @JvmStatic
    fun makeSpannable(text: CharSequence, vararg spans: Any?): CharSequence =
        com.syritec.common.utils.makeSpannable(text, *spans)
}
