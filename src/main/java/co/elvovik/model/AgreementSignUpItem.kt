/*
 * Immutable value grouping an snsType string, a LoginInfo profile and gcmToken.
 */
package co.elvovik.model

import co.elvovik.login.LoginInfo

data class AgreementSignUpItem(
    val snsType: String,
    val profileInfo: LoginInfo,
    val gcmToken: String
)
