/*
 * Runs a whole phone sign-up on one screen: country code and phone number, an SMS pin that is
 * requested and then verified, a password, a birthday, a gender, a nickname and the agreement
 * checks. The fragment is the TotalSignUpView of a TotalSignUpPresenter, which it drives with
 * requestPin, verifyPin and requestSignUp and which calls back into methods such as showPinSent,
 * onPinVerified, showTimer, the error handlers and onLoginSucceeded. The fields password, aKey,
 * pinId, cKey, birthday and gender hold the progress, and updateSubmitButton recomputes the submit
 * button's state from them after each change. The pin must be sent, which sets pinId, before it
 * can be verified, which sets aKey. Only then can submit succeed, and users under 14 also need
 * cKey from the parent-agreement result before sign-up is requested.
 */
package co.elvovik.signup.total

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat

import account.manager.AuthManager
import co.elvovik.R
import co.elvovik.core.model.account.ServiceAgreement
import co.elvovik.core.model.auth.LoginType
import co.elvovik.login.LoginManager
import co.elvovik.user.UserCertification
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentTotalSignUpBinding
import app.dialog.FullWindowCompleteDialog
import app.dialog.MessageDialog2
import clicks.isWithinCooldown
import clicks.setOnSingleClickListener
import clicks.throttleClick
import app.local.CountryManager
import app.local.Region
import app.api.ServerConfig2
import rx.RxSchedulers
import app.selectlist.SelectDialog
import toast.toastRes
import toast.toastText
import app.util.CountryCodeLoader
import app.util.SupportUtils
import app.util.addTextChangedCallback as afterTextChanged
import app.util.formatDateTime2
import app.util.getColor
import util.isUserBelowThreshold

import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

// 하나의 화면에서 통합 프로필 입력을 처리하는 Fragment
@AndroidEntryPoint
class SignupProfileFragment : SignUpTotalHiltFragment(), TotalSignUpView {

    /**
     * Valid only between onCreateView and onDestroyView, where it is set and then cleared;
     * requireBinding throws if the view or a presenter callback touches it outside that window.
     */
    private var binding: FragmentTotalSignUpBinding? = null

    /**
     * 비밀번호 입력 및 휴대폰인증에서 입력 완료된 데이터를 담아 놓는다.
     */
    private var password: String? = null
    /**
     * Copied from the phone field each time a pin is requested, so it is the number the current
     * pin went to; sign-up sends an empty string when it is still null.
     */
    private var mobileNumber: String? = null

    /**
     * 휴대폰 인증 성공후 authKey 를 담아 놓는다.
     */
    private var aKey: String? = null

    /**
     * 부모님이 인증후 전달되는 수신값.
     */
    private var cKey: String? = null

    /**
     * 휴대폰 인증번호 요청 결과로 보내지는 ID값.
     */
    private var pinId : String? = null

    /**
     * 성별(0 : 남자, 1 : 여자, 2 : 선택하지 않음, -1 : 미선택)
     */
    private var gender: Int = -1

    /**
     * 생년월일
     */
    private var birthday: String? = null

    @Inject lateinit var local: CountryManager
    @Inject lateinit var authManager: AuthManager
    @Inject lateinit var spoonServerRepo: ServerConfig2
    @Inject lateinit var rxSchedulers: RxSchedulers
    /**
     * Handed to the presenter below, which is started in onViewCreated and destroyed in
     * onDestroyView.
     */
    @Inject lateinit var disposable: io.reactivex.disposables.CompositeDisposable

