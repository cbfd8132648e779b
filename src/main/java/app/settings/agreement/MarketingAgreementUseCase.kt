/*
 * Sends one agreement setting to the server. Only once that call completes does it copy the value
 * into the cached user's ServiceAgreement.
 */
package app.settings.agreement

import app.api.NotificationSettingApi
import account.manager.AuthManager
import co.elvovik.core.model.account.ServiceAgreement
import co.elvovik.domain.models.UserItem
import io.reactivex.Completable

class MarketingAgreementUseCase constructor(
    private val settingRepo: NotificationSettingApi,
    private val authManager: AuthManager
) {
    private fun applyAgreement(item: UserItem, type: Int, enable: Boolean) {
        if (item.agreement == null) {
            item.agreement = ServiceAgreement()
        }
        // Types 0 to 3 set marketing, nightPushAgree, marketingEmail and overFourteenCol; any
        // other type changes no flag but still leaves the empty agreement created above.
        when (type) {
            0 -> item.agreement?.marketing = enable
            1 -> item.agreement?.nightPushAgree = enable
            2 -> item.agreement?.marketingEmail = enable
            3 -> item.agreement?.overFourteenCol = enable
        }
    }

    fun updateMarketingSetting(type: Int, enable: Boolean): Completable {
        return settingRepo.setNotificationEnabled(type, enable).doOnComplete {
            authManager.getUserItem()?.let { userItem ->
                applyAgreement(userItem, type, enable)
            }
        }
    }
}
