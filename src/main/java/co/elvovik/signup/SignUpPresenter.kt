/*
 * Presenter contract for sign-up: account sign-up, profile sign-up and password reset, plus the
 * teardown inherited from Lifecycle.
 */
package co.elvovik.signup

import android.graphics.Bitmap
import co.elvovik.core.model.http.PhoneAccountCheck
import core.coroutine.Lifecycle

interface SignUpPresenter: Lifecycle{
 fun signUpWithAccount(accountCheck: PhoneAccountCheck, password: String, profileBitmap: Bitmap?);
 fun signUpWithProfile(key: String, mobile: String, profileBitmap: Bitmap?)
 fun signUpWithPassword(password: String, key: String)
}
