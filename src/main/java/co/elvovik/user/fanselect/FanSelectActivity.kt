/*
 * Shows the user's fans in a list and lets the user pick them one by one, all at once through a
 * header, or through a search screen, then returns the choice as an activity result. The activity
 * is the MVP view. Taps and search results go to FanSelectPresenter, which the activity asks for
 * selection state, counts and chosen ids. The presenter calls back through FanSelectContract.View
 * so the activity refreshes rows, the select-all state, the title count and the OK button. A
 * live_id extra switches to live invitation, which drops the select-all header and the title row's
 * fan count.
 */
package co.elvovik.user.fanselect

import android.app.Activity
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
import co.elvovik.AppContextProvider
import co.elvovik.R
import co.elvovik.domain.models.Author
import co.elvovik.user.fanselect.search.FollowerSearchActivity
import com.bumptech.glide.RequestManager
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SelectFollowerActivityBinding
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import rx.RxSchedulers
import account.manager.LiveInteractor
import account.manager.UserRelationRepository
import app.util.AnimationUtils2
import app.util.ImageLoader

/**
 * Lets the user pick fans and returns them as a result: SELECT_ALL is always set, and SELECT_IDS
 * is added when not everything is selected or when the fans are invited to a live.
 */
@AndroidEntryPoint
@Suppress("TooManyFunctions")
class FanSelectActivity : Hilt_FanSelectActivity(), FanSelectContract.View {
    private lateinit var binding: SelectFollowerActivityBinding

    @Inject
    lateinit var userUsecase: UserRelationRepository

    @Inject
    lateinit var liveUsecase: LiveInteractor

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    /**
     * Created in initView, so every list refresh below relies on onCreate having run initView
     * first.
     */
    lateinit var adapter: UserAdapter

    private val presenter by lazy {
        FanSelectPresenter(
            this, userUsecase, liveUsecase, rxSchedulers, disposable
        )
    }
    /**
     * Select-all control from the list header. It stays null when a live_id is given, so each
     * selectAll?. update is then skipped.
     */
    private var selectAll: View? = null

    /**
     * Backing list handed to UserAdapter. Index 0 is the title row added in initView, and fans are
     * appended after it. getItemViewType and isEnabled index this list directly, so it must stay
     * the adapter's own list.
     */
    private val listItems = ArrayList<UserListItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SelectFollowerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initTitleToolbar(binding.toolbar)
        binding.toolbar.setNavigationIcon(R.drawable.ic_close_gray80_nor)

