/*
 * Shows the stories of one mailbox in a paged list as a full-screen fragment and lets the owner
 * publish, unpublish, delete or report each story. The presenter is built with this fragment as
 * its first argument, and the override methods below are the callbacks that push stories, removals
 * and failures back into the view. Both the adapter's list and the presenter hold story data, so
 * refreshing clears both. onViewCreated must run first: it reads the "mailbox" argument set by
 * show, hands it to the presenter and wires the adapter and endless-scroll paging. Reports go
 * through the view model, which drives a Compose dialog and later emits the reported story for
 * removal.
 */
package app.mailbox2

import account.manager.AuthManager
import adapters.EndlessScrollListener
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.databinding.FragmentMailboxListBinding
import app.dialog.MessageDialog2
import app.dialog3.ReportMenuDialog
import event.Event
import app.mailbox.MailBoxUseCase
import report.ReportMenu
import rx.RxSchedulers
import app.util.SupportUtils
import app.util.ToastUtil
import app.util.ToastUtil as ToastUtils
import co.elvovik.R
import co.elvovik.core.model.live.play.mailbox.MailBox
import co.elvovik.core.model.live.play.mailbox.MailBoxStory
import co.elvovik.live.mailbox.creator.LiveMailBoxListViewModel
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import javax.inject.Inject
import co.elvovik.ActiveMenuFragment as BaseFragment

@AndroidEntryPoint
class LiveMailBoxListFragment : Hilt_LiveMailBoxListFragment(), MailBoxStoryListener {
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! access throws if it
     * runs outside that window.
     */
    private var binding: FragmentMailboxListBinding? = null

    @Inject lateinit var authManager: AuthManager

    @Inject lateinit var rxSchedulers: RxSchedulers

    @Inject lateinit var compositeDisposable: CompositeDisposable

    @Inject lateinit var mailBoxCreatorUseCase: MailBoxUseCase

    private var onUpdated: (() -> Unit)? = null
    private val viewModel: LiveMailBoxListViewModel by viewModels()
    /**
     * Created once per fragment instance, so after the view is recreated the same presenter is
     * reused even though destroy was called on it in onDestroyView.
     */
    private val presenter: MailBoxListPresenter by lazy {
        MailBoxPresenter(this, rxSchedulers, compositeDisposable, mailBoxCreatorUseCase)
    }
    /**
     * The adapter's list starts empty and keeps its stories for the life of the fragment; its
     * edit, delete and report callbacks come back into this fragment and the view model.
     */
    private val storyAdapter by lazy { MailBoxStoryAdapter(ArrayList(), ::onUpdateMailBox, ::onSelectedDeleteStory) { story -> viewModel.showReportPopup(story) } }
    /**
     * When scrolling nears the end of the list, this listener asks the presenter for the next
     * page; it must be detached from the RecyclerView before the binding is cleared.
     */
    private val scrollListener by lazy { EndlessScrollListener(SPAN_COUNT, presenter::loadStoryMore) }

    private fun onSelectedDeleteStory(story: MailBoxStory) {
        // When the fragment is not attached to a context, no dialog is shown and nothing happens.
        context?.let {
            MessageDialog2(it, null, getString(R.string.popup_delete_contents_q), true).apply {
                setButtonColors()
                setConfirmAction {
                    presenter.showStoryDetail(story)
                    dismiss()
                }
                setCancelAction { dismiss() }
            }.show()
        }
    }

    /**
     * Picks the question from the story's current state. A story where isPublish() is true is
     * asked to go private and sent with false; any other story is asked to be published and sent
     * with true plus its isPublished() value.
     */
    private fun onUpdateMailBox(story: MailBoxStory) {
        if (story.isPublish()) {
            MessageDialog2(
                binding!!.root.context,
                null,
                getString(R.string.live_mailbox_private_ask),
                true
            ).apply {
                setButtonColors()
                setConfirmAction {
                    presenter.updateMailBox(story.id, false)
                    dismiss()
                }
                setCancelAction { dismiss() }
            }.show()
        } else {
            MessageDialog2(
                binding!!.root.context,
                null,
                getString(R.string.live_mailbox_publish_ask),
                true
            ).apply {
                setButtonColors()
                setConfirmAction {
                    presenter.updateMailBox(story.id, true, story.isPublished())
                    dismiss()
                }
                setCancelAction { dismiss() }
            }.show()
        }
    }

