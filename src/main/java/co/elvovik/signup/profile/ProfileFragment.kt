/*
 * Collects a sign-up profile (nickname, birthday, gender, photo and, for Korea, a service
 * agreement) and relays user actions to the presenter, which answers through the contract methods.
 * Those callbacks update views, keep the chosen values in fields shared across methods, copy them
 * into LoginManager's profile draft, or hand them to SignUpActivity to continue. The fields
 * birthday, genderIndex and profileBitmap drive the Next button's state in clearInputs and are
 * what submitProfile and attachParent send on. A photo comes from a permission check (request 2 or
 * 3), then a chooser (REQUEST_GALLERY), whose result fills the bitmap and the draft's profile URL.
 * Views are only reachable between onCreateView and onDestroyView.
 */
package co.elvovik.signup.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.provider.MediaStore
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import clicks.isThrottled
import clicks.throttleClick
import co.elvovik.AppContextProvider
import co.elvovik.R
import co.elvovik.RequestPermissionActivity
import co.elvovik.login.LoginManager
import co.elvovik.signup.SignUpActivity
import co.elvovik.user.Gender
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SignUpProfileBinding
import app.dialog.MessageDialog2
import app.events.EventBus
import java.util.Calendar
import javax.inject.Inject
import app.local.CountryManager
import app.local.Region
import permission.PermissionUtils
import app.selectlist.SelectDialog
import toast.showToast
import app.util.ImageLoader
import app.util.SupportUtils
import app.util.addTextChangedCallback
import app.util.getAppColor
import app.util.getColor

@AndroidEntryPoint
class ProfileFragment : SignUpProfileHiltFragment(), SignUpProfileContract {

    companion object {
        /**
         * Request code for the image chooser, kept apart from codes 2 and 3, which the permission
         * paths use.
         */
        private const val REQUEST_GALLERY = 4
    }

    @Inject
    lateinit var rxEventBus: EventBus
    @Inject
    lateinit var local: CountryManager

    /**
     * Read from the fragment arguments in onViewCreated and passed to the presenter when the
     * birthday row is tapped.
     */
    var isMobileSignUp: Boolean = false
        private set

    /**
     * Filled asynchronously by ImageLoader.loadBitmap, from a URL given by the presenter or from a
     * gallery pick; null until one arrives, and passed to the presenter on skip and on submit.
     */
    private var profileBitmap: Bitmap? = null
    /**
     * Held as year-month-day separated by dashes, the form showBirthDate splits; assigned only in
     * showPhoneVerification, and the USA Next rule only checks that it is non-null.
     */
    private var birthday: String? = null

    // Presenter
    private val presenter: SignUpProfileView by lazy { ProfilePresenter(this, rxEventBus, local) }
    /**
     * Resolved once on first use, whereas the menu, agreement view and submitProfile read
     * local.country afresh each time.
     */
    private val country: Region by lazy { local.country }
    /**
     * Set in onViewCreated from the field text at that moment and used by attachParent when the
     * field is blank; reading it earlier throws.
     */
    private lateinit var nickName: String
    /**
     * -1 means no gender picked; Korea needs a value of 0 or more to enable Next, and the picker
     * uses it as its preselected row.
     */
    private var genderIndex: Int = -1

