/*
 * Shows the followers or followings of the user from authManager, loaded by a presenter built
 * lazily from injected dependencies. onCreateView starts the first load with the type from the
 * arguments. Results come back through MentionUsersView: showUsers installs a fresh adapter and
 * the scroll listener, and appendUsers extends that adapter. Tapping a row forwards the user's id
 * and nickname to the host.
 */
package mention

import adapters.EndlessScrollListener
import account.manager.AuthManager
import account.manager.UserRelationRepository
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import app.databinding.FragmentMentionUsersBinding
import app.userlist.sponsor.FollowersLoader
import app.userlist.sponsor.FollowingLoader
import app.util.getColor
import co.elvovik.R
import co.elvovik.profile.board.dj.posts.details.ProfileActionListener
import co.elvovik.user.userlist.UserList
import com.bumptech.glide.Glide
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import rx.RxSchedulers
import app.util.ToastUtil as ToastUtils
import co.elvovik.ActiveMenuFragment as BaseFragment

class MentionUsersFragment : Hilt_MentionUsersFragment(), MentionUsersView {

    @Inject lateinit var authManager: AuthManager
    @Inject lateinit var getFollowers: FollowersLoader
    @Inject lateinit var getFollowings: FollowingLoader
    @Inject lateinit var userUsecase: UserRelationRepository
    @Inject lateinit var rxSchedulers: RxSchedulers
    @Inject lateinit var disposable: CompositeDisposable

    private val presenter: MentionUsersPresenter by lazy {
        MentionUsersPresenterImpl(
            view = this,
            authManager = authManager,
            getFollowers = getFollowers,
            getFollowings = getFollowings,
            userUsecase = userUsecase,
            rxSchedulers = rxSchedulers,
            disposable = disposable,
        )
    }

    companion object {
        /**
         * Stores the type under the key that onCreateView reads; "fan" selects followers and any
         * other value followings.
         */
        fun newInstance(usersType: String): MentionUsersFragment {
            val args = bundleOf(
                "key_users_type" to usersType
            )
            return MentionUsersFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Its callback asks the presenter for the next page, which the presenter ignores while a load
     * runs or when no cursor remains.
     */
    private val scrollListener by lazy {
        EndlessScrollListener(
            loadMoreCallback = { presenter.getUsersMore() }
        )
    }

    private var _binding: FragmentMentionUsersBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it after _binding is cleared
     * throws.
     */
    private val binding get() = _binding!!

    private var listener: ProfileActionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host context does not implement ProfileActionListener, and row taps
        // then do nothing.
        listener = context as? ProfileActionListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMentionUsersBinding.inflate(inflater, container, false)

        val usersType = arguments?.getString("key_users_type")

        presenter.loadUsers(usersType)
        return binding.root
    }

    override fun onDestroyView() {
        // Detached here because showUsers attaches this same lazily created listener to the view.
        binding.rvMentionUsers.removeOnScrollListener(scrollListener)

        // clear
        presenter.unsubscribe()
        super.onDestroyView()
        _binding = null
    }

    /**
     * Does nothing when no MentionUsersAdapter is installed yet, so a page arriving before
     * showUsers is dropped.
     */
    override fun appendUsers(users: List<UserList>) {
        // 기존 adapter 가져오기
        val adapter = binding.rvMentionUsers.adapter as? MentionUsersAdapter
        // 추가
        adapter?.add(users)
    }

    // 콘텐츠 표시
    override fun showUsers(users: List<UserList>) {
        binding.rvMentionUsers.apply {
            // Copies the users into a new list owned by the adapter, replacing any previous
            // adapter and its rows.
            adapter = MentionUsersAdapter(
                Glide.with(this@MentionUsersFragment),
                users.toMutableList(),
                userTagTextColor = getColor(requireContext(), R.color.gray50),
                clickListener = {
                    listener?.onProfileAction(it.id, it.nickname)
                }
            )

            itemAnimator = null
            addOnScrollListener(scrollListener)
        }
    }

    // toast 메시지 표시
    override fun showToast(@StringRes stringRes: Int, vararg args: String) {
        // Each arg fills a placeholder in the string resource, for example the error code passed
        // by the presenter.
        ToastUtils.show(this, String.format(getString(stringRes), *args))
    }
}
