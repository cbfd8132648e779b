/*
 * Presenter for the sign-up profile screen, which fills the view from a UserItem and a Region. It
 * sets the gender and birthday hints, shows the stored birthday, sets the nickname (or a generated
 * numeric one marked required), the profile image and the gender. The latest date the picker
 * allows depends on the region, and each picked date goes through showItemRange. bindBirthday also
 * calls showItemRange when the user already has a birthday. Image and agreement actions either
 * hand a SignUpActivity parent to the view or post events on the EventBus. A logo bitmap is always
 * posted as a separate event.
 */
package co.elvovik.signup.profile

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import co.elvovik.R
import co.elvovik.core.model.account.ServiceAgreement
import co.elvovik.domain.models.UserItem
import co.elvovik.signup.SignUpActivity
import app.events.Event
import app.events.EventBus
import app.local.CountryManager
import app.local.Region
import app.util.formatDateTime2
import java.util.Calendar
import java.util.Locale

/**
 * 회원가입 프로필 For. 스푼 Presenter
 */
class ProfilePresenter(
    private val view: SignUpProfileContract,
    private val rxEventBus: EventBus,
    private val local: CountryManager,
) : SignUpProfileView {

    /**
     * Cuts the current epoch millis string to ten digits by dropping the last digit and keeping
     * the ten before it, so "1234567890123" (13 chars) gives substring(2, 12) = "3456789012";
     * strings of ten digits or fewer are returned whole.
     */
    private fun getTimestampSuffix(): String {
        val millis = System.currentTimeMillis().toString()
        return if (millis.length > 10) millis.substring(millis.length - 11, millis.length - 1) else millis
    }

    // 국가-닉네임 필수표시
    private fun bindNickname(userInfo: UserItem) {
        val nickInfo = userInfo.nickname
        // A null or blank nickname is replaced by the timestamp digits and flagged as required, so
        // the field is never left empty.
        if (nickInfo.isNullOrBlank()) {
            val nickTex = getTimestampSuffix()
            view.setNicknameWithHint(nickTex, isRequired = true)
        } else {
            view.setNicknameWithHint(nickInfo)
        }
        // Next is enabled in both branches because a nickname is always present after binding;
        // later edits go through showNickname.
        view.setNextEnabled(true)
    }

    // 국가-생년월일 필수표시, 안내텍스트
    private fun bindBirthday(country: Region, userInfo: UserItem) {
        // 남녀 = 필수, 필수 X
        when (country) {
            // The gender hint is "required" only for the USA and "optional" for every other
            // region.
            Region.USA -> view.setGenderChecked(flag = true, hintRes = R.string.common_required)
            else -> view.setGenderChecked(flag = false, hintRes = R.string.common_optional)
        }
        when (country) {
            // Only Korea gets the 14-years guide; all other regions get the generic birthday
            // guide.
            Region.KOREA -> view.showErrorRes(R.string.login_profile_birthday_14_guide)
            else -> view.showErrorRes(R.string.profile_birthday_guide)
        }
        // 생년월일 기본값
        userInfo.dateOfBirth.apply {
            if (!isNullOrBlank()) {
                // Expects "year-month-day" with a 1-based month, so "03" becomes Calendar month 2.
                // Fewer than three parts or non-numeric parts make the indexing or toInt throw.
                val birthValue = split("-")
                showItemRange(country, birthValue[0].toInt(), birthValue[1].toInt() - 1, birthValue[2].toInt())
            }
        }
    }

    /**
     * A null agreement is posted as an empty string payload; the logo goes out as its own event of
     * type 63 only when it is non-null.
     */
    private fun postAgreementResult(eventType: Int, logo: Bitmap?, termsImg: ServiceAgreement? = null) {
        rxEventBus.post(Event(eventType, termsImg ?: ""))
        logo?.let {
            rxEventBus.post(Event(63, it))
        }
    }

    //  달력 최대 날짜
    private fun getMaxBirthCalendar(): Calendar {
        // Latest selectable birthday for Korea: today minus 14 years.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.YEAR, -14)
        return calendar
    }

    //  달력 최대 날짜 Usa Mode
    private fun getMaxUsaCalendar(): Calendar {
        // Latest birthday for the USA view: today minus 13 years and one more day, which
        // showItemRange also uses to reject younger users.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.YEAR, -13)
        calendar.add(Calendar.DATE, -1)
        return calendar
    }

    // Nickname
    // Holds no subscriptions, so there is nothing to set up or release.
    override fun create() = Unit

    override fun destroy() = Unit

    override fun showNickname(nickname: String) {
        // At 20 or more characters the indicator turns red; Next stays enabled for any non-blank
        // text, even if it is over that length.
        view.showCountryCode(if (nickname.length >= 20) R.color.red else R.color.talk_gray_start)
        view.setNextEnabled(nickname.isNotBlank())
    }

    /**
     * Birthday is bound first, so a stored date already runs through showItemRange before the
     * nickname, image and gender are set.
     */
    override fun showUserItem(country: Region, user: UserItem) {
        // 국가-생년월일
        bindBirthday(country, user)
        // 국가-닉네임
        bindNickname(user)
        // 스푼회원 프로필 이미지
        view.updateProfileImage(user.profileUrl)
        // 스푼회원 성별
        view.showStepMessage(user.gender)
    }

    // picker
    override fun setItemChecked(country: Region, isUsaView: Boolean) {
        // The USA limit applies only when isUsaView is true; a USA user without it, like any
        // region other than Korea, can pick up to today.
        val maxDateCalendar = when {
            (country == Region.KOREA) -> getMaxBirthCalendar()
            (country == Region.USA && isUsaView) -> getMaxUsaCalendar()
            else -> Calendar.getInstance()
        }
        view.showBirthDate(maxDateCalendar)
    }

    override fun showItemError(country: Region) {
        view.showLoading()
    }

    override fun showItemRange(country: Region, year: Int, month: Int, day: Int) {
        // 미국-만실제나이 체크 13세
        val eventTime = Calendar.getInstance()
        // Calendar.set keeps the current time of day, and month is 0-based here, matching the
        // picker and bindBirthday's minus one.
        eventTime.set(year, month, day)
        val eventObj = eventTime.timeInMillis
        // A USA date later than the 13-years-and-a-day limit only hides loading, and nothing is
        // shown as the chosen date.
        if (country == Region.USA && eventObj > getMaxUsaCalendar().timeInMillis) {
            view.hideLoading()
        } else {
            // The month is shifted back to 1-based and zero-padded, so month 2 and day 5 become
            // "-03-05".
            val birthday = String.format(Locale.ENGLISH, "%4d-%02d-%02d", year, month + 1, day)
            val dateFormat = formatDateTime2(eventObj)
            // If formatDateTime2 gives nothing, the guide text with a light gray icon is shown;
            // otherwise the formatted date with a darker gray icon is shown and the inputs are
            // cleared.
            if (dateFormat.isNullOrBlank()) {
                view.showNicknameHint(title = birthday, hint = R.string.profile_birthday_guide, icon = R.color.gray20)
            } else {
                view.showPhoneVerification(title = birthday, hint = dateFormat, icon = R.color.gray80)
                view.clearInputs()
            }
        }
    }

    // 프로필 이미지
    override fun showProfileImage(parent: FragmentActivity?, logo: Bitmap?) {
        // A SignUpActivity host is handed to the view; any other host, or null, posts event 60
        // with an empty payload plus the logo event.
        if (parent is SignUpActivity) {
            view.attachParent(parent)
        } else {
            postAgreementResult(60, logo)
        }
    }

    // 계약서
    override fun showAgreementImage(parent: FragmentActivity?, logo: Bitmap?, termsImg: ServiceAgreement?) {
        if (parent is SignUpActivity) {
            view.attachParent(parent)
        } else {
            view.showKeyboard()
            // Korea posts type 47, the same type TotalSignUpPresenter.create treats as an
            // agreement; every other region posts 61.
            val eventType = when (local.country) {
                Region.KOREA -> 47
                else -> 61
            }
            postAgreementResult(eventType, logo, termsImg)
        }
    }
}
