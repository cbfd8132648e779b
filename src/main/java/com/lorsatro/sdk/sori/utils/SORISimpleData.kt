/*
 * Holds one process-wide mutable Int, initially 0, static for Java callers.
 */
package com.lorsatro.sdk.sori.utils

object SORISimpleData {
    @JvmStatic
    var soriState : Int = 0
}
