/*
 * Screen callbacks the intro presenter drives: progress, login prompts, profile and nickname
 * results, service agreement, and leaving the screen. showProgressLoading defaults hidden to true.
 */
package app.intro

import co.elvovik.core.model.account.ServiceAgreement
import co.elvovik.core.model.auth.LoginType

interface IntroView {
    fun hideProgress()
    fun navigateToMain()
    fun closeIntro()
    fun showProfileUpdated(isNickname: Boolean, isImage: Boolean)
    fun showLogin(users: LoginType)
    fun showLoginId(socialId: String)
    fun showProgressLoading(hidden: Boolean = true)
    fun showServiceAgreement(agreement: ServiceAgreement)
    fun showNickname(orgNickname: String)
}
