/*
 * Lists the settings screen's rows in display order as string resource ids. The negative entries
 * -1 to -4 mark section breaks, which SettingsAdapter renders as separator rows.
 */
package co.elvovik.settings

import co.elvovik.R

/**
 * SOURCE retention keeps this annotation out of the compiled class files, so it has no runtime
 * presence.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class SettingMenu {
    companion object {

        /**
         * Builds a new list on every read. The four negative markers are distinct from each other
         * and never match a resource id.
         */
        val menuItemIds: List<Int>
            get() = listOf(
                (R.string.menu_adult_auth),
                (R.string.common_account_manage),
                (-1),
                (R.string.menu_version),
                (R.string.menu_service_rule),
                (R.string.settings_complaints),
                (R.string.settings_laboratory),
                (-2),
                (R.string.notification_settings_title),
                (R.string.profile_block_title),
                (R.string.settings_adult_setting),
                (-3),
                (R.string.settings_account_request_verified),
                (R.string.menu_music_report),
                (R.string.settings_change_country),
                (-4),
                (R.string.common_logout),
                (R.string.change_server),
                (R.string.live_setting),
                (R.string.test_lab)
            )
    }
}