    /**
     * Plays a single rotation on the tapped icon, then reloads the list from scratch.
     */
    private fun onRefreshClick(view: View) {
        view.startAnimation(AnimationUtils.loadAnimation(view.context, R.animator.refresh_rotate_once))
        refreshList()
    }

    private fun onCloseClick(view: View) {
        closeFragment()
    }

    private fun onContentsReported(event: Event<MailBoxStory>) {
        // Returns early when the event was already consumed, so a LiveData redelivery does not
        // remove the same story twice.
        val story = event.getContentIfNotHandled() ?: return
        presenter.removeStory(story)
    }

    /**
     * Empties the adapter right away and then tells the presenter to clear its own mailbox list.
     */
    private fun refreshList() {
        storyAdapter.stories.clear()
        storyAdapter.notifyDataSetChanged()
        presenter.clearMailBoxList()
    }

    private fun removeStory(story: MailBoxStory) {
        storyAdapter.stories.remove(story)
        storyAdapter.notifyDataSetChanged()
    }

    private fun setupReportContent(boxId: Int) {
        binding!!.composeView.run {
            // Ties the composition to the view's lifecycle, so the dialog is disposed with the
            // view and not with the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Renders nothing while there is no report menu state; otherwise it holds the
                // story being reported and the menu entries offered for it.
                val (story, menuList) = viewModel.reportMenuState ?: return@setContent
                ReportMenuDialog(
                    menuList.map { stringResource(it.titleRes) },
                    viewModel::hideReportPopup
                ) { idx ->
                    when (menuList[idx]) {
                        ReportMenu.ILLEGAL_FILMING -> ToastUtil.openWebPage(
                            this@LiveMailBoxListFragment,
                            getString(menuList[idx].titleRes),
                            "https://forms.example/illegal-filming-report"
                        )

                        ReportMenu.ETC -> SupportUtils.openCustomerSupport(requireContext())
                        else -> viewModel.reportStory(boxId, story, menuList[idx])
                    }
                    viewModel.hideReportPopup()
                }
            }
        }
    }

    /**
     * Appends to the adapter rather than replacing its list. The empty state follows only this
     * delivered list, so an empty page hides the RecyclerView.
     */
    override fun setMailBoxStories(mailbox: MailBox, stories: List<MailBoxStory>) {
        // add stories to adapter
        storyAdapter.stories.addAll(stories)
        storyAdapter.notifyDataSetChanged()

        bindMailBoxInfo(mailbox)
        updateEmptyState(stories)
    }

    override fun setStories(stories: List<MailBoxStory>) {
        // add stories to adapter
        storyAdapter.stories.addAll(stories)
        storyAdapter.notifyDataSetChanged()
    }

    private fun bindMailBoxInfo(mailBox: MailBox) {
        // setup mail box Info
        binding!!.tvSecond.text = mailBox.title
        // Formats with Locale.ENGLISH so the count uses Western digits whatever the device locale
        // is; for example, a totalCount of 12 fills the string's placeholder with "12".
        binding!!.tvFirst.text =
            String.format(Locale.ENGLISH, getString(R.string.live_mailbox_count), mailBox.totalCount)
    }

    // show the empty text or the story list
    private fun updateEmptyState(stories: List<MailBoxStory>) {
        // For an empty list, tvEmpty becomes VISIBLE and rvStoryList becomes GONE; for a list with
        // one or more stories it is the other way round.
        binding!!.tvEmpty.visibility = if (stories.isEmpty()) View.VISIBLE else View.GONE
        binding!!.rvStoryList.visibility = if (stories.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * The callback is run after a story is removed so the owner can refresh its own view; passing
     * null turns that off.
     */
    fun setOnUpdated(onUpdated: (() -> Unit)?) {
        this.onUpdated = onUpdated
    }

    /**
     * Logs the deletion, removes the story locally and refreshes the header count from the mailbox
     * the presenter returned. The empty state is then checked against the remaining adapter list.
     */
    override fun onStoryRemoved(mailbox: MailBox, story: MailBoxStory) {
        AnalyticsManager.trackEvent(
            "mailbox_delete",
            mapOf(
                "Recording ID" to mailbox.id.toString(),
                "Author ID" to authManager.userId.toString()
            ),
            AnalyticsProvider.AMPLITUDE
        )

        ToastUtils.show(this, R.string.result_deleted)
        removeStory(story)
        bindMailBoxInfo(mailbox)
        updateEmptyState(storyAdapter.stories)
        onUpdated?.invoke()
    }

    override fun onStoryClicked(mailbox: MailBox, story: MailBoxStory) {
        AnalyticsManager.trackEvent(
            "mailbox_delete",
            mapOf(
                "Recording ID" to mailbox.id.toString(),
                "Author ID" to authManager.userId.toString()
            ),
            AnalyticsProvider.AMPLITUDE
        )

        removeStory(story)
        bindMailBoxInfo(mailbox)
        updateEmptyState(storyAdapter.stories)
        onUpdated?.invoke()
    }

    fun closeFragment() {
        parentFragmentManager.popBackStack()
    }

    override fun onRetry() {
        ToastUtils.show(this, R.string.result_failed)
    }

    /**
     * The share event is logged only when voted is true, but the fragment closes in both cases.
     */
    override fun setVoted(id: Int, voted: Boolean) {
        if (voted) {
            AnalyticsManager.trackEvent(
                "mailbox_share",
                mapOf(
                    "Recording ID" to id.toString(),
                    "Author ID" to authManager.userId.toString()
                ),
                AnalyticsProvider.AMPLITUDE
            )
        }

        closeFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMailboxListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // The scroll listener is lazy and outlives the view, so it is detached while the binding
        // still exists; the presenter is destroyed before the binding is dropped.
        binding!!.rvStoryList.removeOnScrollListener(scrollListener)
        super.onDestroyView()
        presenter.destroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // load mail box
        val mailBox = checkNotNull(arguments?.getParcelable<MailBox>("mailbox"))
        presenter.addMailBox(mailBox)

        bindMailBoxInfo(mailBox)

        // bind click listener
        binding!!.ivThird.setOnClickListener(::onRefreshClick)
        binding!!.ivFirst.setOnClickListener(::onCloseClick)

        // setup story list
        binding!!.rvStoryList.adapter = storyAdapter
        binding!!.rvStoryList.addOnScrollListener(scrollListener)

        presenter.removeMailBoxAt(mailBox.id)

        // setup report content
        setupReportContent(mailBox.id)

        // collect toast message
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.toastMessage.collect {
                val context = requireContext()
                it.show(context)
            }
        }

        // Observed with the view lifecycle owner so the observer goes away with the view and is
        // added again on recreation.
        viewModel.onContentsReported.observe(viewLifecycleOwner, ::onContentsReported)
    }

    companion object {
        private const val SPAN_COUNT = 8
        private const val TAG_LIVE_MAIL_BOX_LIST_DIALOG = "live_mail_box_list_fragment"

        /**
         * Looks the fragment up by its tag in the activity's fragment manager; a destroyed
         * activity always counts as not showing.
         */
        fun isShowing(activity: FragmentActivity): Boolean {
            return if (SupportUtils.isActivityDestroyed(activity))
                false
            else {
                activity.supportFragmentManager.findFragmentByTag(TAG_LIVE_MAIL_BOX_LIST_DIALOG) != null
            }
        }

        fun show(
            parentFragment: Fragment,
            activity: FragmentActivity?,
            mailBox: MailBox
        ): LiveMailBoxListFragment? {
            // Returns null when the activity is missing or destroyed, or when a fragment with this
            // tag already exists. Otherwise it returns the new fragment, whose transaction has
            // already been committed.
            return if (!SupportUtils.isActivityDestroyed(activity) && activity != null) {
                if (isShowing(activity)) {
                    null
                } else {
                    activity.supportFragmentManager.beginTransaction().run {
                        LiveMailBoxListFragment().apply {
                            arguments = bundleOf(Pair("mailbox", mailBox))
                            setTargetFragment(parentFragment, 6113)
                            // Adding the fragment over android.R.id.content places it above the
                            // whole activity content, not inside the parent fragment's layout.
                            add(android.R.id.content, this, TAG_LIVE_MAIL_BOX_LIST_DIALOG)
                            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            // The back stack entry is what lets closeFragment's popBackStack and
                            // the back button remove this fragment.
                            addToBackStack(null)
                            commit()
                        }
                    }
                }
            } else {
                null
            }
        }
    }
}