    /**
     * Created on first use, which is the create call in onViewCreated, after Hilt has injected the
     * fields it needs. The same instance outlives a view recreation, with create and destroy
     * bracketing each view.
     */
    private val viewModel by lazy {
        TotalSignUpPresenter(
            this, spoonServerRepo,
            rxSchedulers, disposable
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 옵션 메뉴 사용
        setHasOptionsMenu(true)

        // 기존에 저장된 닉네임, 프로필 데이터 초기화 값넣는다.
        LoginManager.user.nickname = null
        // Clears the shared user's nickname and profile URL once per fragment so earlier values
        // are not carried into this sign-up.
        LoginManager.user.profileUrl = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTotalSignUpBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        // 키보드를 감추자.
        SupportUtils.hideKeyboard(activity, null)

        // The presenter is destroyed before the binding is dropped; a view callback that still
        // arrived after binding became null would throw in requireBinding.
        viewModel.destroy()
        binding = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home arrow closes the activity, but the method still returns the superclass
        // result instead of reporting the item as consumed.
        if(item.itemId == android.R.id.home) {
            activity?.finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is created before the fields are wired, because the nickname setup asks it
        // for a default nickname.
        viewModel.create()

        // 입력창에 포커스 처리 및 이벤트 리스너 구현
        setupMobileNumberField()

        // 보안코드 입력창 처리
        setupPinCodeField()

        // 비밀번호 입력창 처리 및 포커스 이벤트 추가
        setupPasswordField()

        // 닉네임, 성별 등 선택 항목 처리
        setupNicknameField()

        val binding = requireBinding()
        val submitBtn = binding.btnTotalSignupNext
        // isSelected, not isEnabled, serves as the submit button's enabled flag, so the button
        // still receives clicks and the listener returns early while it is unselected.
        submitBtn.isSelected = false
        submitBtn.setOnClickListener {
            if (!submitBtn.isSelected) return@setOnClickListener
            // If the birthday makes the user younger than 14 and no parent key is held yet, the
            // dialog offers the parent agreement instead of signing up. Example: a 12-year-old
            // with cKey null sees the dialog, and after a successful result onActivityResult
            // stores cKey and submits from there.
            if (isUserBelowThreshold(birthday, 14) && cKey == null) {
                showConfirmDialog(
                    getString(R.string.login_profile_parent_agreement),
                    getString(R.string.login_profile_under_14_parent_auth),
                    true,
                    { UserCertification.startParentAgreement(this) },
                    {}
                )
            } else {
                // Nickname and password are read from the text fields at click time. The agreement
                // payload is built from the current birthday and cKey.
                val nickname = requireBinding().layoutOptional.etNickname.text.toString()
                val password = requireBinding().layoutEssential.etPasswordTotal.text.toString()
                val serviceAgreement = requireBinding().agreementView.requestServiceAgreement(birthday, cKey)
                viewModel.requestSignUp(
                    aKey, cKey,
                    mobileNumber ?: "", password, nickname,
                    birthday, gender, serviceAgreement
                )
            }

        }

        // 약관 동의 View 초기화
        activity?.let { activity ->
            binding.agreementView.bindClicks(activity) {
                // Each agreement checkbox change re-evaluates the submit button, since
                // isAgreementChecked is one of its conditions.
                updateSubmitButton(aKey, password, birthday)
            }
        }
    }

    override fun showProgress() {
        val binding = requireBinding()
        binding.progLoading.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        val binding = requireBinding()
        binding.progLoading.visibility = View.GONE
    }

    override fun showTimer(time: String) {
        val binding = requireBinding()
        // The countdown label is revealed on the first tick and then only has its text replaced.
        if(binding.layoutEssential.tvCertificationTime.visibility == View.GONE) {
            binding.layoutEssential.tvCertificationTime.visibility = View.VISIBLE
        }
        binding.layoutEssential.tvCertificationTime.text =
                resources.getString(R.string.login_auth_time, time)
    }

    override fun showRequestError() {
        // requestAuthCode hides the phone eraser, so a failed send restores it when the field
        // still has text.
        showMobileClearButton()
        toastText(resources.getString(R.string.login_fail_send_auth_code))
    }

    override fun showTimeoutError() {
        showMobileClearButton()

        // On confirm this closes the screen with RESULT_OK and login_page_finish set to true, the
        // same result the success paths return.
        showConfirmDialog(
            resources.getString(R.string.login_auth_code_count_over_title),
            resources.getString(R.string.login_auth_code_count_over_guide),
            isUserLink = false,
            confirm = {
                activity?.let { activity ->
                    SupportUtils.hideKeyboard(activity, null)
                    // 상위 페이지 종료
                    activity.setResult(Activity.RESULT_OK, Intent().putExtra("login_page_finish", true))
                    activity.finish()
                }
            }, cancel = {}
        )
    }

    override fun showVerifyError(err: Int) {
        // -1 shows a red inline message. -2 and -3 show an OK-only dialog, clear the pin, unselect
        // the verify button and move the cursor to the end of the phone number so a new pin can be
        // requested. Any other code shows the send-failure toast.
        when(err) {
            -1   -> showMessage(getString(R.string.login_auth_code_fail), R.color.red)
            -2   -> {
                // 타이머 오류 Alert 처리 : ["확인"] 버튼만 제공
                showConfirmDialog(
                    getString(R.string.login_timeout_auth_code_title),
                    getString(R.string.login_timeout_auth_code_guide),
                    false, null, null
                )
                // 인증번호 클리어하고, 휴대폰번호로 커서가 이동하게 한다.
                requireBinding().let {
                    it.layoutEssential.etPinCodeTotal.setText("")
                    it.layoutEssential.btnPinCodeVerifyTotal.isSelected = false

                    val etMobileNumber = it.layoutEssential.etMobileNumberTotal
                    etMobileNumber.requestFocus()
                    // The cursor is only placed at the end when the field has text.
                    if(!etMobileNumber.text.isNullOrEmpty()) {
                        etMobileNumber.setSelection(etMobileNumber.text.length)
                    }
                }
            }
            -3   -> {
                // 시도 횟수 오류 Alert 처리 : ["확인"] 버튼만 제공
                showConfirmDialog(
                    getString(R.string.login_auth_code_count_over_title),
                    getString(R.string.login_auth_code_count_over_and_resend),
                    false, {}, {}
                )
                // 인증번호 클리어하고, 휴대폰번호로 커서가 이동하게 한다.
                requireBinding().let {
                    it.layoutEssential.etPinCodeTotal.setText("")
                    it.layoutEssential.btnPinCodeVerifyTotal.isSelected = false

                    val etMobileNumber = it.layoutEssential.etMobileNumberTotal
                    etMobileNumber.requestFocus()
                    if(!etMobileNumber.text.isNullOrEmpty()) {
                        etMobileNumber.setSelection(etMobileNumber.text.length)
                    }
                }
            }
            else -> toastText(resources.getString(R.string.login_fail_send_auth_code))
        }
    }

    override fun onLoginSucceeded() {
        // Skips the result when the activity is already finishing.
        if (SupportUtils.isActivityFinishing(activity)) return
        // 상위 페이지 종료
        activity?.let { activity ->
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("login_page_finish", true))
            activity.finish()
        }
    }

    override fun onLoginFailed() {
        // Does nothing unless isActive is true; otherwise it finishes without setting a result,
        // unlike the success paths.
        if (!isActive) return
        activity?.finish()
    }

    override fun showToast(toastText: Int) {
        toastRes(toastText)
    }

    override fun setPasswordColor(color: Int) {
        activity?.let { activity ->
            requireBinding().let {
                // color is a resource id and is resolved against the activity, so nothing happens
                // once the fragment is detached.
                it.layoutEssential.tvPasswordRule.setTextColor(getColor(activity, color))
            }
        }
    }

    override fun showPinSent(pinId: String) {
        // Stored here because the verify button and submitPinCode both require a pinId.
        this.pinId = pinId
        showMobileClearButton()

        // 인증번호 입력창으로 포커싱한다.
        requireBinding().layoutEssential.etPinCodeTotal.requestEditDeleteText()
    }

    override fun onPinVerified(aKey: String) {
        // A non-null aKey also makes the pin request and verify listeners ignore further clicks.
        this.aKey = aKey

        // 인증 완료 후 edittext 잠금 & 포커스 초기화
        with(requireBinding().layoutEssential) {
            // disableTyping sets the input type to TYPE_NULL, which stops keyboard entry, so the
            // verified number and pin can no longer be edited.
            etMobileNumberTotal.disableTyping()
            layoutMobileNumberEraserTotal.hide()
            btnPinCodeRequest.text = getString(R.string.login_auth_confirm)
            btnPinCodeRequest.isSelected = false

            etPinCodeTotal.disableTyping()
            layoutPinCodeEraserTotal.hide()

            showMessage(getString(R.string.login_auth_code_success), R.color.talk_dark_light_green)

            // 인증 확인 버튼 비활성화
            btnPinCodeVerifyTotal.isSelected = false
            tvCertificationTime.hide()

            // 비밀번호 입력창으로 포커싱한다.
            etPasswordTotal.requestEditDeleteText()
        }

        // 서밋버튼 - 상태 반영
        updateSubmitButton(aKey, password, birthday)
    }

    override fun onAgreementReceived(serviceAgreement: ServiceAgreement) {
        activity?.let { activity ->

            // LoginType 저장 (휴대폰 가입)
            authManager.setLoginType(LoginType.PHONE)

            // 패스워드 저장
            if (password != null) {
                authManager.setPassword(password!!)
            }

            // 상위 페이지 종료
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("login_page_finish", true))
            activity.finish()
        }
    }

