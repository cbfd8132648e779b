/*
 * Source-retained annotation grouping string constants that name the three listener badge types;
 * nothing remains at runtime.
 */
package co.elvovik.domain.models

@Retention(AnnotationRetention.SOURCE)
annotation class BadgeListener {
    companion object {
        const val BADGE_LISTENER_FAN = "BADGE_LISTENER_FAN" // 팬(일반 리스너)
        const val BADGE_LISTENER_VIP = "BADGE_LISTENER_VIP" // VIP 리스너
        const val BADGE_LISTENER_SUBSCRIBE = "BADGE_LISTENER_SUBSCRIBE" // 구독 리스너
    }
}