        initView()
        // Runs after initView so the adapter and title row exist before any presenter callback
        // fills the list.
        presenter.init(intent.getIntExtra("live_id", INVALID_ID))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)

        menuInflater.inflate(R.menu.menu_follower_select, menu)
        return true
    }

    override fun onDestroy() {
        // Lets the presenter stop its work before the activity is torn down.
        presenter.unsubscribe()
        super.onDestroy()
    }

    private fun initView() {
        val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The select-all header exists only for plain fan selection, not for a live invitation.
        if (getLiveId() == INVALID_ID) {
            val headerView = layoutInflater.inflate(R.layout.list_follower_select_header_item, binding.listUsers, false)
            selectAll = headerView.findViewById(R.id.cl_select_all)
            selectAll?.setOnClickListener { onClickSelectAll() }
            // Added as not selectable, so it reacts only to its own click listener. It also raises
            // headerViewsCount, which the row click offset subtracts: with the header, the first
            // fan is ListView position 2, and 2 - 1 - 1 = 0.
            binding.listUsers.addHeaderView(headerView, null, false)
        }

        adapter = UserAdapter(this@FanSelectActivity, R.layout.list_follower_select_item, AppContextProvider.with(this@FanSelectActivity), listItems)
        binding.listUsers.adapter = adapter
        // index among fans: skip the header views and the title row
        binding.listUsers.setOnItemClickListener { _, _, position, _ -> presenter.selectedFan(position - binding.listUsers.headerViewsCount - 1) }

        // Disabled until updateView sees a usable selection.
        binding.buttonOk.isEnabled = false
        binding.buttonOk.setOnClickListener { presenter.finishSelect() }
        // The title row at index 0 is the reason for the extra "- 1" in the row click offset.
        listItems.add(UserListItem(R.string.common_follower))
        adapter.notifyDataSetChanged()
    }

    private fun isEmptyFan(): Boolean = presenter.getFanCount() <= 0

    override fun showProgress() {
        binding.progressLoading.visibility = View.VISIBLE
        // Made visible first so the fade-in animation has something to show.
        AnimationUtils2.fadeInThenShow(binding.progressLoading, View.VISIBLE)
    }

    override fun hideProgress() {
        // INVISIBLE rather than GONE keeps the layout from shifting.
        AnimationUtils2.fadeOutThenHide(binding.progressLoading, View.INVISIBLE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == RES_SEARCH_USERS) {
            if (resultCode == Activity.RESULT_OK) {
                val userIds = data?.getIntegerArrayListExtra(SELECT_IDS)
                // A missing or empty id list, for example when the search picked nobody, changes
                // nothing.
                if (!userIds.isNullOrEmpty()) {
                    presenter.addSearchFans(userIds)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_search) {
            searchFollowerMember()
        }
        // Still passes the item to super, including the search action.
        return super.onOptionsItemSelected(item)
    }

    private fun onClickSelectAll() {
        presenter.toggleAllSelect()
    }

    private fun searchFollowerMember() {
        startActivityForResult(Intent(this, FollowerSearchActivity::class.java), RES_SEARCH_USERS)
        overridePendingTransition(R.animator.slide_push_right_in, R.animator.slide_push_hold)
    }

    private fun updateListItem(userList: List<Author>) {
        // An empty batch leaves the list, the title and the OK button untouched.
        if (userList.isEmpty()) return
        listItems.addAll(userList.map { user -> UserListItem(user) })
        adapter.notifyDataSetChanged()
        updateView()
    }

    private fun updateSelectAll() {
        selectAll?.isSelected = presenter.isAllSelectedUser()
    }

    private fun updateView() {
        val title = getString(R.string.live_title_fan)
        // With no fans, OK depends only on the presenter's all-selected flag. With fans, the title
        // shows the selected count, for example "title (3)", and OK is enabled once at least one
        // fan is picked.
        if (isEmptyFan()) {
            binding.titleText.text = title
            binding.buttonOk.isEnabled = presenter.isAllSelected()
        } else {
            val selectedUserCount = presenter.getSelectedUserCount()
            binding.titleText.text = "$title ($selectedUserCount)"
            binding.buttonOk.isEnabled = selectedUserCount > 0
        }
    }

    /**
     * Read from the intent on each call; INVALID_ID (-1) when the extra is absent.
     */
    fun getLiveId() = intent.getIntExtra("live_id", INVALID_ID)

    override fun onFansLoaded(fans: List<Author>) {
        updateListItem(fans)
    }

    override fun onSelectedFan() {
        updateSelectAll()
        adapter.notifyDataSetChanged()
        updateView()
    }

    override fun onFinishSelected() {
        val resultIntent = Intent()
        resultIntent.putExtra(SELECT_ALL, presenter.isAllSelected())
        // Receivers must read a missing SELECT_IDS as "all selected" when SELECT_ALL is true. A live's
        // invitation (live_id given) reads only SELECT_IDS, so it gets them even when all are picked.
        if (!presenter.isAllSelected() || getLiveId() != INVALID_ID) {
            resultIntent.putExtra(SELECT_IDS, presenter.getSelectedIds())
        }

        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun selectSearchedResult() {
        updateSelectAll()
        adapter.notifyDataSetChanged()
        updateView()
    }

    override fun updateAllSelected() {
        // Sets the header state directly instead of asking the presenter, as updateSelectAll does.
        selectAll?.isSelected = true
        adapter.notifyDataSetChanged()
        updateView()
    }

    override fun updateDeselected() {
        selectAll?.isSelected = false
        adapter.notifyDataSetChanged()
        updateView()
    }

    inner class UserAdapter(
        context: Context,
        var resource: Int,
        val glide: RequestManager,
        items: List<UserListItem>
    ) : ArrayAdapter<UserListItem>(context, resource, items) {
        var inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        /**
         * Looked up once, on the first image load.
         */
        val imageWidth by lazy {
            resources.getDimensionPixelSize(R.dimen.spoon_list_profile_icon_size)
        }

        override fun getItemViewType(position: Int): Int {
            // Title rows carry a string resource in title, and fan rows carry -1. So the title row
            // is type 0 and every fan row is type 1.
            return if (listItems[position].title != -1) 0 else 1
        }

        /**
         * With two types, ListView only reuses a convertView of the same type, so a recycled
         * type-1 row always carries its ViewHolder tag.
         */
        override fun getViewTypeCount(): Int = 2

        /**
         * Title rows ignore taps, so only fan rows reach the click listener.
         */
        override fun isEnabled(position: Int): Boolean = listItems[position].title == -1

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val viewType = getItemViewType(position)

            val rowView: View = convertView ?: run {
                if (viewType == 0) {
                    inflater.inflate(R.layout.list_title_item, parent, false)
                } else {
                    inflater.inflate(resource, parent, false).also {
                        it.tag = ViewHolder(it)
                    }
                }
            }
            // A null item gets the inflated view back unbound.
            val item = getItem(position) ?: return rowView
            if (viewType == 0) {
                val followerCount = presenter.getFanCount()
                // For plain selection with fans loaded, the title shows the total, for example
                // "Followers (12)". For a live invitation, or before any fan is counted, it shows
                // the bare string.
                if (getLiveId() == INVALID_ID && followerCount > 0) {
                    rowView.findViewById<TextView>(R.id.tv_title).text = "${getString(item.title)} ($followerCount)"
                } else {
                    rowView.findViewById<TextView>(R.id.tv_title).text = getString(item.title)
                }
            } else {
                val viewHolder = rowView.tag as ViewHolder
                val user = item.user ?: return rowView
                viewHolder.tvUserName?.text = user.nickname
                // The on-air label appears only for fans whose currentLive is set.
                viewHolder.tvOnAir?.visibility = if (user.currentLive != null) View.VISIBLE else View.GONE
                updateProfileImage(viewHolder, user.profileUrl)
                viewHolder.ivSelected?.isSelected = presenter.isSelectedFan(user.id)
            }

            return rowView
        }

        fun updateProfileImage(viewHolder: ViewHolder, path: String?) {
            ImageLoader.loadCircleDefault(
                glide, viewHolder.ivUserImage, path, imageWidth,
                R.drawable.profile_no_img_90
            )
        }
    }

    /**
     * Holds a fan row's views, looked up once at inflation. Each is nullable because findViewById
     * returns null when the layout lacks that id.
     */
    class ViewHolder(view: View) {
        var ivUserImage: ImageView? = view.findViewById(R.id.iv_user_image)
        var ivSelected: ImageView? = view.findViewById(R.id.iv_selected)
        var tvUserName: TextView? = view.findViewById(R.id.tv_user_name)
        var tvOnAir: TextView? = view.findViewById(R.id.tv_on_air)
    }

    companion object {
        const val SELECT_ALL = "select_all"
        const val SELECT_IDS = "select_ids"
        const val INVALID_ID = -1
        /**
         * Request code that onActivityResult matches to accept the search screen's SELECT_IDS.
         */
        private const val RES_SEARCH_USERS = 200

        /**
         * Same numbers as the view types that getItemViewType returns for title and fan rows.
         */
        const val TITLE = 0
        const val CONTENTS = 1
    }
}
