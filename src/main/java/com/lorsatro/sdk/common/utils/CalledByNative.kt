package com.lorsatro.sdk.common.utils

/**
 * Marks a constructor or method that the SDK's native code calls, so it must keep its name and
 * signature.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CONSTRUCTOR, AnnotationTarget.FUNCTION)
annotation class CalledByNative
