/*
 * Launches CertificationActivity for adult and payment verification, and ParentAgreementActivity
 * for guardian consent, each with startActivityForResult so the caller can match the request code
 * in its result handler. Adult, live content-guide and payment checks all share
 * RES_LIVE_CERTIFICATION and differ only in their intent extras, so the request code alone does
 * not tell them apart. Guardian consent uses RES_PARENT_CERTIFICATION. The live variants check
 * login first and open the login screen instead when logged out.
 */
package co.elvovik.user

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.util.SupportUtils
import account.manager.AuthManager
import co.elvovik.SpoonApplication
import co.elvovik.domain.models.LiveItem
import co.elvovik.login.LoginManager
import co.elvovik.signup.agreement.ParentAgreementActivity

object UserCertification {

	private val authManager: AuthManager by lazy { SpoonApplication.authManager }

	const val RES_LIVE_CERTIFICATION = 6523
	const val RES_PARENT_CERTIFICATION = 6555


	/**
	 * 성인인증
	 */
	@JvmStatic
	fun certifyAdult(activity: Activity?) {
		// Returns without launching for a destroyed activity; the safe call below also makes a
		// null activity a no-op.
		if (SupportUtils.isActivityDestroyed(activity)) {
			return
		}

		activity?.startActivityForResult(
				Intent(activity, CertificationActivity::class.java),
				RES_LIVE_CERTIFICATION
		)
	}

	/**
	 * 콘텐츠 가이드용 CertificationActivity 실행
	 */
	@JvmStatic
	fun certifyAdultAfterLive(activity: Activity?, live: LiveItem) =
		if (authManager.isLoggedIn()) {
			// Only login is checked here; a null activity makes the launch a no-op.
			activity?.startActivityForResult(
					Intent(activity, CertificationActivity::class.java).apply {
						// The content-guide flag plus the whole live item; the other overload
						// passes only the live id.
						putExtra("contents_guide", true)
						putExtra("live_item", live)
					}, RES_LIVE_CERTIFICATION)
		} else {
			LoginManager.openLoginActivity(activity)
		}

	/**
	 * 콘텐츠 가이드용 CertificationActivity 실행
	 * @param liveId 라이브의 live_id
	 * @param isFromPushMessage PUSH 메세지로부터 왔는지의 여부
	 */
	@JvmStatic
	fun certifyAdultAfterLive(activity: Activity?, liveId: Int, isFromPushMessage: Boolean = false) =
		if (authManager.isLoggedIn()) {
			activity?.startActivityForResult(
					Intent(activity, CertificationActivity::class.java).apply {
						putExtra("contents_guide", true)
						putExtra("live_id", liveId)
						// The push-message flag travels under the "live_location" key.
						putExtra("live_location", isFromPushMessage)
					}, RES_LIVE_CERTIFICATION)
		} else {
			LoginManager.openLoginActivity(activity)
		}

	/**
	 * 결제 인증
	 */
	@JvmStatic
	fun certifyPayment(activity: Activity?) {
		startCertifyPayment(activity)
	}

	@JvmStatic
	fun startCertifyPayment(activity: Activity?) {
		if (SupportUtils.isActivityDestroyed(activity))
			return

		activity?.startActivityForResult(Intent(activity, CertificationActivity::class.java).apply {
			// This extra is the only thing that marks a payment check, since the request code
			// matches the adult checks.
			putExtra("user_certify_payment", true)
		}, RES_LIVE_CERTIFICATION)
	}

	/**
	 * 미성년 보호자 동의 이동
	 */
	@JvmStatic
	fun startParentAgreement(fragment: Fragment, tracePage: String? = null) {
		// The result goes to the fragment's own onActivityResult; requireContext throws if the
		// fragment is not attached.
		fragment.startActivityForResult(
				Intent(fragment.requireContext(), ParentAgreementActivity::class.java).apply {
					// tracePage is stored under "param" and may be null.
					putExtra("param", tracePage)
				}, RES_PARENT_CERTIFICATION)
	}

	/**
	 * 미성년 보호자 동의 이동
	 */
	@JvmStatic
	fun startParentAgreement(activity: Activity, tracePage: String? = null) {
		activity.startActivityForResult(
				Intent(activity, ParentAgreementActivity::class.java).apply {
					putExtra("param", tracePage)
				}, RES_PARENT_CERTIFICATION)
	}
}
