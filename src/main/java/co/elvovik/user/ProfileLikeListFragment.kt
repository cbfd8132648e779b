/*
 * Shows the casts and live hosts that a user has liked. On start it fetches both lists together
 * and shows an empty message when both are empty or the request fails. Otherwise it gives the
 * users to the adapter and appends a header, an optional title and the cast rows to listItems.
 * Paging goes through the CastListType.LIKE object, which holds the cursor and reports whether
 * more pages exist, and loadNextItem appends further casts to it and to listItems. The isLoading
 * flag keeps paging and the refresh handler from overlapping.
 */
package co.elvovik.user

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import account.manager.AuthManager
import api.SpoonApi
import co.elvovik.AppContextProvider
import co.elvovik.R
import co.elvovik.SpoonListItem
import co.elvovik.adapter.CastListItem
import co.elvovik.adapter.UserListAdapter2 as ProfileLikeListAdapter
import co.elvovik.cast.CastLauncher
import co.elvovik.cast.model.CastListType
import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.UserItem
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentProfileLikeListBinding
import app.error.mapping.toLogMessage
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import app.api.ServerConfig2 as SpoonServerRepo
import rx.RxSchedulers
import util.ViewAnimations
import app.util.scheduleAction
import app.util.unwrapList
import app.util.unwrapListWithCursor

@AndroidEntryPoint
class ProfileLikeListFragment : Hilt_ProfileLikeListFragment() {

    /**
     * Paging state for this list: it receives the cursor from the first load and from each later
     * page, and it answers isFull and isNext.
     */
    private val likeCast = CastListType.LIKE

    private var _binding: FragmentProfileLikeListBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding: FragmentProfileLikeListBinding
        get() = _binding!!
    private var isLoading = false

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var disposable: CompositeDisposable

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var spoonServerRepo: SpoonServerRepo

    /**
     * Stays -1 when the user_id argument is missing.
     */
    private var userId = -1

    /**
     * The same list instance is handed to the adapter in onCreateView, so rows are appended here
     * and then the adapter is notified.
     */
    private val listItems = arrayListOf<CastListItem>()

    private val spoonApiService: SpoonApi
        get() = spoonServerRepo.media


    private fun addCastLikeView(list: List<CastItem>) {
        listItems.addAll(list.map { likeListItem ->
            CastListItem.createItem(likeCast, likeListItem)
        })
    }

    /**
     * The title row is added and the first cursor is stored only when there are casts, so an empty
     * cast list leaves only the header.
     */
    private fun initListCastItems(casts: List<CastItem>, cursor: String) {
        if (casts.isNotEmpty()) {
            listItems.add(CastListItem.createListItem(likeCast, SpoonListItem.ListType.PROFILE_LIKE_LIST_TITLE))
            likeCast.addNextItems(casts, cursor)
            addCastLikeView(casts)
        }
    }

    private fun initView(users: List<UserItem>, casts: List<CastItem>, cursor: String) {
        (adapter as ProfileLikeListAdapter).updateUserItems(users)
        // The header is added whether or not any casts came back.
        listItems.add(CastListItem.createHeader(likeCast))

        initListCastItems(casts, cursor)
        adapter.notifyDataSetChanged()
    }

    private fun loadLikeListItems() {
        ViewAnimations.show(binding.loadingView)
        // Both requests must succeed: zip emits once with the casts, their cursor and the live
        // users, and a failure in either goes to the error branch.
        Singles.zip(
            spoonApiService.getLikedCasts(userId).unwrapListWithCursor(),
            spoonApiService.getLikedLives(userId).unwrapList()
        ) { a, b -> Triple(a.first, a.second, b) }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({ (casts, cursor, users) ->
                if (casts.isEmpty() && users.isEmpty()) {
                    // Only when both lists are empty; one user with zero casts still builds the
                    // header.
                    updateEmptyView(R.string.result_empty_contents)
                } else {
                    initView(users, casts, cursor)
                }
                ViewAnimations.hide(binding.loadingView, View.INVISIBLE)
            }, { error ->
                Log.e("[SPOON_SERVER]", "[spoon] loadLikeListItems - failed: ${error.toLogMessage()}", error)
                // A failed load shows the same message as an empty result.
                updateEmptyView(R.string.result_empty_contents)
                ViewAnimations.hide(binding.loadingView, View.INVISIBLE)
            })
            .addTo(disposable)
    }

    private fun updateEmptyView(stringResID: Int) {
        binding.emptyLayout.visibility = View.VISIBLE
        binding.emptyText.setText(stringResID)
    }

    override fun loadNextItem() {
        // Paging waits until the first load has filled listItems, stops once likeCast is full or
        // has no next page, and skips while another request runs.
        if (listItems.isEmpty() || likeCast.isFull() || isLoading) {
            return
        } else if (!likeCast.isNext()) {
            return
        }
        isLoading = true

        val page = likeCast.nextPage()
        // A null or blank cursor falls back to the user's cast list at offset 0; otherwise the
        // cursor itself selects the next page.
        val single = if (page == null || page.isBlank()) {
            spoonApiService.getUserCastList(userId, 0)
        } else {
            spoonApiService.getCastsPageNext(page)
        }

        single
            .unwrapListWithCursor()
            .map { (list, cursor) ->
                val items = if (authManager.isLoggedIn()) {
                    // When logged in, casts for which isReport(userId) is true are dropped before
                    // they reach any list.
                    list.filterNot {
                        it.isReport(userId)
                    }
                } else {
                    list
                }
                items to cursor
            }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doFinally {
                // Runs after both success and error, so a failed page still clears isLoading and a
                // later scroll can try again.
                setRefreshing(false)
                isLoading = false
            }.subscribe({ (list, cursor) ->
                CastLauncher.getInstance().appendItems(likeCast, list.toMutableList(), cursor)
                likeCast.addNextItems(list, cursor)
                addCastLikeView(list)
                adapter.notifyDataSetChanged()
            }, { error ->
                Log.e(
                    "[SPOON_SERVER]",
                    "[spoon][ProfileLikeListFragment] getUserCastList/getCastsMore - failed: ${error.toLogMessage()}",
                    error
                )
            })
            .addTo(disposable)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so the binding that loadLikeListItems reads is already set.
        loadLikeListItems()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = arguments?.getInt("user_id", -1) ?: -1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProfileLikeListBinding.inflate(inflater, container, false)

        onCreateView(binding.swipeLayout, binding.recyclerView)

        // The adapter holds listItems itself, which is why later appends only need
        // notifyDataSetChanged.
        adapter = ProfileLikeListAdapter(requireActivity(), AppContextProvider.with(requireActivity()), listItems)

        recyclerView.adapter = adapter

        initRecyclerView()
        setRefreshEnabled(false)
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing disposes pending requests so their callbacks do not run against this view, and
        // the injected container stays usable for a new view.
        disposable.clear()
        super.onDestroyView()
    }

    override fun refreshItem() {
        if (isLoading) return

        isLoading = true
        // Refresh makes no request: it holds isLoading for one second and then calls
        // setRefreshing(false).
        scheduleAction(1000L) {
            setRefreshing(false)
            isLoading = false
        }
    }

    override fun updateSpoonItems() {

    }
}
