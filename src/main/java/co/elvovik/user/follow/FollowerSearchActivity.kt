/*
 * An Android screen where a logged-in user searches other users by name, picks any number of them
 * and hands their ids back to the calling screen. Submitting text in the menu's search view calls
 * searchUser, which passes it to loadUsers. That request runs on the io scheduler, and its page
 * replaces the users list that the list adapter draws from. selectUsers, keyed by user id, sets
 * each row's selected mark and gates the confirm button, which returns the keys as "select_ids"
 * with RESULT_OK. Search subscriptions are collected in the injected disposable and dropped in
 * onDestroy.
 */
package co.elvovik.user.follow

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SearchView

import co.elvovik.ActivityScope
import co.elvovik.BaseActivity
import co.elvovik.R
import account.manager.AuthManager
import co.elvovik.data.sources.remote.api.SpoonApiService
import co.elvovik.databinding.FollowerSearchBinding
import co.elvovik.domain.models.Author
import app.api.ServerConfig2 as SpoonServerRepository
import co.elvovik.server.SpoonServerService
import app.util.ImageLoader
import rx.RxSchedulers
import app.util.unwrapListWithCursor as spoonItemsWithNext

import com.bumptech.glide.RequestManager

import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import javax.inject.Inject

class FollowerSearchActivity : BaseActivity() {
    /**
     * The adapter holds this same list object, so it is changed in place and then
     * notifyDataSetChanged is called; assigning a new list here would leave the adapter showing
     * the old one.
     */
    private val users = ArrayList<Author>()
    /**
     * Keyed by author id and kept across searches, so a user picked under one query stays selected
     * after another query replaces the visible rows.
     */
    private val selectUsers = HashMap<Int, Author>()
    private lateinit var binding: FollowerSearchBinding
    private var searchView: SearchView? = null
    /**
     * Lets only one request run at a time; both the success and the error callback reset it.
     */
    private var isLoading = false

    /**
     * Cursor for the next page of the current query; null means the next load starts with a fresh
     * search.
     */
    private var nextPage: String? = null
    private var lastQuery: String? = null

    @Inject
    lateinit var spoonServerRepo: SpoonServerRepository
    private val spoonApiService: SpoonApiService get() = spoonServerRepo.getApiService()

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var server: SpoonServerService
    @Inject
    lateinit var authManager: AuthManager
    @Inject
    lateinit var disposable: CompositeDisposable

    lateinit var adapter: UserAdapter

    private fun close() {
        finish()
        overridePendingTransition(R.anim.slide_push_hold, R.anim.slide_push_right_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        applicationComponent.inject(this)
        super.onCreate(savedInstanceState)
        binding = FollowerSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.run {
            initTitleToolbar(this)
            setNavigationIcon(R.drawable.ic_back_nor_black)
        }

        binding.tvTitle.visibility = View.INVISIBLE

        val glide = ActivityScope.with(this)

        adapter = UserAdapter(this, R.layout.list_follower_select_item, glide, users)

        binding.listView.run {
            adapter = this@FollowerSearchActivity.adapter

            // A tap toggles that author's id in selectUsers, enables confirm only while at least
            // one id is selected, and redraws so the marks follow.
            setOnItemClickListener { _, _, position, _ ->
                val author = users[position]
                if (selectUsers.containsKey(author.id)) {
                    selectUsers.remove(author.id)
                } else {
                    selectUsers[author.id] = author
                }
                binding.btnConfirm.isEnabled = selectUsers.isNotEmpty()
                this@FollowerSearchActivity.adapter.notifyDataSetChanged()
            }
        }

        binding.btnConfirm.isEnabled = selectUsers.isNotEmpty()
        binding.btnConfirm.clicks().subscribe {
            if (selectUsers.isNotEmpty()) {
                val intent = Intent()
                // The ids go out as a copied ArrayList of the map keys, in HashMap order rather
                // than tap order.
                intent.putExtra("select_ids", ArrayList(selectUsers.keys))
                setResult(Activity.RESULT_OK, intent)
                close()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_member_search, menu)

        val item = menu.findItem(R.id.action_search)
        val manager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView = (item.actionView as SearchView).apply {
            setSearchableInfo(manager.getSearchableInfo(componentName))
            setIconifiedByDefault(true)
            isFocusable = true
            isIconified = false
            requestFocusFromTouch()
            queryHint = getString(R.string.search_member_hint)

            // Clears results and lastQuery but keeps selections; returning false leaves the
            // SearchView's own close handling in place.
            setOnCloseListener {
                users.clear()
                lastQuery = null
                adapter.notifyDataSetChanged()

                false
            }

            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Returning true tells the SearchView the submit is handled, so it does not run
                // its default search action.
                override fun onQueryTextSubmit(query: String): Boolean {
                    clearFocus()
                    searchUser(query)
                    return true
                }

                // Typing alone never starts a request; only submitting does.
                override fun onQueryTextChange(s: String): Boolean {
                    return false
                }
            })
        }
        return super.onCreateOptionsMenu(menu)
    }

