/*
 * Screen for picking fixed managers: it shows a list of users from the view model, lets the user
 * register or unregister each one through server calls, and sends the chosen list back to the
 * caller. onCreate reads the limit and the preselected managers from the launching intent and
 * seeds the view model. It then binds an ArrayAdapter over the view model's own user list, so both
 * read and write the same rows, and scrolling near the end asks for the next page. Search results
 * come back through showSearchResults, and closing the search restores the registered list. Back
 * or home puts the view model's managers into the result intent.
 */
package co.elvovik.live

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import co.elvovik.ActivityScope
import co.elvovik.BaseActivity
import co.elvovik.R
import app.dialog.ConfirmDialog
import account.manager.AuthManager
import co.elvovik.data.user.subscription.SubscribeInfo
import co.elvovik.domain.models.Author
import app.api.ServerConfig2 as SpoonServerRepository
import co.elvovik.live.manager.AddManagerViewModel
import co.elvovik.live.manager.AddManagerViewModelImpl
import co.elvovik.live.manager.AddManagerView
import co.elvovik.settings.AppSettings
import app.util.ImageLoader
import co.elvovik.util.LoadingIndicator
import app.util.ToastUtil
import rx.RxSchedulers
import app.databinding.ActivityAddManagerBinding
import com.bumptech.glide.RequestManager
import java.util.Locale
import javax.inject.Inject

/**
 * 고정매니저 선택 Activity
 */
class AddManagerActivity : BaseActivity(), AddManagerView {

    private lateinit var binding: ActivityAddManagerBinding
    /**
     * Built in onCreate over viewModel.getUserList(), so reordering in addManager and
     * removeManager changes the list the view model holds.
     */
    private lateinit var managerAdapter: AddManagerAdapter


    @Inject
    lateinit var spoonServerRepo: SpoonServerRepository

    @Inject
    lateinit var updateSubscribeInfo: SubscribeInfo

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: io.reactivex.disposables.CompositeDisposable


    /**
     * Holds a row's child views and is stored as the row's tag, so a recycled row skips the
     * findViewById lookups.
     */
    class ViewHolder(view: View) {
        val root: View = view.findViewById(R.id.cl_body)
        val profileImage: ImageView = view.findViewById(R.id.iv_user_image)
        val button: Button = view.findViewById(R.id.btn_manager)
        val nameText: TextView = view.findViewById(R.id.tv_user_name)
        val badgeImage: ImageView = view.findViewById(R.id.iv_subscription_badge)
    }