    /**
     * 휴대폰 인증번호를 입력받는 창과 표시 메시지 삭제버튼을 처리한다.
     */
    private fun setupPinCodeField() {
        val binding = requireBinding()
        val layoutEssential = binding.layoutEssential
        layoutEssential.btnPinCodeRequest.isSelected = false
        // The eraser shows while the pin field has text. Verify is selectable only once a pin was
        // sent and exactly four characters are typed, e.g. "123" leaves it off and "1234" turns it
        // on.
        layoutEssential.etPinCodeTotal.afterTextChanged { txt ->
            layoutEssential.layoutPinCodeEraserTotal.visibility = if (txt.isNotEmpty()) View.VISIBLE else View.GONE
            val verifySelected = (pinId != null && txt.length == 4)
            layoutEssential.btnPinCodeVerifyTotal.isSelected = verifySelected
        }

        // Clearing the pin also hides any earlier result message.
        layoutEssential.layoutPinCodeEraserTotal.setOnClickListener {
            layoutEssential.etPinCodeTotal.requestEditDeleteText()
            showMessage(null, null)
        }

        // Clicks go through throttleClick with a 5-second window, and the body only runs while the
        // button is selected and no aKey is held yet.
        layoutEssential.btnPinCodeVerifyTotal.throttleClick(5_000L) {
            if (it.isSelected && aKey == null) {
                submitPinCode()
            }
        }

        layoutEssential.layoutNotReceivePinCode.setOnSingleClickListener {
            val title = getString(R.string.login_block_sms_title)
            // The guide text depends on CountryManager.instance.country, not on the injected local
            // instance that setupLabels reads.
            val guide = if (CountryManager.instance.country == Region.KOREA) {
                resources.getString(R.string.login_block_sms_guide_kr)
            } else {
                resources.getString(R.string.login_block_sms_guide)
            }
            showConfirmDialog(
                title,
                guide,
                false, null, null
            )
        }

        // 인증번호 입력창 활성화 처리
        layoutEssential.etPinCodeTotal.requestFocus(binding.layoutEssential.viewPinCodeBottom)
    }

