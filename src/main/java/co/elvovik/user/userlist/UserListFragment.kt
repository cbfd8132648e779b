/*
 * Shows a paged list of users for the "user_id" argument, with the kind of list picked by the
 * "type" argument, and hands all loading and follow actions to a presenter. The fragment is that
 * presenter's view: the presenter calls add, submit, updateEmpty, updateFollow, updateLoading,
 * showToast and showUnfollowDialog back on it. onViewCreated attaches the adapter and scroll
 * listener, then calls create and then init. onDestroyView destroys the presenter and detaches the
 * listener before dropping the binding. Tapping a hashtag row opens a hashtag screen whose result
 * is pushed into the adapter.
 */
package co.elvovik.user.userlist

import account.manager.AuthManager
import account.manager.FollowUsecase
import account.manager.UserRelationRepository
import adapters.EndlessScrollListener
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import co.elvovik.R
import co.elvovik.core.model.live.CurrentLive
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.ShortUserProfile
import co.elvovik.hashtag.view.HashtagInfoListActivity
import co.elvovik.user.UserMgr
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentUserListBinding
import app.dialog.MessageDialog2
import app.events.EventBus
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import app.local.CountryManager
import rx.RxSchedulers
import app.util.ToastUtil as ToastUtils
import app.userlist.sponsor.FanRankingUseCase
import app.userlist.sponsor.FollowersLoader
import app.userlist.sponsor.FollowingLoader
import app.util.AnimationUtils2
import app.util.SupportUtils
import app.util.createIntent

@AndroidEntryPoint
class UserListFragment : UserListContract.View, Hilt_UserListFragment() {
    private var _binding: FragmentUserListBinding? = null
    /**
     * Usable only between onCreateView and onDestroyView; reading it outside that span throws
     * because the backing field is null.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var getFollowers: FollowersLoader

    @Inject
    lateinit var getFollowings: FollowingLoader

    @Inject
    lateinit var getTopFans: FanRankingUseCase

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var rxEventBus: EventBus

    @Inject
    lateinit var disposable: CompositeDisposable

    @Inject
    lateinit var followUsecase: FollowUsecase

    @Inject
    lateinit var userUsecase: UserRelationRepository

    @Inject
    lateinit var authManager: AuthManager

    /**
     * Falls back to -1 when there are no arguments or no "user_id" key.
     */
    private val userId: Int
        get() = arguments?.getInt("user_id", -1) ?: -1

    /**
     * A missing or wrongly typed "type" argument falls back to FOLLOWER.
     */
    private val type: UserListTabMenu
        get() = (arguments?.getSerializable("type") as? UserListTabMenu) ?: UserListTabMenu.FOLLOWER

    /**
     * Lazy so the injected fields are already set when the presenter is built; the adapter's
     * initializer may be the first to touch it, through isMyLiveOnAir.
     */
    private val presenter: UserListContract.Presenter by lazy {
        UserListPresenter(
            view = this,
            authManager = authManager,
            getFollowers = getFollowers,
            getFollowings = getFollowings,
            followUsecase = followUsecase,
            userUsecase = userUsecase,
            getTopFans = getTopFans,
            rxSchedulers = rxSchedulers,
            rxEventBus = rxEventBus,
            disposable = disposable
        )
    }

    /**
     * Kept as one lazy instance so the listener removed in onDestroyView is the same object added
     * in onViewCreated; it asks the presenter for the next page using AUTO_LOAD_THRESHOLD.
     */
    private val scrollListener: RecyclerView.OnScrollListener by lazy {
        EndlessScrollListener(AUTO_LOAD_THRESHOLD) {
            presenter.loadMore()
        }
    }