    /**
     * Lazy, so it is built on first use in onCreate, after inject(this) has filled the lateinit
     * fields it takes; using it before injection would fail on an uninitialized property.
     */
    private val viewModel: AddManagerViewModel by lazy {
        AddManagerViewModelImpl(
            this,
            spoonServerRepo,
            updateSubscribeInfo,
            authManager,
            rxSchedulers,
            disposable
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        getApplicationComponent().inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityAddManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        /* Set toolbar */
        setSupportActionBar(binding.toolbar)
        initToolbar(binding.toolbar)
        // Falls back to the default from AppSettings when the caller passed no count.
        val fixManagerCount = intent.getIntExtra(
            "fixManagerCount",
            AppSettings.instance.defaultFixManagerCount
        )
        // The flag is true only when the passed count is above the default; e.g. a default of 3
        // and an extra of 5 gives (true, 5), and a missing extra gives (false, default).
        viewModel.initManagerLimit(
            fixManagerCount > AppSettings.instance.defaultFixManagerCount,
            fixManagerCount
        )

        title = ""
        // Locale.ENGLISH keeps the formatted number in ASCII digits whatever the device locale is.
        binding.tvGuide.text =
            String.format(Locale.ENGLISH, getString(R.string.live_search_manager_guide), viewModel.getMaxManagerCount())
        // A non-empty list hides the empty label and an empty one shows it; when the extra is
        // null, neither the label nor the view model is touched.
        val selectedManager = intent.getParcelableArrayListExtra<Author>("managers")
        selectedManager?.let {
            binding.tvEmpty.visibility = if (it.isNotEmpty()) View.GONE else View.VISIBLE
            viewModel.setManagers(it)
        }
        updateManagerCount()
        // The value from ActivityScope.with(this) is the image request manager the adapter uses to
        // load avatars.
        val perform = ActivityScope.with(this)
        managerAdapter = AddManagerAdapter(this, R.layout.item_manager_select, perform, viewModel.getUserList())
        binding.lvManager.adapter = managerAdapter
        binding.lvManager.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(absListView: AbsListView, scrollState: Int) {}
            override fun onScroll(
                view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int,
                totalItemCount: Int
            ) {
                // Paging fires when the last visible row is exactly five rows short of the total;
                // e.g. total 30, first 20 and visible 5 gives 25 == 25, so nextPage is called.
                if (totalItemCount - 5 == firstVisibleItem + visibleItemCount) {
                    viewModel.nextPage()
                }
            }
        })

    }

    override fun hideProgLoading() {
        // INVISIBLE rather than GONE keeps the indicator's layout space.
        LoadingIndicator.hide(binding.pbLoading, View.INVISIBLE)
    }

    override fun showProgLoading() {
        LoadingIndicator.show(binding.pbLoading)
    }

    /* Search action bar */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_member_search, menu)
        val searchItem = menu.findItem(R.id.action_search)
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        // A safe cast: if the action view is not an androidx SearchView, the search setup is
        // skipped but the menu is still inflated.
        val searchView = searchItem.actionView as? SearchView
        searchView?.let {
            it.setSearchableInfo(searchManager.getSearchableInfo(componentName))
            it.setIconifiedByDefault(true)
            it.isFocusable = true
            // Opens the field expanded right away instead of as an icon.
            it.isIconified = false
            it.requestFocusFromTouch()
            it.queryHint = getString(R.string.search_member_hint)
            // onSearchClosed returns false, so SearchView still runs its own close handling.
            it.setOnCloseListener { onSearchClosed() }
            it.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    // The list is reset to the registered managers before the query runs; the
                    // results arrive later through the callback.
                    viewModel.showManagers(viewModel.getManagers())
                    it.clearFocus()
                    viewModel.searchManager(query) { result -> showSearchResults(result) }
                    return true
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    // Returning false means typing alone does nothing; a search runs only on
                    // submit.
                    return false
                }
            })
        }
        return super.onCreateOptionsMenu(menu)
    }

    //검색완료되어 결과 나왔을때
    private fun showSearchResults(authorList: List<Author>) {
        // The filtered list only decides whether the no-result label shows, and setSearchResult
        // receives the full authorList; e.g. results [a, b] where a is already a manager give [b],
        // so the label stays hidden.
        var filteredList: MutableList<Author> = ArrayList()
        for (member in authorList) {
            if (!viewModel.isManager(member.id)
            ) {
                filteredList.add(member)
            }
        }
        if (filteredList.isEmpty()) {
            binding.tvEmpty.visibility = View.VISIBLE
            binding.tvEmpty.setText(R.string.result_search_no_result)
        } else {
            binding.tvEmpty.visibility = View.GONE
            viewModel.setSearchResult(authorList)
        }
    }

    //검색 종료시 검색결과 안보여주고 기본 결과(등록된 리스트)만 보여준다.
    private fun onSearchClosed(): Boolean {
        // Puts the registered managers back on screen, redraws the empty label, then refreshes the
        // rows.
        viewModel.showManagers(viewModel.getManagers())
        updateEmptyState()
        notifyDataSetChanged()
        return false
    }

    /**
     * Part of AddManagerView, so the view model can ask for a redraw.
     */
    override fun notifyDataSetChanged() {
        managerAdapter.notifyDataSetChanged()
    }

    inner class AddManagerAdapter(
        context: Context, private val layoutResId: Int,
        private val glide: RequestManager,
        private val items: MutableList<Author>
    ) : ArrayAdapter<Author>(context, layoutResId, items) {
        private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        private val avatarSize = resources.getDimensionPixelSize(R.dimen.spoon_list_profile_icon_size)

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
            var view = convertView
            var viewHolder: ViewHolder

            if (view == null) {
                view = inflater.inflate(layoutResId, parent, false)
                viewHolder = ViewHolder(view)
                view.tag = viewHolder
            } else {
                viewHolder = view.tag as ViewHolder

            }

            getItem(position)?.let { author ->
                viewHolder.nameText.text = author.nickname

                // Registration state comes from the view model rather than the row, so the
                // background, the button state and the button label all follow it.
                val isRegisterationUser = viewModel.isManager(author.id)

                if (author.isSubscriptionUser) {
                    viewHolder.badgeImage.visibility = View.VISIBLE
                } else {
                    viewHolder.badgeImage.visibility = View.GONE
                }

                viewHolder.root.setBackgroundColor(ContextCompat.getColor(this@AddManagerActivity,
                        if (isRegisterationUser) R.color.gray5 else R.color.white))
                // The selected flag is what the click listener reads to choose between
                // unregistering and the confirm-then-add path.
                viewHolder.button.isSelected = isRegisterationUser
                viewHolder.button.setText(if (isRegisterationUser) R.string.common_unregister else R.string.common_register)
                // The listener is replaced on every bind, so a recycled row acts on its current
                // author and position.
                viewHolder.button.setOnClickListener { view ->
                    if (view.isSelected) {
                        removeManager(author, position)
                    } else {
                        confirmAddManager(author, position)
                    }
                }

                bindProfileImage(viewHolder, author.profileUrl)
            }

            return view
        }

        /**
         * Returns the backing list itself, which is the same list the view model supplied.
         */
        fun getItems(): List<Author> {
            return items
        }

        /**
         * 의사를 물어본다
         * @param author
         * @param position
         */
        private fun confirmAddManager(author: Author, position: Int) {
            // The limit is checked before the dialog opens; at the maximum only a toast shows and
            // no server call is made.
            if (viewModel.isMaxSelected()) {
                ToastUtil.showToast(R.string.common_select_max_guide)
                return
            }

            val dialog = ConfirmDialog(
                context, null,
                this@AddManagerActivity.getString(R.string.live_regist_manager_q), true
            )
            dialog.setButtonTexts()
            dialog.setOnConfirm {
                dialog.dismiss()
                addManager(
                    author,
                    position
                )
            }
            dialog.setOnCancel { dialog.dismiss() }
            dialog.show()
        }

        /**
         * 액션
         * @param author
         * @param position
         */
        private fun addManager(author: Author, position: Int) {
            // The row moves to the top and records its old index in managerPrevIndex for
            // removeManager; e.g. registering the row at 4 moves it to 0 with managerPrevIndex 4.
            viewModel.registerManager(author.id) {
                // 성공적으로 api 처리가 되면 화면 업데이트 처리
                items.removeAt(position)
                items.add(0, author)
                author.managerPrevIndex = position
                viewModel.addManager(author)
                notifyDataSetChanged()
                updateManagerCount()
                binding.tvEmpty.visibility = View.GONE
            }
        }

        /**
         * 액션
         * @param author
         * @param position
         */
        private fun removeManager(author: Author, position: Int) {
            // The author is put back at managerPrevIndex; e.g. an author at 0 with a previous
            // index of 4 is removed and reinserted at 4, and the rows in between shift up by one.
            viewModel.unregisterManager(author.id) {
                // 성공적으로 api 처리가 되면 화면 업데이트 처리
                items.removeAt(position)
                items.add(author.managerPrevIndex, author)
                viewModel.removeManager(author.id)
                updateManagerCount()
                updateEmptyState()
                notifyDataSetChanged()
            }
        }

        private fun bindProfileImage(
            viewHolder: ViewHolder,
            profileUrl: String
        ) {
            //프로필 화면 설정
            ImageLoader.loadCircleDefault(
                glide, viewHolder.profileImage, profileUrl, avatarSize,
            )
        }
    }

    override fun onBackPressed() {
        // 백버튼 누를시 결과를 되돌리자
        returnManagers()
        // The result is set before super runs, so the caller receives the current managers.
        super.onBackPressed()
    }

    /**
     * 고정매니저 업데이트
     */
    private fun updateManagerCount() {
        // The label counts the fixed-manager map and is hidden when it is empty; e.g. two managers
        // give the label text followed by "(2)".
        val managers = viewModel.getFixedManagerMap()
        binding.tvManagerCount.visibility = if (managers.isEmpty()) View.GONE else View.VISIBLE
        binding.tvManagerCount.text = (getString(R.string.live_fixed_manager) + "(" + managers.size + ")")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home button returns the same result as the back button.
            android.R.id.home -> {
                returnManagers()
                finish()
                return true
            }
            else -> {}
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // The view model is torn down before the activity finishes destroying.
        viewModel.destroy()
        super.onDestroy()
    }

    private fun returnManagers() {
        val resultIntent = Intent()
        // Uses the same "managers" key that onCreate reads, copying the view model's managers into
        // an ArrayList of Parcelable.
        resultIntent.putParcelableArrayListExtra("managers", ArrayList<Parcelable>(viewModel.getManagers()))
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    private fun updateEmptyState() {
        // Shows the empty text only when there are no fixed managers and no listed users; this
        // method never hides the label, and its callers do that.
        if (viewModel.getFixedManagerMap().isEmpty() && viewModel.getUserList().isEmpty()) {
            binding.tvEmpty.visibility = View.VISIBLE
            binding.tvEmpty.setText(R.string.live_empty_fixed_manager)
        }
    }
}
