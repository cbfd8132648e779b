/*
 * Shows the listeners of one live as a list laid over a parent fragment's view, and serves as the
 * view that ListenerListPresenterImpl calls back on. The companion puts the live and a DJ flag
 * into the arguments, adds the fragment under a fixed tag and finds it again by that tag.
 * onViewCreated attaches the adapter and an endless-scroll listener that calls presenter.reload,
 * then calls presenter.start and presenter.refresh. The presenter replies through the
 * ListenerListView methods, which switch the progress, header, count, empty state, refresh, share
 * and ad views on or off.
 */
package app.live.listeners

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.core.view.isVisible
import co.elvovik.R
import co.elvovik.core.model.live.Listener
import co.elvovik.domain.models.LiveItem
import co.elvovik.settings.AppSettings
import app.dialog.ConfirmDialog
import app.dialog.ConfirmDialog4
import app.listeners.domain.ListenerListLoader
import app.events.EventBus
import app.events.cu.LiveCallEventBus
import account.manager.AuthManager
import account.manager.FollowUsecase
import account.manager.ShareManager
import account.manager.AbTestManager
import app.local.CountryManager
import app.util.AnimationUtils2
import analytics.AnalyticsManager
import adapters.EndlessScrollListener
import rx.RxSchedulers
import clicks.setOnSingleClickListener
import toast.toast
import com.bumptech.glide.Glide
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import javax.inject.Inject
import co.elvovik.ActiveMenuFragment as BaseFragment

class ListenerListFragment : Hilt_ListenerListFragment(), ListenerListView {
  companion object Factory {
    /**
     * The live and the DJ flag are stored in the arguments; liveItem and adapter read them back
     * lazily, and a missing flag reads as false.
     */
    fun newInstance(live: LiveItem, isDj: Boolean = true): ListenerListFragment = ListenerListFragment().apply {
      arguments = bundleOf(
        "key_live" to live,
        "key_is_dj" to isDj,
      )
    }

    private const val TAG = "listener_list_fragment"

    /**
     * Adds the list over [parent]'s own view for the live that [activity] shows ("live_item");
     * null when that live is missing or the parent has no view.
     */
    fun show(parent: Fragment, activity: FragmentActivity): ListenerListFragment? {
      val live = activity.intent?.getParcelableExtra<LiveItem>("live_item") ?: return null
      val root = parent.view ?: return null
      // add needs a container that has an id, so a root view without one gets a generated id
      // first.
      if (root.id == View.NO_ID) root.id = View.generateViewId()
      return newInstance(live).also {
        // The fragment goes into the parent's child manager under TAG, so find must be given
        // parent.childFragmentManager to locate it.
        parent.childFragmentManager.beginTransaction().add(root.id, it, TAG).commit()
      }
    }

    fun find(fragmentManager: FragmentManager): ListenerListFragment? =
      fragmentManager.findFragmentByTag(TAG) as? ListenerListFragment
  }

  /** Takes the list off the screen that holds it. */
  fun close() {
    // This removes the fragment from whichever manager holds it; after show, that is the parent's
    // child manager.
    parentFragmentManager.beginTransaction().remove(this).commit()
  }

  @Inject lateinit var authManager: AuthManager
  @Inject lateinit var rxEventBus: EventBus
  @Inject lateinit var cuEventBus: LiveCallEventBus
  @Inject lateinit var getListeners: ListenerListLoader
  @Inject lateinit var followUsecase: FollowUsecase
  @Inject lateinit var commonSettings: AppSettings
  @Inject lateinit var local: CountryManager
  @Inject lateinit var rxSchedulers: RxSchedulers
  @Inject lateinit var disposable: CompositeDisposable
  @Inject lateinit var promptHelper: ShareManager
  @Inject lateinit var bannerAds: AbTestManager

  /**
   * Null when the arguments hold no live; every presenter call receives this nullable value
   * unchanged.
   */
  private val liveItem by lazy { arguments?.getParcelable<LiveItem>("key_live") }
  /**
   * Lazy, so the injected fields are set before construction; the presenter starts with an empty
   * listener list and this fragment as its view.
   */
  private val presenter: ListenerListPresenter by lazy {
    ListenerListPresenterImpl(this, ArrayList(), rxEventBus, cuEventBus, getListeners, followUsecase, authManager, commonSettings, local, rxSchedulers, disposable)
  }
  private val adapter by lazy {
    val isDj = arguments?.getBoolean("key_is_dj") ?: false
    // The adapter gets the current user id and the DJ flag, and it sends row taps straight to the
    // presenter by method reference.
    ListenerAdapter(Glide.with(this), authManager.getUserId(), isDj, presenter::onClickFan, presenter::onClickProfile)
  }
  private val scrollListener by lazy {
    // Its callback asks the presenter to reload the same live.
    EndlessScrollListener { presenter.reload(liveItem) }
  }

