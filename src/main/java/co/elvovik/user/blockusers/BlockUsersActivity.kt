/*
 * Lists the users this account has blocked, loading them page by page and letting each be
 * unblocked. loadUsers fetches the first page, then follows the returned cursor whenever the
 * scroll listener asks for more. It appends results to blockedUserList and hands that list to
 * BlockUsersAdapter, while unblockUser removes an entry once the server confirms. Rx work runs on
 * the io scheduler, results are handled on main, and each subscription joins the injected
 * CompositeDisposable so onDestroy can cancel it.
 */
package co.elvovik.user.blockusers

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ServerConfig2
import databinding.ActivityBlockUsersBinding
import app.error.mapping.toLogMessage
import app.util.AnimationUtils2
import app.util.unwrapListWithCursor
import co.elvovik.R
import co.elvovik.domain.models.ShortUserProfile
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import api.SpoonApi
import adapters.EndlessScrollListener
import toast.showToast
import rx.RxSchedulers
import javax.inject.Inject

@AndroidEntryPoint
class BlockUsersActivity : Hilt_BlockUsersActivity() {
    @Inject
    lateinit var spoonServerRepo: ServerConfig2

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    /**
     * Resolved from spoonServerRepo on each access rather than stored.
     */
    private val spoonApiService: SpoonApi
        get() = spoonServerRepo.getMedia()

    @Inject
    lateinit var disposable: CompositeDisposable

    private lateinit var binding: ActivityBlockUsersBinding

    private val blockUsersAdapter: BlockUsersAdapter by lazy {
        BlockUsersAdapter { unblockUser(it) }
    }
    /**
     * Passes AUTO_LOAD_THRESHOLD to EndlessScrollListener, which calls loadUsers. The guards in
     * loadUsers keep repeated triggers from starting overlapping requests.
     */
    private val scrollListener: EndlessScrollListener =
        EndlessScrollListener(AUTO_LOAD_THRESHOLD) {
            loadUsers()
        }

    private val blockedUserList: MutableList<ShortUserProfile> by lazy { mutableListOf() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBlockUsersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        loadUsers()
    }

    override fun onDestroy() {
        // Cancelling pending requests here keeps their callbacks from touching the binding of a
        // destroyed activity.
        disposable.dispose()
        binding.rvUsers.removeOnScrollListener(scrollListener)
        super.onDestroy()
    }

    private fun initView() {
        binding.toolbar.apply {
            setSupportActionBar(this)
            initToolbar(this)
        }
        setTitle(R.string.profile_block_title)
        binding.rvUsers.apply {
            layoutManager = LinearLayoutManager(this@BlockUsersActivity)
            adapter = blockUsersAdapter
            addOnScrollListener(scrollListener)
        }
    }

    /**
     * isLoading blocks a second request while one is in flight. isFull stops loading once the
     * server returns a blank cursor. nextPage holds that cursor, and null or blank means the first
     * page is still to be fetched.
     */
    private var isLoading: Boolean = false
    private var isFull: Boolean = false
    private var nextPage: String? = null
    private fun loadUsers() {
        if (isLoading || isFull) return
        isLoading = true
        // The spinner shows only on the first load, when nothing is listed yet; later pages load
        // below the existing rows.
        if (blockedUserList.isEmpty()) AnimationUtils2.fadeInImmediate(binding.progress)
        val single =
            if (nextPage.isNullOrBlank()) {
                spoonApiService.getBlockedUsers()
            } else {
                // nextPage is not blank in this branch, so the empty-string fallback never
                // applies.
                spoonApiService.getShortProfilesByUrl(nextPage ?: "")
            }
        single
            .unwrapListWithCursor()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doFinally {
                isLoading = false
                AnimationUtils2.fadeOutThenHide(binding.progress, View.INVISIBLE)
            }
            .subscribe(
                { (profileList, cursor) ->
                    updateListItem(profileList)
                    // An empty first page leaves the list empty, which shows groupEmpty instead of
                    // the RecyclerView.
                    showUserList(blockedUserList.isNotEmpty())
                    // For example, cursor "" marks the last page: isFull becomes true and later
                    // scroll triggers return at once.
                    if (cursor.isBlank()) isFull = true
                    nextPage = cursor
                },
                { e ->
                    Log.e("[SPOON_BLOCKED_USER]", "loadUsers() - failed : ${e.toLogMessage()}", e)
                    // A failure hides the empty-state group but leaves the RecyclerView's
                    // visibility as it was.
                    binding.groupEmpty.visibility = View.GONE
                },
            ).addTo(disposable)
    }

    private fun showUserList(canShow: Boolean) {
        binding.rvUsers.visibility = if (canShow) View.VISIBLE else View.GONE
        binding.groupEmpty.visibility = if (canShow) View.GONE else View.VISIBLE
    }

    private fun unblockUser(user: ShortUserProfile) {
        spoonApiService
            .unblockUser(user.id)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                {
                    // The local list changes only after the server call succeeds; on failure the
                    // row stays and a toast reports it.
                    blockedUserList.remove(user)
                    showUserList(blockedUserList.isNotEmpty())
                    // Passing the same list instance again works because the adapter copies the
                    // entries into its own list.
                    blockUsersAdapter.submitList(blockedUserList)
                    showToast(context = this, resId = R.string.result_deactived)
                }, {
                    showToast(context = this, resId = R.string.result_failed)
                },
            ).addTo(disposable)
    }

    private fun updateListItem(profileList: List<ShortUserProfile>) {
        // Skipping an empty page avoids a needless full redraw.
        if (profileList.isEmpty()) return
        blockedUserList.addAll(profileList)
        blockUsersAdapter.submitList(blockedUserList)

    }

    companion object {
        private const val AUTO_LOAD_THRESHOLD = 5
    }
}