    /**
     * Registered as a field initializer so registration happens while the fragment is being
     * constructed. Only the FOLLOWING tab reacts, and only to RESULT_OK with a
     * "following_hashtags" extra.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (type == UserListTabMenu.FOLLOWING) {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.getStringExtra("following_hashtags")?.also { data ->
                    userListAdapter.updateHashtag(data)
                }
            }
        }
    }

    private val userListAdapter: UserListAdapter by lazy {
        // Built once per fragment and kept across view recreation, so myId, isSpoonCountVisible
        // and isMyLiveOnAir are read at that moment and not refreshed. Counts are visible on the
        // user's own list or when CountryManager reports a staff or special region.
        UserListAdapter(
            myId = authManager.getUserId(),
            isSpoonCountVisible = authManager.getUserId() == userId || CountryManager.instance.isStaffOrSpecialRegion(),
            isMyLiveOnAir = presenter.isMyLiveOnAir(),
            type = type,
            onClickView = { userList ->
                activity?.apply {
                    if (userList.isHashtag) {
                        resultLauncher.launch(
                            createIntent<HashtagInfoListActivity>()
                        )
                        overridePendingTransition(R.animator.slide_push_right_in, R.animator.slide_push_hold)
                    } else {
                        UserMgr.startProfile(
                            activity = this,
                            user = Author.getInstance(
                                userId = userList.id,
                                nickname = userList.nickname,
                                profileUrl = userList.profileUrl ?: ""
                            ),
                            from = "profile"
                        )
                    }
                }
            },
            onClickOnAir = { userList ->
                activity?.apply {
                    presenter.onClickOnAir(
                        activity = this,
                        user = Author(userList.id).apply {
                            currentLive = CurrentLive(userList.liveId)
                        }
                    )
                }
            },
            onClickFollow = { userList -> presenter.updateFollow(userList) }
        )
    }

    override fun add(users: List<UserList>) = userListAdapter.add(users)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUserListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is destroyed while the binding is still set, so teardown happens before
        // the view references go away.
        presenter.destroy()
        binding.userList.removeOnScrollListener(scrollListener)
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            userList.run {
                adapter = userListAdapter
                addOnScrollListener(scrollListener)
            }

            refreshLayout.run {
                setOnRefreshListener {
                    presenter.refresh()
                    // The pull-to-refresh spinner is cleared at once; load progress is shown
                    // through updateLoading instead.
                    isRefreshing = false
                }
            }

            // The own-list empty text is chosen only when the signed-in id equals userId.
            emptyText.setText(
                if (authManager.getUserId() == userId) {
                    type.myEmpty
                } else {
                    type.othersEmpty
                }
            )
        }

        // create runs before init, so the presenter is set up before the first load for this type
        // and user.
        presenter.create()
        presenter.init(type, userId)
    }

    override fun showToast(messageId: Int) = ToastUtils.show(this, messageId)

    override fun showUnfollowDialog(user: UserList) {
        // Skips the dialog when the host activity is already destroyed.
        if (SupportUtils.isActivityDestroyed(activity)) return

        MessageDialog2(
            context = requireContext(),
            title = null,
            message = String.format(getString(R.string.popup_unfollow_q), user.nickname),
            isCancelOn = true
        ).apply {
            setButtonColors()

            // The unfollow request is sent only on confirm; cancel just closes the dialog.
            setConfirmAction {
                presenter.unfollow(user)
                dismiss()
            }

            setCancelAction {
                dismiss()
            }
            show()
        }
    }

    override fun submit(users: List<UserList>) = userListAdapter.submit(users)

    override fun updateEmpty(items: List<UserList>) {
        // setLoaded receives true when the list counts as empty. On FOLLOWING a leading hashtag
        // row does not count: [hashtag] gives size 1, so true; [hashtag, user] gives false. An
        // empty list gives true on every tab.
        binding.setLoaded(when (type) {
            UserListTabMenu.FOLLOWING -> {
                when {
                    items.isEmpty() -> items.isEmpty()
                    items.first().isHashtag -> items.size <= 1 // only the hashtag row
                    else -> items.isEmpty()
                }
            }
            else -> items.isEmpty()
        })
    }

    override fun updateFollow(user: ShortUserProfile) = userListAdapter.update(user)

    override fun updateLoading(loading: Boolean) {
        if (loading) {
            binding.progress.run {
                // The view is made visible before the fade-in so the animation has something to
                // show.
                visibility = View.VISIBLE
                AnimationUtils2.fadeInThenShow(this, 0)
            }
        } else {
            AnimationUtils2.fadeOutThenHide(binding.progress, 4)
        }
    }

    companion object {
        const val TAG = "UserListFragment"
        /**
         * Passed to EndlessScrollListener as the threshold that triggers loadMore.
         */
        private const val AUTO_LOAD_THRESHOLD = 8
    }
}
