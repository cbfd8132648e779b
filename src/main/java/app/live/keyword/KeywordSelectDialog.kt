/*
 * Dialog that lets the user pick one keyword. On the edit action it posts the keyword on the event
 * bus, logs an analytics event and closes. The adapter is created lazily on first use, and its
 * preselected keyword is found by matching the stored code against the country's list without
 * regard to case. Each selection change comes back through onKeywordSelected, which updates the
 * dialog's selected state. Choosing the listener discretion keyword also opens an explanatory
 * message dialog.
 */
package app.live.keyword

import android.content.Context
import android.os.Bundle
import android.view.View
import app.dialog.KeywordHelpDialog
import app.dialog.MessageDialog
import app.events.Event
import app.events.EventBus
import app.local.CountryManager
import toast.showToast
import analytics.AnalyticsManager
import co.elvovik.R
import co.elvovik.live.model.Keyword
import co.elvovik.view.BaseKeywordDialogFragment

class KeywordSelectDialog : BaseKeywordDialogFragment(), KeywordSelectAdapter.KeywordChangeListener {

    private val keywordLazy = lazy {
        var selectedKeyword: Keyword? = null
        // An empty stored code means no preselection, and a code with no match does the same
        // through firstOrNull.
        if (this@KeywordSelectDialog.selectedKeyword.length > 0) {
            val list: List<Keyword> = Keyword.getKeywordList(
                CountryManager.instance.country
            )
            selectedKeyword = list
                .firstOrNull { this@KeywordSelectDialog.selectedKeyword.equals(it.code, ignoreCase = true) }
        }
        KeywordSelectAdapter(selectedKeyword, this)
    }

    private val keywordAdapter by keywordLazy

    public override fun onEditClicked() {
        val keyword = keywordAdapter.getSelectedKeyword()
        if (keyword == null) {
            showToast(R.string.live_can_not_add_category_onetheme)
        } else {
            EventBus.post(Event(42, keyword))
            AnalyticsManager.trackEvent("Live Keyword Entered", keyword.tag, "")
            dismiss()
        }
    }

    public override fun onResetClicked() {
        val context: Context = requireContext()
        KeywordHelpDialog(context).show()
    }

    /**
     * Clears both the adapter's selection and the dialog's selected state, and does nothing when
     * no keyword is selected.
     */
    public override fun onConfirmClicked() {
        if (keywordAdapter.getSelectedKeyword() != null) {
            keywordAdapter.clearSelection()
            setSelected(false)
        }
    }

    public override fun onKeywordSelected(keyword: Keyword, selected: Boolean) {
        setSelected(selected)
        // The message is shown on deselect as well, since selected is not checked here. It is
        // skipped when the fragment has no context.
        if (keyword === Keyword.LISTENER_DISCRETION) {
            val context: Context? = getContext()
            context?.let {
                MessageDialog(it).apply {
                    setFooterText(R.string.live_keyword_listener_discretion)
                    setBodyText(R.string.live_mature_description)
                    showTitle(R.string.live_mature_description_box)
                    show()
                }
            }
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvKeywords.setAdapter(keywordAdapter)
        // The adapter's constructor never calls the listener, so the dialog's state is synced with
        // any preselection here.
        setSelected(keywordAdapter.getSelectedKeyword() != null)
    }
}
