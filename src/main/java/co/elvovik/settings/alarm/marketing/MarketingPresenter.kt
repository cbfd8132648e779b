/*
 * Actions the marketing settings screen sends to its presenter, plus teardown.
 */
package co.elvovik.settings.alarm.marketing

interface MarketingPresenter {
    fun setEmailAgreement(checked: Boolean)
    fun setPushAgreement(checked: Boolean)
    fun setNightPushAgreement(checked: Boolean)
    fun unsubscribe()
}
