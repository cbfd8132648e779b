/*
 * Wraps android.util.Log so that every tag gets the "SORI_" prefix and all arguments are joined
 * into one message. Because INTERNAL_DEBUG is a false constant, d, i, v and w write nothing, while
 * e and error always log at error level.
 */
package com.lorsatro.sdk.common.logging

object Log {
  // single toggle for internal logging
  private const val INTERNAL_DEBUG = false

  // custom tag for sdk
  private const val DEFAULT_LOGGING_TAG = "SORI_"

  @JvmStatic
  fun e(tag: String, vararg objects: Any) {
    android.util.Log.e(DEFAULT_LOGGING_TAG + tag, toString(*objects))
  }

  @JvmStatic
  fun d(tag: String, vararg objects: Any) {
    if (INTERNAL_DEBUG) {
      android.util.Log.d(DEFAULT_LOGGING_TAG + tag, toString(*objects))
    }
  }

  @JvmStatic
  fun i(tag: String, vararg objects: Any) {
    if (INTERNAL_DEBUG) {
      android.util.Log.i(DEFAULT_LOGGING_TAG + tag, toString(*objects))
    }
  }

  @JvmStatic
  fun v(tag: String, vararg objects: Any) {
    if (INTERNAL_DEBUG) {
      android.util.Log.v(DEFAULT_LOGGING_TAG + tag, toString(*objects))
    }
  }

  @JvmStatic
  fun w(tag: String, vararg objects: Any) {
    if (INTERNAL_DEBUG) {
      android.util.Log.w(DEFAULT_LOGGING_TAG + tag, toString(*objects))
    }
  }

  /**
   * Appends each argument's string form with no separator, so ("id=", 5) gives "id=5", and a call
   * with no arguments gives an empty message.
   */
  private fun toString(vararg objects: Any): String {
    val sb = StringBuilder()
    for (obj in objects) {
      sb.append(obj)
    }
    return sb.toString()
  }

  // log for SDK Error
  // 사용자 혹은 개발자가 발견되어야 하는 에러
  fun error(tag: String, vararg objects: Any) {
    android.util.Log.e(DEFAULT_LOGGING_TAG + tag, toString(*objects))
  }

  /**
   * Passes the tag through without the prefix, and th!! throws NullPointerException when th is
   * null.
   */
  fun wtf(tag: String?, th: Throwable?) {
    android.util.Log.wtf(tag, th!!)
  }
}
