/*
 * Sends one service-agreement change to the server. ServiceAgreement.getAgreement builds the body
 * from the type and flag, and the post goes through the media client fetched from spoonServerRepo
 * on each call.
 */
package app.repository

import app.api.NotificationSettingApi
import app.api.ServerConfig2
import co.elvovik.core.model.account.ServiceAgreement
import io.reactivex.Completable
import api.SpoonApi
import app.util.onErrorThrowCompletable as onErrorThrow

class ServiceAgreementRepositoryImpl(
        private val spoonServerRepo: ServerConfig2
) : NotificationSettingApi {

    private val apiService: SpoonApi
        get() = spoonServerRepo.getMedia()

    override fun setNotificationEnabled(type: Int, enable: Boolean): Completable {
        return apiService.postAgreement(ServiceAgreement.getAgreement(type, enable)).onErrorThrow()
    }
}
