/*
 * Shows a terms-agreement sheet with two required checkboxes, an all-agree box and a confirm
 * button, placed inside the parent's cl_body group. The fragment only displays: each click passes
 * the current selection states to AgreementPresenterImpl, which decides the new checked and
 * enabled states and sets them back through the AgreementView2 methods. Views are reached through
 * TermsBinding, which is valid only from onCreateView until onDestroyView clears it. Confirming
 * posts the agreement and calls close().
 */
package agreement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import co.elvovik.R
import co.elvovik.settings.AppSettings
import co.elvovik.settings.WebInfoActivity
import app.databinding.AgreementTermsBinding
import app.events.EventBus
import javax.inject.Inject
import clicks.isClickBlocked
import app.util.SupportUtils
import app.util.createIntent

class AgreementBottomSheet : Hilt_AgreementBottomSheet(), AgreementView2 {

    @Inject
    lateinit var rxEventBus: EventBus

    @Inject
    lateinit var commonSettings: AppSettings

    private var binding: AgreementTermsBinding? = null
    /**
     * Lazy so the presenter is built on first use, after Hilt has filled the lateinit fields it
     * receives; building it at construction would read them uninitialized and throw.
     */
    private val presenter: AgreementPresenter by lazy { AgreementPresenterImpl(this, rxEventBus, commonSettings) }

    companion object {
        /**
         * Returns null and shows nothing when the activity is null or destroyed, or while clicks
         * for this id are blocked. The tag s_bottom_sheet is the one BottomSheetBase looks up, and
         * the back-stack entry lets Back remove the sheet.
         */
        fun show(activity: FragmentActivity?, date: String? = null): AgreementBottomSheet? {
            if (SupportUtils.isActivityDestroyed(activity) || activity == null) return null
            if (isClickBlocked(2341123)) return null

            val f = AgreementBottomSheet()
            val transaction = activity.supportFragmentManager.beginTransaction()
            transaction.add(android.R.id.content, f, "s_bottom_sheet")
            transaction.setTransition(4097)
            transaction.addToBackStack(null)
            transaction.commit()
            return f
        }
    }

    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val TermsBinding: AgreementTermsBinding
        get() = binding!!

    private fun onAllAgreeClick(TermsBinding: AgreementTermsBinding, view: View) {
        // chkAll is not toggled here; its current state is passed and the presenter inverts it, so
        // an unselected box passes false and every box becomes selected.
        presenter.applyAllAgreement(TermsBinding.chkAll.isSelected)
    }

    private fun onConfirmClick(TermsBinding: AgreementTermsBinding, view: View) {
        presenter.submitAgreement(TermsBinding.chkService.isSelected, TermsBinding.chkPInfo.isSelected)
    }

    private fun openServiceTermsPage(view: View) {
        startActivity(createIntent(requireActivity(), WebInfoActivity::class.java, "message" to "term"))
    }

    private fun openPersonalInfoPage(view: View) {
        startActivity(createIntent(requireActivity(), WebInfoActivity::class.java, "message" to "personal"))
    }

    /**
     * Toggles the tapped box, then recomputes: service selected with personal info unselected
     * gives false, so the all box clears and confirm is disabled.
     */
    private fun onAgreementItemClick(view: View) {
        with(view) { isSelected = !isSelected }
        with(TermsBinding) {
            presenter.updateConfirmState(
                chkService.isSelected,
                chkPInfo.isSelected
            )
        }
    }

    override fun setAllChecked(checked: Boolean) {
        TermsBinding.chkAll.isSelected = checked
    }

    override fun setConfirmEnabled(enabled: Boolean) {
        TermsBinding.btnConfirm.isEnabled = enabled
    }

    private fun initView() {
        TermsBinding.apply {

            // Swallow touches so they do not reach the views behind the sheet
            clContainer.setOnTouchListener(::consumeTouch)
            chkAll.setOnClickListener { view -> onAllAgreeClick(TermsBinding, view) }
            // With GONE the description also takes no space when the presenter's setting is false.
            val fVisibility = if (presenter.shouldShowAgreement()) View.VISIBLE else View.GONE
            tvServiceDesc.visibility = fVisibility
            chkService.setOnClickListener(::onAgreementItemClick)
            chkPInfo.setOnClickListener(::onAgreementItemClick)
            btnConfirm.setOnClickListener { view ->
                onConfirmClick(
                    TermsBinding,
                    view
                )
            }
            ivServiceLink.setOnClickListener(::openServiceTermsPage)
            ivPInfoLink.setOnClickListener(::openPersonalInfoPage)
        }
    }

    override fun setPersonalInfoChecked(checked: Boolean) {
        TermsBinding.chkPInfo.isSelected = checked
    }

    override fun dismissSheet() {
        close()
    }

    override fun setServiceTermsChecked(checked: Boolean) {
        TermsBinding.chkService.isSelected = checked
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val _view = super.onCreateView(inflater, container, savedInstanceState)
        // Added full width with wrapped height, so the parent's view must contain a cl_body group.
        binding = AgreementTermsBinding.inflate(inflater, container, false)
        _view.findViewById<ViewGroup>(R.id.cl_body).addView(
            TermsBinding.root,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        )
        return _view
    }

    override fun onDestroyView() {
        // Cleared before super, so any later TermsBinding access throws instead of touching a
        // detached view.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        initView()
    }

    private fun consumeTouch(view: View, event: MotionEvent): Boolean = true

}