    /**
     * 닉네임, 성별 등 선택 입력 항목을 세팅한다.
     */
    private fun setupNicknameField() {
        val binding = requireBinding()

        // 선택 항목의 생일 입력은 노출하지 않는다.
        binding.layoutOptional.layoutBirthdayOptionTitle.hide()
        binding.layoutOptional.layoutBirthdayOption.hide()

        setupLabels()

        // 닉네임 최대 글자수 설정
        val maxLengthNickname = 20
        binding.layoutOptional.etNickname.filters = arrayOf(InputFilter.LengthFilter(maxLengthNickname))

        // 닉네임 설정
        val nickname = viewModel.getDefaultNickname()
        binding.layoutOptional.etNickname.setText(nickname)
        binding.layoutOptional.etNickname.hint = String.format(getString(R.string.login_profile_nickname_hint), nickname)

        // 닉네임 삭제 버튼을 노출한다.
        setNicknameNotEmpty(true)
        binding.layoutOptional.etNickname.afterTextChanged { text ->
            viewModel.checkNicknameLength(text, maxLengthNickname)
        }

        // 닉네임 최대치 갈이 가이득 설정.
        binding.layoutOptional.tvNicknameMaxGuide.text =
                String.format(resources.getString(R.string.profile_nickname_max_length_guide), maxLengthNickname)
        // 닉네임 삭제하기
        binding.layoutOptional.imgNicknameEraser.setOnClickListener {
            binding.layoutOptional.etNickname.requestEditDeleteText()
        }

        // 닉네임 활성화 처리
        binding.layoutOptional.etNickname.requestFocus(binding.layoutOptional.viewNicknameBottom)

        binding.layoutEssential.layoutBirthday.setOnClickListener {
            showBirthdayPicker()
        }

        // 성별 클릭
        binding.layoutOptional.layoutGender.setOnClickListener {
            showGenderPicker()
        }
    }

