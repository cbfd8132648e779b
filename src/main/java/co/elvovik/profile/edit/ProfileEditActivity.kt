package co.elvovik.profile.edit

import android.app.Activity
import android.app.DatePickerDialog
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import account.manager.AuthManager
import account.manager.LiveInteractor
import app.api.FileUploadRepository
import app.api.ServerConfig2
import app.databinding.ProfileEditBinding
import app.dialog.ConfirmDialog
import app.events.EventBus
import app.local.CountryManager
import app.local.Region
import app.settings.agreement.MarketingAgreementUseCase
import app.util.AppLogTracker
import app.util.ImageLoader
import app.util.createIntent
import app.util.formatDateTime2
import co.elvovik.R
import co.elvovik.domain.models.UserItem
import co.elvovik.profile.voice.AddVoiceProfileActivity
import co.elvovik.server.S3Uploader
import co.elvovik.settings.AppSettings
import co.elvovik.user.Gender
import co.elvovik.user.sns.SnsEditActivity
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import rx.RxSchedulers
import toast.toast

/**
 * 프로필 편집: nickname, unique id, birthday, gender, country (Saudi only), profile and cover
 * images, password and the way to the voice profile. Finishes with RESULT_OK once the profile is
 * saved (or nothing changed), which the birthday gates (request 1239) read.
 */
@AndroidEntryPoint
class ProfileEditActivity : ProfileEditActivityBase(), ProfileEditNavigator {

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var spoonServerRepo: ServerConfig2

    @Inject
    lateinit var contentsRepo: FileUploadRepository

    /**
     * The component may leave this unset, so it starts as the shared instance.
     */
    @JvmField
    var local: CountryManager = CountryManager.instance

    @Inject
    lateinit var commonSettings: AppSettings

    @Inject
    lateinit var rxEventBus: EventBus

    @Inject
    lateinit var disposable: CompositeDisposable

    @Inject
    lateinit var sLogTracker: AppLogTracker

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var liveUsecase: LiveInteractor

    @Inject
    lateinit var s3Uploader: S3Uploader

    @Inject
    lateinit var updateMarketingTools: MarketingAgreementUseCase

    private lateinit var binding: ProfileEditBinding

    /**
     * Built after injection; the presenter keeps the pending changes until they are saved.
     */
    private val presenter: ProfileEditViewPresenter by lazy {
        ProfileEditViewPresenter(
            this,
            rxEventBus,
            authManager,
            sLogTracker,
            spoonServerRepo.spoonApiService,
            updateMarketingTools,
            rxSchedulers,
            disposable,
            liveUsecase,
            commonSettings,
            local,
            contentsRepo,
            s3Uploader
        )
    }

    /**
     * True while the typed unique id differs from the stored one and has not been checked yet.
     */
    private var idCheckPending = false
    private var imageChanged = false
    private var over14Dialog: ConfirmDialog? = null

