/*
 * Shows a bottom sheet that lists live call members across three tabs and passes every user action
 * to a presenter, which updates the sheet through the view interface. A caller builds the sheet
 * with newInstance, which packs the live item, the tab position and the non-empty member lists
 * into the arguments. The lazily created presenter reads these back through parseMembers.
 * onViewCreated sets up the header, the adapter callbacks and the tabs, selects the starting tab
 * and then calls load, and onDestroyView unsubscribes the presenter. Kick taps go through a
 * confirmation dialog before they reach the presenter.
 */
package app.livecall.members

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.dialog.MessageDialog2
import app.events.cu.LiveCallEventBus
import app.listeners.domain.ListenerListLoader
import app.userlist.sponsor.SubscriptionUpdater
import co.elvovik.R
import co.elvovik.domain.models.LiveItem
import co.elvovik.live.view.livecall.members.data.CUMember
import co.elvovik.settings.AppSettings
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import rx.RxSchedulers
import app.util.ToastUtil as ToastUtils
import app.binding.shared.CUMembersBinding

// The names this sheet uses for the list sheet's views.
private val CUMembersBinding.tvTitle get() = title
private val CUMembersBinding.tvEmptyMsg get() = emptyMessage

class CUMembersBottomSheet : BaseBottomSheetFragment(), CUMembersView {
    @Inject
    lateinit var cuEventBus: LiveCallEventBus
    @Inject
    lateinit var updateSubscribeInfo: SubscriptionUpdater
    @Inject
    lateinit var getLiveListenersWithSubInfo: ListenerListLoader
    @Inject
    lateinit var commonSettings: AppSettings
    @Inject
    lateinit var rxSchedulers: RxSchedulers
    @Inject
    lateinit var disposable: CompositeDisposable
    /**
     * Built on first use from the arguments and the injected fields. The bound references passed
     * to the adapter in onViewCreated force that creation, so injection and arguments must be in
     * place by then. A missing live item falls back to a default LiveItem.
     */
    private val presenter: CUMembersPresenter by lazy {
        LiveCallMembersPresenter(
            this,
            arguments?.getParcelable<LiveItem>("key_live") ?: LiveItem(),
            parseMembers(arguments, "key_guests"),
            parseMembers(arguments, "key_applicants"),
            arrayListOf(),
            parseMembers(arguments, "key_invitees"),
            cuEventBus,
            updateSubscribeInfo,
            getLiveListenersWithSubInfo,
            commonSettings,
            rxSchedulers,
            disposable
        )
    }
    /**
     * Null when no adapter is set or it is of another type; showMembers then only updates the
     * count.
     */
    private val membersAdapter get() = binding.recyclerView.adapter as? CUMemberAdapter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // setStyle is called before the base builds the dialog so that the dialog is created with
        // this theme.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view returned by the base call is discarded; the sheet's root is binding.root.
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.setText(R.string.common_live_call)
        binding.btnEmptyAction.setText(R.string.common_share)
        binding.btnEmptyAction.setOnClickListener { presenter.onShare() }
        binding.tabLayout.visibility = VISIBLE
        binding.tvTotalCount.visibility = VISIBLE
        binding.dividerSubHeader.visibility = VISIBLE
        binding.recyclerView.adapter = CUMemberAdapter(Glide.with(this), ::onClickKick, presenter::onClickMute, presenter::onClickAccept, presenter::onClickInvite, presenter::onClickProfile)
        binding.ivRefresh.setOnClickListener { presenter.refresh() }
        setupTabs()
        // getInt already yields 0 when the key is absent; the elvis only covers missing arguments.
        val selectedPos = arguments?.getInt("key_tab_pos") ?: 0
        val tabView = binding.tabLayout.getTabAt(selectedPos)
        // The first tab is already selected, so the tab listener does not fire for it
        if (selectedPos == 0) presenter.selectTab(selectedPos) else binding.tabLayout.selectTab(tabView)
        presenter.load()
    }

    override fun onDestroyView() {
        // Stops the presenter before the base tears down the view, since every view method here
        // writes through binding.
        presenter.unsubscribe()
        super.onDestroyView()
    }

    private fun setupTabs() {
        listOf(
            R.string.common_guest,
            R.string.common_applicant,
            R.string.live_invite_participant
        )
            .forEach { stringId -> binding.tabLayout.addTab(binding.tabLayout.newTab().setText(stringId)) }
        // The listener is added after the tabs, so the automatic selection of the first tab is
        // never reported here. Reselecting the current tab does nothing.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                presenter.selectTab(tab?.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    override fun showMembers(members: List<CUMember>) {
        membersAdapter?.submitList(members)
        // The count is the size of the submitted list; for example, three members format the total
        // string with 3.
        binding.tvTotalCount.text = getString(R.string.common_total_participants, members.size)
    }

    override fun showEmptyMessage(stringId: Int) {
        // Leaves the action button as it is; the presenter shows it separately through
        // setEmptyActionVisible.
        binding.tvEmptyMsg.setText(stringId)
        binding.tvEmptyMsg.visibility = VISIBLE
    }

    override fun hideEmptyState() {
        // Hides both the message and the button, while showEmptyMessage only shows the message.
        binding.tvEmptyMsg.visibility = GONE
        binding.btnEmptyAction.visibility = GONE
    }

    override fun setEmptyActionVisible(isVisible: Boolean) {
        binding.btnEmptyAction.visibility = if (isVisible) VISIBLE else GONE
    }

    override fun setEmptyMessageColor(color: Int) {
        // color is a color resource id resolved against the current context; requireContext throws
        // if the sheet is detached.
        binding.tvEmptyMsg.setTextColor(ContextCompat.getColor(requireContext(), color))
    }

    override fun showRefreshButton(isVisible: Boolean) {
        binding.ivRefresh.visibility = if (isVisible) VISIBLE else GONE
    }

    override fun showToast(stringId: Int) {
        ToastUtils.showToast(this, stringId)
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * Returns a fresh empty list when the bundle or the key is missing. This pairs with putMembers
     * skipping empty lists: an empty guest list given to newInstance comes back here as an empty
     * list.
     */
    private fun parseMembers(bundle: Bundle?, key: String): MutableList<CUMember> =
        if (bundle == null || !bundle.containsKey(key)) arrayListOf()
        else bundle.getParcelableArrayList<CUMember>(key) ?: arrayListOf()

    /**
     * Asks for confirmation using the member's nickname. Only the confirm action calls kickGuest,
     * and touching outside the dialog cannot cancel it.
     */
    private fun onClickKick(userId: String, nickName: String) {
        MessageDialog2(
            requireContext(),
            null,
            getString(R.string.call_u_kick_q, nickName),
            true
        )
            .apply {
                setButtonTextSize()
                setButtonColors()
                setCanceledOnTouchOutside(false)
                setConfirmAction {
                    dismiss()
                    presenter.kickGuest(userId)
                }
                setOnCancelListener { dismiss() }
                show()
            }
    }

    private fun putMembers(bundle: Bundle?, key: String, members: List<CUMember>) {
        // Empty lists are not stored at all, so their key stays absent from the bundle.
        if (members.isEmpty() || bundle == null) return
        bundle.putParcelableArrayList(key, ArrayList(members))
    }

    companion object {
        fun newInstance(
            live: LiveItem,
            guests: List<CUMember>,
            applicants: List<CUMember>,
            inviteeList: List<CUMember>,
            cuTab: Int
        ): CUMembersBottomSheet = CUMembersBottomSheet().apply {
            // The bundle is assigned first because the putMembers calls below write into
            // arguments.
            arguments = bundleOf(
                "key_live" to live,
                "key_tab_pos" to cuTab
            )
            putMembers(arguments, "key_guests", guests)
            putMembers(arguments, "key_applicants", applicants)
            putMembers(arguments, "key_invitees", inviteeList)
        }
    }
}
