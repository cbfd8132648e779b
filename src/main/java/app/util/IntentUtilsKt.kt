/*
 * Builds explicit Intents for a component class and copies key/value pairs into their extras. Each
 * value goes to the typed putExtra overload that matches its runtime type. Every createIntent
 * overload hands its pairs as one array to the core builder, which writes extras only when there
 * are pairs. Integer extension functions add the PendingIntent mutability flag that the device's
 * SDK level supports, and a list helper returns a copy with one element replaced.
 */
package app.util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Core builder that the other overloads call. The class becomes the explicit component, and with
 * an empty params array putExtras is skipped entirely.
 */
fun <T> createIntent(ctx: Context, clazz: Class<out T>, params: Array<out Pair<String, Any?>>): Intent {
    val intent = Intent(ctx, clazz)
    if (params.isNotEmpty()) {
        putExtras(intent, params)
    }
    return intent
}

/** The same intent, with the extras given one by one. */
@JvmName("createIntentOf")
fun <T> createIntent(ctx: Context, clazz: Class<out T>, vararg params: Pair<String, Any?>): Intent =
    createIntent(ctx, clazz, params)

/**
 * These JvmName annotations keep the three overloads apart on the JVM. After erasure, the vararg
 * and extension-receiver forms would have the same (Context, Class, Pair[]) signature as the core
 * builder.
 */
@JvmName("createIntentFrom")
fun <T> Context.createIntent(clazz: Class<out T>, vararg params: Pair<String, Any?>): Intent =
    createIntent(this, clazz, params)

/**
 * reified T lets a caller write context.createIntent<SomeActivity>("id" to 5). T::class.java
 * supplies the class, and the vararg array passes straight to the core builder.
 */
inline fun <reified T> Context.createIntent(vararg params: Pair<String, Any?>): Intent =
    createIntent(this, T::class.java, params)

private fun putExtras(intent: Intent, params: Array<out Pair<String, Any?>>) {
    // The first matching branch wins, so order matters. A value that is both Serializable and
    // Parcelable is stored as Serializable, because that check comes first.
    for ((key, value) in params) {
        when (value) {
            // The cast picks one putExtra overload, so the key is still stored, with a null value.
            null -> intent.putExtra(key, null as java.io.Serializable?)
            is Int -> intent.putExtra(key, value)
            is Long -> intent.putExtra(key, value)
            is CharSequence -> intent.putExtra(key, value)
            is String -> intent.putExtra(key, value)
            is Float -> intent.putExtra(key, value)
            is Double -> intent.putExtra(key, value)
            is Char -> intent.putExtra(key, value)
            is Short -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            is java.io.Serializable -> intent.putExtra(key, value)
            is Bundle -> intent.putExtra(key, value)
            is Parcelable -> intent.putExtra(key, value)
            is Array<*> -> when {
                // Object arrays are routed by their element type, checked at runtime. An array of
                // any other element type throws a RuntimeException with no message, as does any
                // value type not listed. This stops the whole intent build partway.
                value.isArrayOf<CharSequence>() -> intent.putExtra(key, value)
                value.isArrayOf<String>() -> intent.putExtra(key, value)
                value.isArrayOf<Parcelable>() -> intent.putExtra(key, value)
                else -> throw RuntimeException()
            }
            is IntArray -> intent.putExtra(key, value)
            is LongArray -> intent.putExtra(key, value)
            is FloatArray -> intent.putExtra(key, value)
            is DoubleArray -> intent.putExtra(key, value)
            is CharArray -> intent.putExtra(key, value)
            is ShortArray -> intent.putExtra(key, value)
            is BooleanArray -> intent.putExtra(key, value)
            else -> throw RuntimeException()
        }
    }
}

/** These PendingIntent flags with FLAG_IMMUTABLE added, which Android 12 requires (or FLAG_MUTABLE). */
fun Int.toPendingIntentFlags(): Int = toPendingIntentFlagsCompat(false)

/** These PendingIntent flags with FLAG_MUTABLE or FLAG_IMMUTABLE added, where the system knows them. */
fun Int.toPendingIntentFlagsCompat(mutable: Boolean): Int = when {
    // FLAG_MUTABLE exists only from Android 12 (S). Below that, a mutable request returns the
    // flags unchanged, so 0 with mutable=true on API 30 stays 0.
    mutable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> this or PendingIntent.FLAG_MUTABLE
    // FLAG_IMMUTABLE exists from API 23 (M), so an immutable request adds it from there on. Below
    // M the flags pass through as given.
    !mutable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> this or PendingIntent.FLAG_IMMUTABLE
    else -> this
}

/** A copy of this list with [item] at [index]. */
fun <T> List<T>.replaceAt(item: T, index: Int): List<T> = toMutableList().also { it[index] = item }