    /**
     * The presenter's upload type ("thumbnail" or "cover") is set before the picker opens.
     */
    private val imagePicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri ?: return@registerForActivityResult
        ImageLoader.loadBitmap(Glide.with(this), uri) { bitmap ->
            imageChanged = imageChanged || bitmap != null
            presenter.setProfileImage(bitmap, uri.toString())
        }
    }

    private val currentUser: UserItem?
        get() = authManager.userItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        presenter.create()
        // Fills the form from the signed-in user and shows the rows of this region.
        presenter.showPhotoOptions(local.country)
        setupListeners()
    }

    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }

    private fun setupListeners() {
        binding.ivClose.setOnClickListener { onBackPressed() }
        binding.tvDone.setOnClickListener {
            presenter.setCountryEditable(idCheckPending, binding.etProfileId.text.toString().trim())
        }
        binding.etProfileName.addTextChangedListener(afterChanged { presenter.setBirthdayText(it) })
        binding.etProfileId.addTextChangedListener(afterChanged {
            val changed = it.trim() != (currentUser?.tag ?: "")
            idCheckPending = changed
            presenter.setLoading(changed)
            binding.tvProfileIdMessage.text = ""
        })
        binding.tvProfileIdCheck.setOnClickListener {
            val uniqueId = binding.etProfileId.text.toString().trim()
            if (uniqueId.isBlank()) showToast(R.string.profile_id_guide) else presenter.setBirthdayHint(uniqueId)
        }
        binding.tvBirthday.setOnClickListener { presenter.showCameraOptions(local.country) }
        binding.tvGender.setOnClickListener { showGenderPicker() }
        binding.bgCountry.setOnClickListener { showCountryPicker() }
        binding.ivProfileImage.setOnClickListener { pickImage("thumbnail") }
        binding.ivCoverImage.setOnClickListener { pickImage("cover") }
        binding.tvVoiceProfile.setOnClickListener { presenter.showSaveButton() }
        binding.tvChangePassword.setOnClickListener { showPasswordInput() }
        binding.tvSnsEdit.setOnClickListener {
            startActivityForResult(createIntent(this, SnsEditActivity::class.java), 1241)
        }
    }

    private fun afterChanged(action: (String) -> Unit) = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) = action(s?.toString() ?: "")
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    }

    private fun pickImage(type: String) {
        presenter.setTagText(type)
        showGallery()
    }

    private fun showGenderPicker() {
        val genders = listOf(Gender.MEN, Gender.WOMEN, Gender.SECRET)
        AlertDialog.Builder(this)
            .setItems(genders.map { getString(it.nameRes) }.toTypedArray()) { dialog, which ->
                val gender = genders[which]
                presenter.setGenderCode(gender.index)
                binding.tvGender.setText(gender.nameRes)
                dialog.dismiss()
            }
            .show()
    }

    private fun showCountryPicker() {
        val countries = Region.CountryOption.values().filter { it != Region.CountryOption.ALL }
        AlertDialog.Builder(this)
            .setTitle(R.string.popup_change_country_q)
            .setItems(countries.map { getString(it.nameId) }.toTypedArray()) { dialog, which ->
                val country = countries[which]
                presenter.setNickname(country.code)
                showMessageRes(country.nameId, country.flagId)
                dialog.dismiss()
            }
            .show()
    }

    private fun showPasswordInput() {
        val input = EditText(this).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        AlertDialog.Builder(this)
            .setTitle(R.string.login_change_password_title)
            .setView(input)
            .setPositiveButton(R.string.common_ok) { dialog, _ ->
                val password = input.text.toString()
                if (password.isNotBlank()) presenter.setNameText(password)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.common_cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Unsaved changes ask before leaving; an untouched form just closes.
     */
    override fun onBackPressed() {
        val user = currentUser
        val changed = user != null && (imageChanged ||
            presenter.isNameChanged(binding.etProfileName.text.toString(), user.nickname ?: "") ||
            presenter.isTagChanged(binding.etProfileId.text.toString(), user.tag ?: "") ||
            presenter.isBirthdayChanged(binding.tvBirthday.text.toString(), user, this) ||
            presenter.isGenderChanged(binding.tvGender.text.toString(), user.gender, this) ||
            presenter.isCountryChanged(binding.tvCountry.text.toString(), user.country, this))
        if (!changed) {
            super.onBackPressed()
            return
        }
        ConfirmDialog(this, getString(R.string.notification_title), getString(R.string.description_discard_confirm)).apply {
            setConfirmAction {
                dismiss()
                finish()
            }
            setCancelAction { dismiss() }
        }.show()
    }

    override fun showAlert(titleId: Int, messageId: Int) {
        ConfirmDialog(this, getString(titleId), getString(messageId)).apply {
            setCancelable(false)
            setConfirmAction {
                dismiss()
                finish()
            }
        }.show()
    }

    /**
     * The presenter passes the birthday guide text and its colour when no birthday is stored.
     */
    override fun setTextColor(viewId: Int, colorResId: Int) {
        binding.tvBirthday.setText(viewId)
        binding.tvBirthday.setTextColor(ContextCompat.getColor(this, colorResId))
    }

    /**
     * The country row is offered only where the country can be changed.
     */
    override fun setNotificationEnabled(isEnabled: Boolean) {
        binding.bgCountry.isVisible = isEnabled
    }

    override fun onLogout() {
        authManager.signOut()
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun showGallery() {
        imagePicker.launch("image/*")
    }

    override fun close() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * The unique id can be changed once; after that the field is locked.
     */
    override fun dismissDialog() {
        binding.etProfileId.isEnabled = false
        binding.tvProfileIdCheck.isVisible = false
        idCheckPending = false
    }

    /**
     * Shows the gender label.
     */
    override fun showSnack(messageId: Int) {
        binding.tvGender.setText(messageId)
    }

    /**
     * Shows the country name and its flag.
     */
    override fun showMessageRes(messageRes: Int, buttonRes: Int) {
        binding.tvCountry.setText(messageRes)
        binding.ivFlag.setImageResource(buttonRes)
    }

    /**
     * Accounts that sign in with a phone or e-mail can change their password here.
     */
    override fun setSaveEnabled(isEnabled: Boolean) {
        binding.tvChangePassword.isVisible = isEnabled
    }

    /**
     * Regions that require a birthday show the guide under it.
     */
    override fun setRefreshing(isRefreshing: Boolean) {
        binding.tvBirthdayGuide.isVisible = isRefreshing
    }

    /**
     * Result of the unique id check (or another request) under the id field.
     */
    override fun setTitleRes(titleRes: Int) {
        binding.tvProfileIdMessage.isVisible = true
        binding.tvProfileIdMessage.setText(titleRes)
    }

    override fun updateBirthday(birthday: String, textColor: Int) {
        binding.tvBirthday.text = birthday
        binding.tvBirthday.setTextColor(ContextCompat.getColor(this, textColor))
    }

    /**
     * The picked date goes to the presenter as yyyy-MM-dd and is shown formatted.
     */
    override fun showDatePicker(calendar: Calendar) {
        DatePickerDialog(this, { _, year, month, day ->
            val picked = Calendar.getInstance().apply { set(year, month, day) }
            presenter.setCountryText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day))
            updateBirthday(formatDateTime2(picked.timeInMillis))
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
            .apply { datePicker.maxDate = System.currentTimeMillis() }
            .show()
    }

    /**
     * Preview of the picked cover image.
     */
    override fun setEmailText(text: String) {
        Glide.with(this).load(Uri.parse(text)).centerCrop().into(binding.ivCoverImage)
    }

    /**
     * False once the typed unique id has been found free.
     */
    override fun setBirthdayEditable(isEnabled: Boolean) {
        idCheckPending = isEnabled
    }

    override fun setUserInfo(item: UserItem) {
        binding.etProfileName.setText(item.nickname ?: "")
        binding.etProfileId.setText(item.tag ?: "")
        ImageLoader.loadCenterCrop(Glide.with(this), binding.ivProfileImage, item.profileUrl)
        ImageLoader.loadCenterCrop(Glide.with(this), binding.ivCoverImage, item.profileCoverUrl)
    }

    /**
     * The SNS links row is offered when the server names any SNS type.
     */
    override fun setAdultToggle(isChecked: Boolean) {
        binding.tvSnsEdit.isVisible = isChecked
    }

    override fun showProgressBar(show: Boolean) {
        binding.progLoading.isVisible = show
    }

    /**
     * Preview of the picked profile image.
     */
    override fun showErrorMessage(message: String) {
        Glide.with(this).load(Uri.parse(message)).centerCrop().into(binding.ivProfileImage)
    }

    override fun showEmailVerification(email: String, loginLogoImg: Int?) {
        binding.tvEmail.isVisible = true
        binding.tvEmail.text = email
        binding.tvEmail.setCompoundDrawablesRelativeWithIntrinsicBounds(loginLogoImg ?: 0, 0, 0, 0)
    }

    override fun showToast(messageId: Int) {
        toast(messageId)
    }

    /**
     * Asks a user under 14 to confirm; confirming records the agreement and saves.
     */
    override fun showOver14ConfirmDialog(show: Boolean) {
        over14Dialog?.dismiss()
        if (!show) return
        over14Dialog = ConfirmDialog(this, getString(R.string.notification_title), getString(R.string.login_profile_birthday_14_guide)).apply {
            setConfirmAction {
                dismiss()
                presenter.clearFocus()
                presenter.showExitConfirm()
            }
            setCancelAction { dismiss() }
            show()
        }
    }

    /**
     * Opens the voice profile editor with the given extras.
     */
    override fun trackEvent(vararg params: Pair<String, Any>) {
        startActivityForResult(createIntent(this, AddVoiceProfileActivity::class.java, *params), 1233)
    }
}
