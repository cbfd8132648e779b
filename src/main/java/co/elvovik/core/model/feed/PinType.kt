/*
 * Limits annotated Strings to the lowercase pin and unpin constants, checked only at source level.
 */
package co.elvovik.core.model.feed

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(
    PinType.PIN,
    PinType.UNPIN
)
annotation class PinType {
    companion object {
        const val PIN = "pin"
        const val UNPIN = "unpin"
    }
}
