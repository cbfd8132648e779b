/*
 * Source-only IntDef that limits ban type values to PERMANENT (1) or TEMPORARY (2).
 */
package co.elvovik.data.sources.remote.api.models

import androidx.annotation.IntDef

@Target(AnnotationTarget.TYPE, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
@IntDef(BanType.PERMANENT, BanType.TEMPORARY)
annotation class BanType {
    companion object {
        const val PERMANENT = 0x01
        const val TEMPORARY = 0x02
    }
}
