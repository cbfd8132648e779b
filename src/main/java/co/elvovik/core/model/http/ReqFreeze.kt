/*
 * Carries a single freeze flag; @Keep keeps the class and field through code shrinking.
 */
package co.elvovik.core.model.http

import androidx.annotation.Keep

@Keep
data class ReqFreeze(
    val isFreeze: Boolean
)