    // Continues from the stored next-page cursor when there is one, otherwise searches by name.
    private fun loadUsers(name: String?) {
        // Nothing happens when logged out, while a request is in flight, or for a null or empty
        // name.
        if (authManager.isLoggedIn() && !isLoading && !name.isNullOrEmpty()) {
            isLoading = true
            // A new query drops the cursor so the first page is searched, while the same query
            // continues from nextPage. For example, submitting "kim" twice calls searchUsers
            // first, and if it returned cursor "c", the second call is getUsersMore("c").
            if (name != lastQuery) {
                nextPage = null
                lastQuery = name
            }

            val source = nextPage?.let {
                spoonApiService.getUsersMore(it)
            } ?: spoonApiService.searchUsers(
                authManager.getUserId(), name
            )
            source.spoonItemsWithNext()
                .subscribeOn(rxSchedulers.io)
                .observeOn(rxSchedulers.ui)
                .subscribe({ (followers, next) ->
                    users.run {
                        clear()
                        addAll(followers)
                    }
                    adapter.notifyDataSetChanged()

                    // A blank cursor is stored as null, so the next submit of the same query falls
                    // back to searchUsers.
                    nextPage = next.ifBlank { null }
                    isLoading = false
                }, {
                    // On failure the list and cursor stay as they were, so the same request can be
                    // retried.
                    isLoading = false
                })
                .addTo(disposable)
        }
    }

    override fun onBackPressed() {
        // close() finishes the activity with the slide-out transition before the default back
        // handling runs.
        run { close() }
        super.onBackPressed()
    }

    fun searchUser(query: String) {
        loadUsers(query)
    }

    override fun onDestroy() {
        // Disposing cancels a pending search so its callback cannot touch the list or adapter
        // after the screen is gone.
        disposable.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's back arrow closes with the same transition as the back key.
            android.R.id.home ->
                close()
        }
        return super.onOptionsItemSelected(item)
    }

    inner class UserAdapter(
        context: Context,
        var resource: Int,
        val glide: RequestManager,
        items: List<Author>
    ) :
        ArrayAdapter<Author>(context, resource, items) {

        var inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        /**
         * Profile icon size in pixels, passed to the image loader as the target width.
         */
        private var imageWidth = resources.getDimensionPixelSize(R.dimen.spoon_list_profile_icon_size)

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled row already carries its ViewHolder in its tag; a new row is inflated
            // without attaching it to the parent and is given a fresh ViewHolder as its tag.
            val v = (convertView
                ?: inflater.inflate(resource, parent, false).apply {
                    ViewHolder(this).apply { tag = this }
                })

            val holder = v.tag as ViewHolder

            getItem(position)?.let {
                holder.tvUserName.text = it.nickname
                holder.tvOnAir.visibility = if (it.isOnAir) View.VISIBLE else View.GONE
                // Read from selectUsers on every bind, so a recycled row never keeps the previous
                // author's mark.
                holder.ivSelected.isSelected = selectUsers.containsKey(it.id)

                updateProfileImage(holder, it.profileUrl)
            }
            return v
        }

        fun updateProfileImage(holder: ViewHolder, imageUrl: String?) {
            ImageLoader.loadImage(
                glide,
                holder.ivUserImage,
                imageUrl,
                imageWidth
            )
        }
    }

    /**
     * Finds the four child views once per inflated row so that binding does not repeat
     * findViewById.
     */
    class ViewHolder(view: View) {
        val ivUserImage: ImageView = view.findViewById(R.id.iv_user_image)
        val ivSelected: ImageView = view.findViewById(R.id.iv_selected)
        val tvUserName: TextView = view.findViewById(R.id.tv_user_name)
        val tvOnAir: TextView = view.findViewById(R.id.tv_on_air)
    }
}