    /**
     * A true argument colors the length guide red and false colors it gray.
     */
    override fun setNicknameLengthValid(valid: Boolean) {
        activity?.let { activity ->
            // 경고 텍스트뷰 처리
            requireBinding().let {
                it.layoutOptional.tvNicknameMaxGuide.setTextColor(
                    getColor(activity,
                        if (valid) {
                            R.color.red
                        } else {
                            R.color.talk_gray_start
                        }
                    )
                )
            }
        }
    }

    /**
     * true shows the nickname eraser and false hides it.
     */
    override fun setNicknameNotEmpty(empty: Boolean) {
        requireBinding().let {
            it.layoutOptional.imgNicknameEraser.visibility = if (empty) View.VISIBLE else View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 부모님 인증 결과값 처리
        if (requestCode == 6555 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val isCertificated = data.getStringExtra("isCertificated")
                // Only the value "0" of isCertificated takes the success path. It stores the pKey
                // extra as cKey, shows the under-14 guide and, once the completion dialog is
                // dismissed, submits the sign-up directly with the current field values.
                if (isCertificated == "0") {
                    this.cKey = data.getStringExtra("pKey")
                    requireBinding().layoutEssential.tvBirthdayUnder14GuideAuth.visibility = View.VISIBLE
                    activity?.let { activity ->
                        FullWindowCompleteDialog.show(
                            activity,
                            getString(R.string.common_certification_complete)
                        ) {
                            // 설정 정보를 등록하고, 회원가입 요청을 처리한다.
                            val nickname = requireBinding().layoutOptional.etNickname.text.toString()
                            val password = requireBinding().layoutEssential.etPasswordTotal.text.toString()

                            val serviceAgreement = requireBinding().agreementView.requestServiceAgreement(birthday, cKey)
                            viewModel.requestSignUp(
                                aKey, cKey, mobileNumber ?: "",
                                password, nickname, birthday, gender, serviceAgreement
                            )
                        }
                    }
                } else {
                    // Any other value fails and shows the pKey extra as the message. A null intent
                    // fails with the default message.
                    showCertificationFailure(data.getStringExtra("pKey"))
                }
            } else {
                showCertificationFailure(null)
            }
        }
    }

    /**
     * 핸드폰번호를 입력받는 창과 표시 메시지 삭제버튼을 처리한다.
     */
    private fun setupMobileNumberField() {
        // 국가명 셋팅
        val country = CountryManager.instance.countryInfo
        // requestPin later reads the country code from tvCountryCode, so the number shown here is
        // the one sent with the phone number.
        showCountryInfo(country.code, country.number)

        val layoutEssential = requireBinding().layoutEssential

        // 국가선택
        layoutEssential.imgMobileNumberEraser.setOnClickListener {
            showCountryPicker()
        }

        // 인증 요청 버튼 처리
        layoutEssential.btnPinCodeRequest.isSelected = false

        // 휴대폰번호 입력창에서 변동사항 체크
        layoutEssential.etMobileNumberTotal.afterTextChanged { text ->
            val hasText = text.isNotEmpty()
            layoutEssential.layoutMobileNumberEraserTotal.visibility = if (hasText) View.VISIBLE else View.GONE
            // The request button is selectable whenever the field has any text, and the eraser
            // follows the same rule.
            layoutEssential.btnPinCodeRequest.isSelected = hasText
        }

        // 휴대폰번호 삭제
        layoutEssential.layoutMobileNumberEraserTotal.setOnClickListener {
            layoutEssential.etMobileNumberTotal.requestEditDeleteText()
        }

        // 보안코드 발송 처리
        layoutEssential.btnPinCodeRequest.setOnClickListener {
            // Requests only while selected and before verification; after onPinVerified, aKey
            // blocks further requests.
            if (it.isSelected && aKey == null) {
                requestAuthCode()
            }
        }

        // 입력창 활성화 처리
        layoutEssential.etMobileNumberTotal.requestFocus(layoutEssential.viewMobileNumberBottom)
    }