    private var _binding: SignUpProfileBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag onCreateOptionsMenu is not called and the skip item never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(co.elvovik.R.menu.menu_skip, menu)
        val isAvailableSkip = local.country == Region.KOREA || local.country == Region.USA
        // The skip item is hidden for Korea and the USA and shown for every other region.
        menu.findItem(R.id.action_skip).isVisible = !isAvailableSkip
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = SignUpProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_skip -> {
                // A repeated tap inside the throttle window is swallowed but still reported as
                // handled.
                if (isThrottled(R.id.action_skip, 2000)) {
                    return true
                }
                presenter.showProfileImage(activity, profileBitmap)
                return true
            }
            // 뒤로 가기 버튼
            android.R.id.home -> {
                (activity as? SignUpActivity)?.savePassword("")
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The comparison with true also covers missing arguments, giving false.
        isMobileSignUp = arguments?.getBoolean("sign_up_mobile_type", false) == true
        presenter.showUserItem(country, LoginManager.getProfileDraft().userInfo)
        with(binding) {
            this.layoutOptional.tvNicknameSub.text = getString(R.string.parentheses_text, getString(R.string.common_required))
            val genderText = if(country == Region.KOREA) R.string.common_required else R.string.common_optional
            this.layoutOptional.tvGenderSub.text = getString(R.string.parentheses_text, getString(genderText))
            // The 20-character cap matches the number shown in the max-length guide two lines
            // below; change both together.
            this.layoutOptional.etNickname.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
            this.layoutOptional.etNickname.addTextChangedCallback { presenter.showNickname(it) }
            // Captures whatever the presenter's showUserItem left in the field, as the fallback
            // nickname for attachParent.
            nickName = this.layoutOptional.etNickname.text.toString()
            this.layoutOptional.tvNicknameMaxGuide.text = getString(R.string.profile_nickname_max_length_guide, 20)
            this.layoutOptional.imgNicknameEraser.setOnClickListener { presenter.showItemError(country) }
            this.imgProfile.setOnClickListener { requestGalleryPermission() }
            this.layoutOptional.layoutBirthdayOption.setOnClickListener { presenter.setItemChecked(country, isMobileSignUp) }
            this.layoutOptional.layoutGender.setOnClickListener { showGenderPicker() }
            // Sets the Next button's initial state from the values present now.
            clearInputs()
            btnProfileNext.throttleClick { submitProfile() }
        }
        updateAgreementView()
    }

    /**
     * Throws outside the view lifecycle, which is why onActivityResult checks _binding before
     * touching views.
     */
    private val binding get() = _binding!!

    /**
     * Empties the nickname field, focuses it and opens the keyboard so a new nickname can be
     * typed.
     */
    override fun showLoading() {
        binding.layoutOptional.etNickname.setText("")
        binding.layoutOptional.etNickname.requestFocus()
        SupportUtils.showKeyboard(activity, binding.layoutOptional.etNickname)
    }

    /**
     * Shows a non-cancelable under-13 sign-up failure dialog whose confirm button exits the app;
     * nothing is shown if the activity is gone or destroyed.
     */
    override fun hideLoading() {
        activity?.let {
            if (!SupportUtils.isActivityDestroyed(it)) {
                MessageDialog2(
                    it,
                    getString(R.string.common_signup_fail),
                    getString(R.string.login_profile_under_13_can_not_signup_message),
                    false
                ).apply {
                    setCanceledOnTouchOutside(false)
                    setConfirmAction(
                        ExitAppAction(this, it)
                    )
                }.show()
            }
        }
    }

    override fun setGenderChecked(isAvailableGender: Boolean, genderSubRes: Int) {
        binding.layoutOptional.tvBirthdayOptionSub.text =
            getString(R.string.parentheses_text, getString(genderSubRes))
        binding.layoutOptional.tvBirthdayGuide.visibility = if (isAvailableGender) View.VISIBLE else View.GONE
    }

    override fun showErrorRes(errorRes: Int) {
        binding.layoutOptional.tvBirthdayOption.hint = getString(errorRes)
    }

    /**
     * Resolves the text resource and forwards to showPhoneVerification, so this path also stores
     * the birthday.
     */
    override fun showNicknameHint(spoonFormattedBirthday: String, birthdayTextRes: Int, colorRes: Int) {
        val textMessage = getString(birthdayTextRes)
        showPhoneVerification(spoonFormattedBirthday, textMessage, colorRes)
    }

    /**
     * The picker starts from the stored birthday, else the draft's birth date, else the minimum
     * birth date. For "2001-03-15" the Calendar becomes year 2001, month index 2, day 15, other
     * fields keeping today's values. A string without three numeric parts throws here.
     */
    override fun showBirthDate(maxDate: Calendar) {
        val birthDate: Calendar? = birthday?.let { date ->
            Calendar.getInstance().apply {
                val dateParts = date.split("-").dropLastWhile { it.isEmpty() }.toTypedArray()
                // Calendar months are zero-based, hence the minus one.
                this[dateParts[0].toInt(), dateParts[1].toInt() - 1] = dateParts[2].toInt()
            }
        } ?: LoginManager.getProfileDraft().userInfo.birth
        activity?.let { activity ->
            SupportUtils.showDatePicker(activity, birthDate ?: SupportUtils.getMinBirthDate(), maxDate) { year, month, dayOfMonth -> presenter.showItemRange(country, year, month, dayOfMonth) }
        }
    }

