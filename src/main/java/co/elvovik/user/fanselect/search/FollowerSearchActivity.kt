/*
 * Lets the signed-in user search their followers by nickname, pick several, and hand the picked
 * ids back to the calling screen. The activity only relays events: search submit and close, list
 * taps, scrolling and the OK button all go to the presenter. The presenter answers through
 * onFollowersLoaded, enableOkButton, finishWithSelectedFollowers and showToast. The result is
 * RESULT_OK with an ArrayList of Int ids under "select_ids".
 */
package co.elvovik.user.fanselect.search

import account.manager.AuthManager
import adapters.EndlessScrollListener
import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.annotation.StringRes
import androidx.appcompat.widget.SearchView
import co.elvovik.AppContextProvider
import co.elvovik.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ActivityFollowerSearchBinding
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import rx.RxSchedulers
import app.api.ServerConfig2 as ServerConfig
import toast.showToast

@AndroidEntryPoint
class FollowerSearchActivity : Hilt_FollowerSearchActivity(), FollowerSearchContract.View {
    @Inject lateinit var authManager: AuthManager

    @Inject lateinit var disposable: CompositeDisposable

    @Inject lateinit var spoonServerRepo: ServerConfig

    @Inject lateinit var rxSchedulers: RxSchedulers

    /**
     * Lazy so the presenter is built only after Hilt has filled the injected fields during
     * super.onCreate; the first access is the adapter's click reference in onCreate.
     */
    private val presenter: FollowerSearchContract.Presenter by lazy {
        FollowerSearchPresenter(
            this,
            authManager,
            spoonServerRepo,
            rxSchedulers,
            disposable
        )
    }

    /**
     * Each callback asks the presenter for the next page. The presenter drops the call while a
     * request is running or when it holds no cursor, so repeated callbacks start no extra
     * requests.
     */
    private val scrollListener by lazy {
        EndlessScrollListener {
            presenter.getFollowersMore()
        }
    }

    private lateinit var binding: ActivityFollowerSearchBinding

    /**
     * Null when the list has no FollowersAdapter, in which case onFollowersLoaded does nothing.
     */
    private val adapter: FollowersAdapter?
        get() = binding.rvFollowers.adapter as? FollowersAdapter

    /**
     * Every exit, whether from the back arrow or after returning a result, plays the slide-out
     * transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.animator.slide_push_hold,
            R.animator.slide_push_right_out,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFollowerSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initTitleToolbar(binding.toolbar)
        binding.toolbar.setNavigationIcon(R.drawable.ic_back_nor_black)

        binding.rvFollowers.addOnScrollListener(scrollListener)
        // With no item animator, resubmitting the whole list after each selection toggle shows no
        // change animation.
        binding.rvFollowers.itemAnimator = null
        // The bound reference presenter::onClickFollower reads the lazy presenter here, so the
        // presenter is created at this point.
        binding.rvFollowers.adapter = FollowersAdapter(
            imageWidth = resources.getDimensionPixelSize(R.dimen.spoon_list_profile_icon_size),
            glide = AppContextProvider.with(this),
            onClick = presenter::onClickFollower,
        )
        binding.btnOk.setOnClickListener { presenter.onClickOk() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_member_search, menu)
        val searchMenuItem = menu.findItem(R.id.action_search)
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchView = searchMenuItem.actionView as SearchView
        searchView.let {
            it.setSearchableInfo(searchManager.getSearchableInfo(componentName))
            it.setIconifiedByDefault(true)
            it.isFocusable = true
            // Although iconified by default, the search view is expanded and focused as soon as
            // the menu is created.
            it.isIconified = false
            it.requestFocusFromTouch()
            it.queryHint = getString(R.string.search_member_hint)
            // Returning false keeps SearchView's own close handling after the presenter clears the
            // list and disables OK.
            it.setOnCloseListener {
                presenter.onClickSearchClose()
                false
            }
            it.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Returning true marks the submit as handled, so SearchView does not launch its
                // default search intent. Searching happens only on submit, never while typing.
                override fun onQueryTextSubmit(query: String): Boolean {
                    it.clearFocus()
                    presenter.search(query)
                    return true
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    return false
                }
            })
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Stops paging callbacks and disposes the presenter's pending requests before the activity is
     * torn down.
     */
    override fun onDestroy() {
        binding.rvFollowers.removeOnScrollListener(scrollListener)
        presenter.unsubscribe()
        super.onDestroy()
    }

    override fun onFollowersLoaded(followers: List<Follower>) {
        adapter?.submitList(followers)
    }

    override fun enableOkButton(enabled: Boolean) {
        binding.btnOk.isEnabled = enabled
    }

    override fun finishWithSelectedFollowers(selectedFollowerIds: List<Int>) {
        // The ids are copied into an ArrayList so the Serializable putExtra overload carries them.
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra(
                "select_ids",
                ArrayList(selectedFollowerIds)
            )
        )
        finish()
    }

    /**
     * The args are substituted into the resource's format placeholders. For example, the presenter
     * passes the error code as the single argument.
     */
    override fun showToast(@StringRes stringRes: Int, vararg args: String) =
        showToast(
            this,
            String.format(
                getString(stringRes),
                *args,
            )
        )

    /**
     * The toolbar back arrow finishes with the slide animation, and the item is still passed to
     * super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