    /**
     * 비밀번호를 입력하는 폼을 세팅한다.
     */
    private fun setupPasswordField() {
        val layoutEssential = requireBinding().layoutEssential
        // Each edit asks the presenter to rate the text, stores it in password and recomputes the
        // submit state, so clearing the field also turns submit off.
        layoutEssential.etPasswordTotal.afterTextChanged { txt ->
            viewModel.showPasswordStrength(txt)

            layoutEssential.layoutPasswordEraser.visibility = if (txt.isNotEmpty()) View.VISIBLE else View.GONE
            password = txt
            updateSubmitButton(aKey, password, birthday)
        }

        layoutEssential.layoutPasswordEraser.setOnClickListener {
            layoutEssential.etPasswordTotal.requestEditDeleteText()
        }

        layoutEssential.ibShowCheck.setOnClickListener {
            togglePasswordVisibility()
        }

        layoutEssential.etPasswordTotal.requestFocus(layoutEssential.viewPasswordBottom)
    }

    // --- Helper Method -------------------------------------------------------------------------------------------

    private fun requireBinding(): FragmentTotalSignUpBinding = binding!!

    /**
     * 인증키, 비밀번호, 생일, 성별, 약관 동의가 모두 설정되면 서밋 버튼을 활성화한다.
     */
    private fun updateSubmitButton(aKey: String?, password: String?, birthday: String?) {
        // Submit turns on only with a non-empty aKey and password, a chosen birthday, a gender of
        // 0, 1 or 2, and checked agreements; the nickname is not required. Example: everything set
        // but gender still -1 leaves the button unselected.
        requireBinding().let {
            it.btnTotalSignupNext.isSelected = (!aKey.isNullOrEmpty()
                    && !password.isNullOrEmpty()
                    && birthday != null
                    && gender >= 0
                    && it.agreementView.isAgreementChecked())
        }
    }

    private fun showCountryInfo(code: String, number: String) {
        requireBinding().let {
            // Both labels are re-laid out after their text changes.
            it.layoutEssential.tvCountryName.requestLayoutWithText(code)
            it.layoutEssential.tvCountryCode.requestLayoutWithText(number)
        }
    }

    private fun showMobileClearButton() {
        requireBinding().let {
            // The eraser is shown only when the phone field has text.
            if(it.layoutEssential.etMobileNumberTotal.length() > 0) {
                it.layoutEssential.layoutMobileNumberEraserTotal.visibility = View.VISIBLE
            }
        }
    }

    private fun showCountryPicker() {
        // Does nothing while the activity is finishing.
        if (SupportUtils.isActivityFinishing(activity)) {
            return
        }
        activity?.let { activity ->
            val codes = CountryCodeLoader.loadCountryCodes(activity)
            val title = getString(R.string.profile_country_guide)
            // Each entry reads as the country label followed by "+" and its dialing number. The
            // current country's position is preselected, and indexOfFirst gives -1 if it is not in
            // the list.
            val list = codes.map { "${it.first} +${it.second.number}" }
            val selectedIndex = codes.indexOfFirst { it.second.code == CountryManager.instance.countryInfo.code }
            SelectDialog(
                activity,
                title,
                list,
                selectedIndex
            ) { index ->
                if (index != -1) {
                    val newCountry = codes[index].second
                    // A pick changes only the two labels; this method does not write
                    // CountryManager, so the next opening preselects the manager's country again.
                    showCountryInfo(newCountry.code, newCountry.number)
                }
            }.show()
        }
    }

    // 비밀번호 공개 여부를 처리한다.
    private fun togglePasswordVisibility() {
        requireBinding().let {
            // A selected ibShowCheck means the password is shown as plain text. Each toggle flips
            // the state and swaps the transformation, and the cursor goes back to the end
            // afterwards.
            if (it.layoutEssential.ibShowCheck.isSelected) {
                it.layoutEssential.ibShowCheck.isSelected = false
                it.layoutEssential.etPasswordTotal.transformationMethod = PasswordTransformationMethod()
            } else {
                it.layoutEssential.ibShowCheck.isSelected = true
                it.layoutEssential.etPasswordTotal.transformationMethod = null
            }
            it.layoutEssential.etPasswordTotal.setSelection(it.layoutEssential.etPasswordTotal.length())
        }
    }

    /**
     * 인증번호 검증을 요청한다.
     */
    private fun submitPinCode() {
        // 이미 인증된 경우 무시한다.
        if (!aKey.isNullOrEmpty()) return
        // Clears the previous result message, then verifies the typed pin against the stored
        // pinId. Nothing is sent when pinId is null.
        showMessage(null, null)
        pinId?.let { pin ->
            viewModel.verifyPin(pin, requireBinding().layoutEssential.etPinCodeTotal.text.toString())
        }
    }