    override fun showStepMessage(position: Int) {
        // genderIndex comes from the found Gender's own index, not from the raw position.
        val gender: Gender = Gender.find(position)
        genderIndex = gender.index
        binding.layoutOptional.tvGender.setText(gender.nameRes)
        binding.layoutOptional.tvGender.setTextColor(getAppColor(co.elvovik.R.color.gray80))
    }

    override fun showCountryCode(colorRes: Int) {
        context?.let {
            binding.layoutOptional.tvNicknameMaxGuide.setTextColor(getColor(it, colorRes))
        }
    }

    /**
     * The only assignment of birthday; the stored string is the presenter's formatted value,
     * separate from the displayed text.
     */
    override fun showPhoneVerification(spoonFormattedBirthday: String, birthdayText: String, textColor: Int) {
        birthday = spoonFormattedBirthday
        binding.layoutOptional.tvBirthdayOption.text = birthdayText
        binding.layoutOptional.tvBirthdayOption.setTextColor(getAppColor(textColor))
    }

    /**
     * Nickname and birthday are written to the draft only when non-empty, so blanks do not
     * overwrite earlier draft values; the gender index is always written, -1 included.
     */
    override fun showKeyboard() {
        val nicknameLength: Int = binding.layoutOptional.etNickname.text.toString().length
        if (nicknameLength > 0) {
            LoginManager.getProfileDraft().userInfo.nickname = binding.layoutOptional.etNickname.text.toString()
        }
        val birthdayLength: Int = birthday?.length ?: 0
        if (birthdayLength > 0) {
            LoginManager.getProfileDraft().userInfo.dateOfBirth = birthday
        }
        LoginManager.getProfileDraft().setGenderIndex(genderIndex)
    }

    override fun setNextEnabled(isEnabled: Boolean) {
        // Only the eraser icon's visibility changes here; the Next button is untouched.
        binding.layoutOptional.imgNicknameEraser.visibility = if (isEnabled) View.VISIBLE else View.GONE
    }

    /**
     * A blank field falls back to the nickname captured in onViewCreated; the values are saved on
     * the activity before it continues the flow.
     */
    override fun attachParent(activity: SignUpActivity) {
        var inputNickname: String = binding.layoutOptional.etNickname.text.toString()
        if (inputNickname.isNullOrBlank()) inputNickname = nickName
        activity.saveUserInfo(inputNickname, birthday, genderIndex, profileBitmap)
        activity.continueFlow()
    }

    /**
     * Computes the Next button's selected state, which submitProfile requires: the USA needs a
     * birthday, Korea needs a gender and a checked agreement, other regions are always ready.
     */
    override fun clearInputs() {
        binding.btnProfileNext.isSelected =
            when (country) {
                Region.USA -> {
                    birthday != null
                }
                Region.KOREA -> {
                    genderIndex >= 0 &&
                            binding.agreementView.isAgreementChecked()
                }
                else -> true
            }
    }

    /**
     * Besides showing the circular image, the URL is decoded again into profileBitmap; with a null
     * URL the stored bitmap stays as it was.
     */
    override fun updateProfileImage(imageUrl: String?) {
        activity?.let {
            val glide = AppContextProvider.with(it)
            ImageLoader.loadCircle(
                glide = glide,
                view = binding.imgProfile,
                url = imageUrl,
                size = resources.getDimensionPixelSize(R.dimen.profile_image_large_size),
                placeholderRes = co.elvovik.R.drawable.signup_profile_camera_ic
            )
            imageUrl?.let {
                ImageLoader.loadBitmap(glide, Uri.parse(imageUrl)) { bitmap -> profileBitmap = bitmap }
            }
        }
    }

