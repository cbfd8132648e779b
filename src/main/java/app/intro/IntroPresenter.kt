/*
 * Intro-screen actions the presenter handles, on top of the Lifecycle create and destroy calls.
 */
package app.intro

import core.coroutine.Lifecycle

interface IntroPresenter : Lifecycle {
    fun saveProfile(isNickname: Boolean, isImage: Boolean)
    fun checkLoginType()
    fun saveTaste()
    fun handleAgreement(isAllAgree: Boolean)
    fun clearSession()
}