    /**
     * 인증 번호를 보내생성된 ID를 가져와서 처리한다.
     */
    private fun requestAuthCode() {
        val editText = requireBinding().layoutEssential.etMobileNumberTotal
        // A request made within 30 seconds of the cooldown on the phone field is refused with a
        // retry toast.
        if (editText.isWithinCooldown(30_000L)) {
            showToast(R.string.login_auth_code_retry_guide)
            return
        }

        // 이전 인증된 정보 삭제
        resetAuthState()

        // Auth Code 입력창 변경
        val layoutEssential = requireBinding().layoutEssential
        val mobileNumber = layoutEssential.etMobileNumberTotal
        layoutEssential.layoutMobileNumberEraserTotal.hide()
        layoutEssential.btnPinCodeRequest.text = getString(R.string.login_resend_auth_code)
        // Sends the displayed country code and the typed number, then records that number for
        // sign-up.
        viewModel.requestPin(layoutEssential.tvCountryCode.text.toString(), mobileNumber.text.toString())
        this.mobileNumber = mobileNumber.text.toString()
    }

    private fun showMessage(msg: String?, resource: Int?) {
        // A null text or color clears and hides the result line. Only when both are given is the
        // line colored and shown, and only while a context exists.
        if (msg == null || resource == null) {
            requireBinding().let {
                it.layoutEssential.tvPinCodeResult.text = ""
                it.layoutEssential.tvPinCodeResult.hide()
            }
        } else {
            context?.let { context ->
                requireBinding().let {
                    it.layoutEssential.tvPinCodeResult.text = msg
                    it.layoutEssential.tvPinCodeResult.setTextColor(getColor(context, resource))
                    it.layoutEssential.tvPinCodeResult.show()
                }
            }
        }
    }

    private fun resetAuthState() {
        // Both keys are dropped together, so verification must start again from a fresh pin.
        aKey = null
        pinId = null
        showMessage(null, null)
    }

    private fun showCertificationFailure(message: String?) {
        // Clears cKey so the under-14 check blocks submit again. An empty or null message falls
        // back to the default text, and confirming restarts the parent agreement.
        cKey = null
        showConfirmDialog(
            getString(R.string.login_auth_fail),
            message?.takeUnless { it.isEmpty() } ?: getString(R.string.login_auth_fail_next_process),
            true,
            {
                UserCertification.startParentAgreement(this)
            },
            {}
        )
    }