  override fun showProgressBar(visible: Boolean) {
    // Hiding leaves the bar INVISIBLE, so it keeps its layout space, unlike the GONE used for the
    // empty message.
    if (visible) AnimationUtils2.fadeInImmediate(binding.progressBar)
    else AnimationUtils2.fadeOutThenHide(binding.progressBar, View.INVISIBLE)
  }

  override fun setInformationVisible(visible: Boolean) = with(binding) {
    ivInformation.isVisible = visible
    ivInformation.setOnSingleClickListener {
      ConfirmDialog4(requireContext(), getString(R.string.live_favorite_value), getString(R.string.live_favorite_value_guide)).show()
    }
  }

  override fun showRefreshButton(visible: Boolean) = with(binding) {
    ivRefresh.isVisible = visible
    ivRefresh.setOnClickListener { presenter.refresh(liveItem) }
  }

  override fun setHeaderText(textRes: Int, colorRes: Int) = with(binding) {
    // The header text shares tvEmptyMsg with the empty message, so it shows only while
    // showEmptyMessage leaves that view visible.
    tvEmptyMsg.setTextColor(ContextCompat.getColor(requireContext(), colorRes))
    tvEmptyMsg.text = getString(textRes)
  }

  override fun setTotalCount(count: String, stringRes: Int) = with(binding) {
    tvTotalCount.visibility = View.VISIBLE
    // Locale.ENGLISH gives the pattern the same formatting whatever the device locale is, and
    // count is inserted as text.
    tvTotalCount.text = String.format(Locale.ENGLISH, getString(stringRes), count)
  }

  override fun showEmptyMessage(visible: Boolean) {
    binding.tvEmptyMsg.visibility = if (visible) View.VISIBLE else View.GONE
  }

  override fun setEmptyActionText(textRes: Int) = with(binding) {
    btnEmptyAction.setText(textRes)
    btnEmptyAction.setOnClickListener { presenter.onEmptyAction() }
  }

  override fun showShareButton(visible: Boolean) {
    // This toggles the same button whose label and click action setEmptyActionText sets.
    binding.btnEmptyAction.isVisible = visible
  }

  override fun showListeners(listeners: List<Listener>) {
    adapter.submitList(listeners)
    // After submitting, it marks rows 0 to size-1 as changed; for example, a 3-item list rebinds
    // rows 0, 1 and 2.
    adapter.notifyItemRangeChanged(0, listeners.size)
  }

  override fun showUnfollowDialog(user: Listener) {
    // The nickname fills the question's format; confirming unfollows and then closes the dialog,
    // while cancelling only closes it.
    ConfirmDialog(requireContext(), String.format(getString(R.string.popup_unfollow_q), user.nickname), true).also {
      it.setOnConfirm {
        presenter.unfollow(user)
        it.dismiss()
      }
      it.setOnCancel {
        it.dismiss()
      }
    }.show()
  }

  override fun showToast(stringRes: Int, vararg args: String) {
    toast(String.format(getString(stringRes), *args))
  }

  override fun dismiss() {
    super.dismiss()
  }

  override fun showAdBanner() {
    with(binding) {
      adBannerView.visibility = View.VISIBLE
      adBannerView.load(1, "YOUR_AD_UNIT_ID", local.isKorea)
    }
  }

  override fun onDestroyView() {
    // Cleanup runs before super.onDestroyView: the presenter is unsubscribed, the scroll listener
    // is detached and the banner is destroyed.
    presenter.unsubscribe()
    binding.recyclerView.removeOnScrollListener(scrollListener)
    binding.adBannerView.destroy()
    super.onDestroyView()
  }

  override fun onPause() {
    // The banner is paused and resumed together with the fragment.
    binding.adBannerView.pause()
    super.onPause()
  }

  override fun onResume() {
    binding.adBannerView.resume()
    super.onResume()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val isDj = arguments?.getBoolean("key_is_dj") ?: false
    with(binding) {
      tvParticipant.text = getString(R.string.common_participant)
      dividerSubHeader.visibility = View.VISIBLE
      recyclerView.addOnScrollListener(scrollListener)
      recyclerView.adapter = adapter
    }
    // start receives the live and the role before refresh is asked for the list.
    presenter.start(liveItem, isDj)
    presenter.refresh(liveItem)

    AnalyticsManager.trackScreen("Live Listener List Popup")
  }
}