    override fun setNicknameWithHint(nickname: String, showSpooner: Boolean) {
        // The same value, wrapped in the spooner format when asked, goes into both the text and
        // the hint.
        val nickname = if (showSpooner) getString(R.string.spooner_nickname, nickname) else nickname
        binding.layoutOptional.etNickname.setText(nickname)
        binding.layoutOptional.etNickname.hint = getString(
            R.string.login_profile_nickname_hint,
            nickname
        )
        SupportUtils.hideKeyboard(activity, binding.layoutOptional.etNickname)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)
        // Request 3 returns from RequestPermissionActivity; its result code is ignored and the
        // permission itself is rechecked.
        if (requestCode == 3 && PermissionUtils.hasPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            launchImagePicker()
        }
        // Otherwise only a successful gallery pick that carries data is handled here.
        if (requestCode == REQUEST_GALLERY && resultCode == Activity.RESULT_OK && resultData != null) {
            // Decoding is asynchronous; a failed decode shows a toast and keeps any earlier
            // bitmap, while the URI below is still stored in the draft and displayed.
            ImageLoader.loadBitmap(AppContextProvider.with(this), resultData.data) { bitmap ->
                if (bitmap == null) {
                    showToast(R.string.result_not_support_image)
                } else {
                    profileBitmap = bitmap
                }
            }
            val imageUri = resultData.data
            if (imageUri != null) {
                LoginManager.getProfileDraft().userInfo.let { it.profileUrl = imageUri.toString() }
                // The result can arrive after the view is destroyed, so the image is only shown
                // while the binding exists.
                if (_binding != null) {
                    ImageLoader.loadUri(
                        AppContextProvider.with(this),
                        ivImage = binding.imgProfile,
                        uri = imageUri,
                        size = resources.getDimensionPixelSize(R.dimen.profile_image_large_size)
                    )
                }
            }
        }
    }

    private fun updateAgreementView() {
        if (local.country == Region.KOREA) {
            binding.agreementView.visibility = View.VISIBLE
            activity?.let {
                // Each agreement change recomputes the Next button's state.
                binding.agreementView.bindClicks(it) { clearInputs() }
            }
        } else {
            binding.agreementView.visibility = View.GONE
        }
    }

    private fun showGenderPicker() {
        context?.let {
            // The dialog position maps back through Gender.find in showStepMessage, so this list
            // order must match what find expects.
            val items: List<String> = listOf(Gender.MEN, Gender.WOMEN, Gender.SECRET).map { getString(it.nameRes) }
            var dialog =
                SelectDialog(
                    it,
                    title = getString(R.string.profile_gender_guide),
                    items = items,
                    defaultSelectedPosition = genderIndex,
                    mustHaveDefault = false,
                    listener = {
                        showStepMessage(it)
                        clearInputs()
                    }
                ).apply {
                    hideOverlay()
                }
            dialog.show()
        }
    }

    private fun requestGalleryPermission() {
        activity?.let {
            // The picker opens at once when read permission is already held, else once it is
            // granted: through RequestPermissionActivity (request 3) when a rationale should
            // be shown, or through the system dialog (request 2) otherwise.
            if (!PermissionUtils.hasPermission(it, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if (it.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    startActivityForResult(Intent(it, RequestPermissionActivity::class.java).apply {
                        putExtra("permission", 3)
                    }, 3)
                } else {
                    requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 2)
                }
            } else {
                launchImagePicker()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request 2 comes from the system dialog; a denial does nothing and the picker stays
        // closed.
        if (requestCode == 2 && PermissionUtils.hasPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            launchImagePicker()
        }
    }

    /**
     * Opens a chooser for an image pick; the result is handled in onActivityResult under
     * REQUEST_GALLERY.
     */
    private fun launchImagePicker() =
        startActivityForResult(
            Intent.createChooser(
                Intent(Intent.ACTION_PICK).apply {
                    type = MediaStore.Images.Media.CONTENT_TYPE
                },
                getString(R.string.profile_image_pick_intent)
            ), REQUEST_GALLERY)

    private fun submitProfile() {
        SupportUtils.hideKeyboard(activity, binding.layoutOptional.etNickname)
        // The keyboard is hidden even when the button is not in its selected state and the submit
        // stops here.
        if (!binding.btnProfileNext.isSelected) return
        presenter.showAgreementImage(
            activity = activity,
            bitmap = profileBitmap,
            serviceAgreements = when (local.country) {
                Region.KOREA -> {
                    // Only Korea sends an agreement request, built with the current birthday;
                    // other regions pass null.
                    binding.agreementView.requestServiceAgreement(birthday)
                }
                else -> null
            }
        )
    }

    /**
     * Confirm action of the under-13 dialog: it dismisses the dialog, sends the task back,
     * finishes and removes it, then kills the app's own process last, after the UI teardown calls.
     */
    private class ExitAppAction(private val dialog: MessageDialog2, private val activity: FragmentActivity) : () -> Unit {
        override fun invoke() {
            dialog.dismiss()
            activity.moveTaskToBack(true)
            activity.finishAndRemoveTask()
            Process.killProcess(Process.myPid())
        }
    }
}