    private fun showBirthday(date: String?) {
        if(activity == null) return
        requireBinding().let {
            // A null or empty date shows the guide text in gray20. A date is shown in gray80,
            // toggles the under-14 guide and recomputes submit.
            if (date.isNullOrEmpty()) {
                it.layoutEssential.tvBirthdayOption.setText(R.string.profile_birthday_guide)
                it.layoutEssential.tvBirthdayOption.setTextColor(ContextCompat.getColor(activity!!, R.color.gray20))
            } else {
                it.layoutEssential.tvBirthdayOption.text = date
                it.layoutEssential.tvBirthdayOption.setTextColor(ContextCompat.getColor(activity!!, R.color.gray80))

                // 현재 14살 미만인 경우 14 세 미만 가이드를 노출한다.
                it.layoutEssential.tvBirthdayUnder14GuideRule.visibility = if(isUserBelowThreshold(birthday, 14)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                updateSubmitButton(aKey, password, birthday)
            }
        }
    }

    /**
     * 성별을 설정한다.
     */
    private fun setGender(value: Int) {
        // Stores any value, then labels 0, 1 and 2; any other value, such as -1, shows the guide
        // text and keeps submit off because gender must be 0 or more. Nothing changes without a
        // context.
        context?.let { context ->
            gender = value
            updateSubmitButton(aKey, password, birthday)
            val resId = when (value) {
                0 -> R.string.profile_man
                1 -> R.string.profile_woman
                2 -> R.string.profile_gender_prefer_not_to_say
                else -> R.string.profile_gender_guide
            }
            requireBinding().layoutOptional.tvGender.setText(resId)
            requireBinding().layoutOptional.tvGender.setTextColor(ContextCompat.getColor(context, R.color.gray80))
        }
    }

    private fun showBirthdayPicker() {
        val calendar = birthday?.let {
            // The stored birthday is split on "-" into year, month and day, e.g. "2010-03-05"
            // becomes set(2010, 2, 5). Without a birthday, the shared user's birth is used.
            val split = it.split("-".toRegex()).dropLastWhile { part -> part.isEmpty() }.toTypedArray()
            Calendar.getInstance().apply {
                set(split[0].toInt(), split[1].toInt() - 1, split[2].toInt()) // Month is 0-based in Calendar class
            }
        } ?: LoginManager.user.birth

        activity?.let { activity ->
            SupportUtils.showDatePicker(activity, calendar) { year, month, dayOfMonth ->
                val calendar = Calendar.getInstance().apply { set(year, month, dayOfMonth) }
                // The callback month is treated as a 0-based Calendar month, so month 2 and day 5
                // of 2010 are formatted as "2010-03-05".
                val formattedDate = String.format(Locale.ENGLISH, "%4d-%02d-%02d", year, month + 1, dayOfMonth)

                // 생일 변경 시 인증 필요
                if (cKey != null && birthday != null && formattedDate != birthday) {
                    cKey = null
                    requireBinding().layoutEssential.tvBirthdayUnder14GuideAuth.visibility = View.GONE
                }
                birthday  = formattedDate
                showBirthday(formatDateTime2(calendar.timeInMillis))
            }
        }
    }

    private fun setupLabels() {
        val and = String.format(resources.getString(R.string.parentheses_text, resources.getString(R.string.common_optional)))
        val but = resources.getString(R.string.parentheses_text, resources.getString(R.string.common_required))
        val or = String.format(but)
        requireBinding().layoutOptional.tvNicknameSub.text = and
        // Gender is labelled required in Korea and optional elsewhere. updateSubmitButton requires
        // a gender in every region.
        requireBinding().layoutOptional.tvGenderSub.text = if (local.country == Region.KOREA) or else and
    }

    private fun showGenderPicker() {
        context?.let { context ->
            val gender = gender

            SelectDialog(
                context,
                getString(R.string.profile_gender_guide),
                listOf(
                    getString(R.string.profile_man),
                    getString(R.string.profile_woman),
                    getString(R.string.profile_gender_prefer_not_to_say)
                ),
                gender,
                false
            ) { value -> setGender(value) }.apply {
                hideOverlay()
                show()
            }
        }
    }

    // 확인 대화상자를 표시하는 메소드
    private fun showConfirmDialog(title: String, message: String, isUserLink: Boolean,
                                  confirm: (() -> Unit)?, cancel: (() -> Unit)?) {
        // Touching outside does not close the dialog. Confirm and back both dismiss it before
        // running their callback, and a null callback only dismisses.
        context?.let { context ->
            val dialog = MessageDialog2(context, title, message, isUserLink).apply {
                setCanceledOnTouchOutside(false)
                setConfirmAction {
                    dismiss()
                    confirm?.invoke()
                }
                setOnCancelListener {
                    dismiss()
                    cancel?.invoke()
                }
            }
            dialog.show()
        }
    }

    private fun EditText.disableTyping() {
        isFocusable = true
        isFocusableInTouchMode = true
        inputType = InputType.TYPE_NULL
    }

    // 포커스 여부에 따라 하단 라인 색상을 변경한다.
    private fun EditText.requestFocus(bottomLine: View) {
        setOnFocusChangeListener { _, focused ->
            if (activity == null) return@setOnFocusChangeListener
            bottomLine.setBackgroundColor(
                getColor(activity!!, if (focused) R.color.edit_text_login_focus_line else R.color.gray20)
            )
        }
    }

    private fun View.hide() {
        visibility = View.GONE
    }

    private fun View.show() {
        visibility = View.VISIBLE
    }

    // 세팅한 텍스트와 레이아웃을 요청한디.
    private fun TextView.requestLayoutWithText(text: String) {
        this.text = text
        this.requestLayout()
    }

    /**
     * Clearing the text runs the field's watchers. On the password field, for example, this resets
     * password to "" and unselects submit before focus and the keyboard return.
     */
    private fun EditText.requestEditDeleteText() {
        this.setText("")
        this.requestFocus()
        SupportUtils.showKeyboard(activity, this)
    }

    companion object
}
