/*
 * Lets the user search for users and register or unregister them as managers, then returns the
 * chosen managers as the activity result. The caller's manager list and limit come in through the
 * intent and are handed to the presenter. The presenter handles searching, paging and the manager
 * list, and calls back through ManagerView to update the list, progress, empty message and count.
 * The list adapter asks the presenter whether a user is a manager, and its row buttons either
 * delete directly or open a confirm dialog first. Leaving by back or by the Up button puts the
 * presenter's current managers into the result.
 */
package co.elvovik.live.manager

import account.manager.AuthManager
import adapters.EndlessScrollListener
import android.app.Activity
import android.app.SearchManager
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import app.api.ServerConfig2
import app.databinding.ActivityAddManagerBinding
import app.dialog.MessageDialog2
import app.userlist.sponsor.SubscriptionUpdater
import app.util.AnimationUtils2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.elvovik.R
import co.elvovik.domain.models.Author
import toast.showToast
import io.reactivex.disposables.CompositeDisposable
import rx.RxSchedulers
import java.util.Locale
import javax.inject.Inject

class AddManagerActivity : AddManagerActivityBase(), ManagerView {

    private lateinit var binding: ActivityAddManagerBinding

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var spoonServerRepo: ServerConfig2

    @Inject
    lateinit var updateSubscribeInfo: SubscriptionUpdater

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    /**
     * Built on first use, so the injected fields must be set before then. The first use is in
     * initView, through updateCountState.
     */
    private val presenter: ManagerPresenter by lazy {
        AddManagerPresenter(
            view = this,
            apiService = spoonServerRepo,
            updateSubscribeInfo = updateSubscribeInfo,
            authManager = authManager,
            rxSchedulers = rxSchedulers,
            disposable = disposable
        )
    }

    /**
     * Method references tie row actions to the presenter. Assigning goes through the activity's
     * dialog so the limit check and the confirmation happen first.
     */
    private val adapter: ManagerListAdapter by lazy {
        ManagerListAdapter(
            checkIsManager = presenter::isManager,
            deleteManager = presenter::deleteManager,
            showAssignManagerDialog = ::showAssignManagerDialog
        )
    }

    /**
     * Each load-more signal from the list asks the presenter for the next page.
     */
    private val scrollListener: RecyclerView.OnScrollListener by lazy {
        EndlessScrollListener(
            loadMoreCallback = { presenter.loadNext() }
        )
    }

    private fun initView() {
        title = ""
        setSupportActionBar(binding.toolbar)
        initToolbar(binding.toolbar)

        // If the extra is missing, the count is 1. Any value above 1 turns on subscription mode: 3
        // gives enabled with a max of 3, while 1 gives disabled with a max of 1.
        val fixManagerCount = intent.getIntExtra("fixManagerCount", 1)
        presenter.updateCountState(isSubscriptionEnabled = fixManagerCount > 1, maxCount = fixManagerCount)

        binding.rvUserList.layoutManager = LinearLayoutManager(this)
        binding.rvUserList.adapter = adapter
        binding.rvUserList.addOnScrollListener(scrollListener)

        // When the extra is missing, the empty label is left alone and the presenter is not given
        // a starting list.
        intent.getParcelableArrayListExtra<Author>("managers")?.let {
            binding.tvEmpty.isVisible = it.isEmpty()
            binding.tvEmpty.setText(R.string.live_empty_fixed_manager)
            presenter.setManagers(it)
        }

        // This runs after setManagers, so the count in the guide is read once the passed-in
        // managers are with the presenter. Locale.ENGLISH keeps the digits Western whatever the
        // device locale.
        val managerCountText = String.format(Locale.ENGLISH, getString(R.string.live_search_manager_guide), presenter.getManagerCount())
        binding.tvGuide.text = managerCountText
    }

    /**
     * Returning false lets SearchView carry on with its normal close handling after the presenter
     * is reset.
     */
    private fun onSearchClosed(): Boolean {
        presenter.reset()
        return false
    }

    private fun submitResult() {
        val intent = Intent()
        // The presenter's list is copied into an ArrayList because the parcelable-list extra takes
        // that type.
        intent.putParcelableArrayListExtra("managers", ArrayList(presenter.getManagers()))
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun showAssignManagerDialog(user: Author, position: Int) {
        // The limit is checked before any dialog is shown, so a full list only gets a toast.
        if (presenter.isFull()) {
            showToast(R.string.common_select_max_guide)
            return
        }

        val message = getString(R.string.live_regist_manager_q)

        val dialog = MessageDialog2(this, title = null, message = message, isCancelOn = true)
        dialog.setButtonColors()
        // The row position is passed through so the presenter can refer to the row that was
        // tapped.
        dialog.setConfirmAction {
            dialog.dismiss()
            presenter.registerManager(user, position)
        }
        dialog.setCancelAction {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onBackPressed() {
        // The result is set before the default back handling, so the caller receives the managers
        // on back too.
        submitResult()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initView, because initView reads every view from it.
        binding = ActivityAddManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_member_search, menu)
        val searchItem = menu.findItem(R.id.action_search)
        val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager
        (searchItem.actionView as? SearchView)?.run {
            setSearchableInfo(searchManager.getSearchableInfo(componentName))
            setIconifiedByDefault(true)
            isFocusable = true
            isIconified = false
            requestFocusFromTouch()
            queryHint = getString(R.string.search_member_hint)
            setOnCloseListener(::onSearchClosed)
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Returning true marks the submit as handled, so SearchView does not also send its
                // own search intent. Clearing focus takes the cursor out of the field.
                override fun onQueryTextSubmit(query: String): Boolean {
                    presenter.search(query)
                    clearFocus()
                    return true
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    // Returning false means typing does not search. Only submit does.
                    return false
                }
            })
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun showUsers(users: List<Author>) {
        // The adapter's current count is passed so rows beyond a shorter or longer previous list
        // are removed or inserted.
        val oldCount = adapter.itemCount
        adapter.updateItems(users, oldCount)
    }

    override fun showProgress(show: Boolean) {
        if (show) {
            AnimationUtils2.fadeInImmediate(binding.progLoading)
        } else {
            // INVISIBLE keeps the spinner's layout space after it fades out.
            AnimationUtils2.fadeOutThenHide(binding.progLoading, View.INVISIBLE)
        }
    }

    override fun showEmptyFixedManager() {
        binding.tvEmpty.isVisible = true
        binding.tvEmpty.setText(R.string.live_empty_fixed_manager)
    }

    override fun showSearchEmpty(show: Boolean) {
        if (show) {
            binding.tvEmpty.isVisible = true
            binding.tvEmpty.setText(R.string.result_search_no_result)
        } else {
            binding.tvEmpty.isVisible = false
        }
    }

    override fun showManagerCount(count: Int) {
        // A count of 0 hides the label. A count of 3 shows the manager title followed by "(3)".
        binding.tvManagerCount.isVisible = count != 0
        binding.tvManagerCount.text = getString(R.string.live_fixed_manager) + "($count)"
    }

    override fun onDestroy() {
        // The presenter is torn down before the listener is removed, while the views still exist.
        presenter.destroy()
        binding.rvUserList.removeOnScrollListener(scrollListener)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The Up arrow returns the same result as back.
            android.R.id.home -> {
                submitResult()
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
