/*
 * Shows the sign-up agreement checkboxes and passes every tap to a ServiceAgreementPresenter,
 * which writes states back through the AgreementCheckView setters. Each tap toggles the tapped
 * box, sends all six box states to the presenter and then runs the caller's checkNext callback.
 * requestServiceAgreement turns the current selections into a ServiceAgreement. Click handling
 * exists only after bindClicks is called.
 */
package co.elvovik.signup.agreement

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import co.elvovik.core.model.account.ServiceAgreement
import co.elvovik.settings.AppSettings
import co.elvovik.settings.WebInfoActivity
import databinding.AgreementBinding
import javax.inject.Inject
import app.util.createIntent

class AgreementView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AgreementViewBase(context, attrs, defStyleAttr),
    AgreementCheckView {

    /**
     * Must be injected before the presenter is first used, because the lazy presenter reads it on
     * creation.
     */
    @Inject
    lateinit var commonSettings: AppSettings

    /**
     * Changed only through setAgreed and read by isAgreementChecked; nothing in this view computes
     * it from the boxes.
     */
    private var isAgreed = false

    private val binding by lazy {
        // Inflated without attaching, so that init can add the root exactly once.
        AgreementBinding.inflate(LayoutInflater.from(context), this, false)
    }

    private val presenter: AgreementPresenter by lazy {
        ServiceAgreementPresenter(this, commonSettings)
    }

    init {
        addView(binding.root)
    }

    /**
     * Flips the tapped view first, so the presenter receives the new state of every box, then runs
     * checkNext after any setter calls the presenter makes.
     */
    private fun View.toggleAndNotify(checkNext: () -> Unit) {
        isSelected = !isSelected
        presenter.syncChecks(
            binding.service.isSelected,
            binding.personalInfo.isSelected,
            binding.under14.isSelected,
            binding.validity.isSelected,
            binding.marketing.isSelected,
            binding.personalInfoOptional.isSelected
        )
        checkNext()
    }

    private fun Activity.openWebInfo(infoUrl: String) {
        val intent =
            createIntent(this, WebInfoActivity::class.java, "message" to infoUrl)
        startActivity(intent)
    }

    fun isAgreementChecked(): Boolean = isAgreed

    override fun setPersonalInfoChecked(checked: Boolean) {
        binding.personalInfo.isSelected = checked
    }

    override fun setServiceChecked(checked: Boolean) {
        binding.service.isSelected = checked
    }

    override fun setAgreed(checked: Boolean) {
        isAgreed = checked
    }

    override fun setCheckAllChecked(checked: Boolean) {
        binding.checkAll.isSelected = checked
    }

    override fun setValidityChecked(checked: Boolean) {
        binding.validity.isSelected = checked
    }

    override fun setPInfoOptChecked(checked: Boolean) {
        binding.personalInfoOptional.isSelected = checked
    }

    override fun setUnder14Checked(checked: Boolean) {
        binding.under14.isSelected = checked
    }

    override fun setMarketingChecked(checked: Boolean) {
        binding.marketing.isSelected = checked
    }

    /**
     * Reads the box states at call time; pKey defaults to null.
     */
    fun requestServiceAgreement(birthDay: String?, pKey: String? = null): ServiceAgreement {
        return presenter.buildServiceAgreement(
            binding.service.isSelected,
            binding.personalInfo.isSelected,
            binding.under14.isSelected,
            birthDay,
            binding.validity.isSelected,
            binding.marketing.isSelected,
            binding.personalInfoOptional.isSelected,
            pKey
        )
    }

    /**
     * Wires every checkbox and link; before this call taps do nothing.
     */
    fun bindClicks(activity: Activity, checkNext: () -> Unit) {
        binding.checkAll.setOnClickListener {
            // The select-all box is not toggled here, and its current state goes to the presenter
            // unchanged; any change to the box must come back through setCheckAllChecked.
            presenter.setAllChecked(binding.checkAll.isSelected)
            checkNext()
        }
        binding.service.setOnClickListener { it.toggleAndNotify(checkNext) }
        binding.personalInfo.setOnClickListener { it.toggleAndNotify(checkNext) }
        binding.under14.setOnClickListener { it.toggleAndNotify(checkNext) }
        binding.validity.setOnClickListener { it.toggleAndNotify(checkNext) }
        binding.marketing.setOnClickListener {
            // The presenter gets the new value (the inverse of the state before the tap) before
            // the toggle and the full sync run.
            presenter.setMarketingChecked(!it.isSelected)
            it.toggleAndNotify(checkNext)
        }
        binding.personalInfoOptional.setOnClickListener {
            presenter.setPInfoOptional(!it.isSelected)
            it.toggleAndNotify(checkNext)
        }
        // Each link opens WebInfoActivity with a key string in the "message" extra, e.g. "term"
        // for the terms link.
        binding.termLink.setOnClickListener { activity.openWebInfo("term") }
        binding.personalLink.setOnClickListener { activity.openWebInfo("personal") }
        binding.profileLink.setOnClickListener { activity.openWebInfo("profile") }
    }

}
