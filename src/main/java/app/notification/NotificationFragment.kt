/*
 * Shows a paged list of notifications in a RecyclerView with pull-to-refresh, acting as the
 * NotificationView for a presenter it builds from injected dependencies. onViewCreated starts the
 * presenter, attaches the adapter and the endless-scroll listener, and loads the first page for
 * the type stored in the arguments. The presenter then calls back through showItems, appendItems,
 * showEmpty or showToast. Row clicks go to the presenter to mark an item read, while action and
 * profile taps open screens directly. onDestroyView detaches the listener and destroys the
 * presenter before it releases the binding.
 */
package app.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import co.elvovik.domain.models.ShortUserProfile
import co.elvovik.model.NotificationItem
import co.elvovik.user.UserMgr
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import app.util.AnimationUtils2
import app.util.scrollToTop
import account.manager.AuthManager
import app.notification2.NotificationInteractor
import adapters.EndlessScrollListener
import app.util.ToastUtil as ToastUtils
import rx.RxSchedulers
import app.events.Event
import app.events.EventBus as RxEventBus
import app.databinding.NotificationFragmentBinding
import adapter.NotificationAdapter
import co.elvovik.ActiveMenuFragment as BaseFragment

class NotificationFragment : Hilt_NotificationFragment(), NotificationView {
    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var getNotifications: NotificationInteractor

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    @Inject
    lateinit var rxEventBus: RxEventBus

    /**
     * Non-null only between onCreateView and onDestroyView; mBinding throws outside that window,
     * so a callback that may arrive late checks binding first, as setRefreshing does.
     */
    private var binding: NotificationFragmentBinding? = null
    private val mBinding: NotificationFragmentBinding get() = binding!!

    /**
     * Null when the fragment was created without the noti_type argument or with a null value from
     * newInstance.
     */
    private val noticeType get() = arguments?.getString("noti_type", null)

    /**
     * Built on first use, which happens in onViewCreated after injection has filled the lateinit
     * fields it takes.
     */
    private val presenter: NotificationPresenter by lazy {
        NotificationPresenterImpl(
            this,
            authManager,
            getNotifications,
            rxSchedulers,
            disposable
        )
    }

    private val scrollListener: RecyclerView.OnScrollListener by lazy {
        // Each page request goes through the presenter, which drops it while a load is running or
        // when no next cursor is known.
        EndlessScrollListener(pageSize) {
            presenter.loadNoticeMore()
        }
    }

    private val adapter: NotificationAdapter by lazy {
        // The first callback receives the row position and item and asks the presenter to mark
        // that item read; the other two open the item's action or the user's profile.
        NotificationAdapter(
            { pos, item -> presenter.readNotification(pos, item) },
            this::openNotificationAction,
            this::openProfile,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = NotificationFragmentBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        // The listener is removed before the presenter is destroyed, so later scroll events no
        // longer call loadNoticeMore.
        mBinding.recyclerView.removeOnScrollListener(scrollListener)
        presenter.destroy()
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Asks the presenter to dismiss all notifications each time the fragment resumes; the
        // presenter skips this when logged out or when the auth status is zero or below.
        presenter.readAll()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.create()

        mBinding.recyclerView.apply {
            adapter = this@NotificationFragment.adapter
            addOnScrollListener(scrollListener)
        }

        mBinding.refreshLayout.setOnRefreshListener(this::onRefresh)

        loadNotices()
    }

    private fun onRefresh() {
        // Posts an event of type 71 with an empty payload before reloading from the first page.
        rxEventBus.post(Event(71, ""))
        loadNotices()
    }

    private fun loadNotices() {
        // Setting the type first cancels any running list request and clears the presenter's items
        // and cursor, so the reload starts from the first page.
        presenter.setNotiType(noticeType)
        presenter.loadNotices()
    }

    override fun showItems(items: List<NotificationItem>) {
        AnimationUtils2.fadeInImmediate(mBinding.recyclerView)
        // rootLayout holds the empty state; hiding it here and showing it in showEmpty switches
        // between the list and that state.
        mBinding.rootLayout.visibility = View.GONE
        setRefreshing(false)

        adapter.setItems(items)
        // Every full or appended list also triggers readAll, including the re-show that follows
        // marking a single item read.
        presenter.readAll()
    }

    override fun appendItems(items: List<NotificationItem>) {
        adapter.appendItems(items)
        presenter.readAll()
    }

    override fun showEmpty() {
        AnimationUtils2.fadeOut(mBinding.recyclerView)
        mBinding.rootLayout.visibility = View.VISIBLE
        setRefreshing(false)
    }

    override fun moveTop() {
        // Scrolling is skipped when there are no rows or the fragment is not resumed.
        if (adapter.itemCount == 0) return
        if (isResumed) mBinding.recyclerView.scrollToTop()
    }

    private fun setRefreshing(enable: Boolean) {
        if (binding != null) {
            mBinding.refreshLayout.isRefreshing = enable
        }
    }

    private fun openNotificationAction(item: NotificationItem) {
        item.moveSpoon(activity)
    }

    private fun openProfile(user: ShortUserProfile) {
        UserMgr.startProfile(
            activity,
            user,
            location = "notification",
        )
    }

    companion object {
        /**
         * Passed to EndlessScrollListener as its page size.
         */
        private const val pageSize = 8

        /**
         * notificationMode is stored under noti_type and becomes the presenter's type filter on
         * each load; null is allowed.
         */
        fun newInstance(notificationMode: String?): Fragment {
            return NotificationFragment().apply {
                arguments = bundleOf("noti_type" to notificationMode)
            }
        }
    }

    override fun showToast(@StringRes resId: Int, vararg args: String?) {
        // The string resource is used as a format pattern filled with args, such as the error code
        // passed with result_failed_with_reason.
        ToastUtils.show(
            this,
            getString(resId).format(*args),
        )
    }
}
