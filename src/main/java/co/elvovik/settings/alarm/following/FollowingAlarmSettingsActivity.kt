/*
 * Hosts the per-user alarm settings screen: a master switch for live push and a paged list of
 * followed users whose alarm level can be changed. It acts as the view for a presenter built
 * lazily from its injected fields. It feeds presenter lists into the adapter and asks for more
 * rows when the endless scroll listener fires. Row taps open the user's profile, and level taps
 * open a picker whose chosen position goes back to the presenter.
 */
package co.elvovik.settings.alarm.following

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import co.elvovik.R
import co.elvovik.core.model.http.RespPushUserItem
import co.elvovik.domain.models.Author
import co.elvovik.settings.SettingsPrefs
import co.elvovik.user.UserMgr
import com.bumptech.glide.Glide
import adapters.EndlessScrollListener
import app.api.ServerConfig2
import app.databinding.FollowingAlarmSettingsBinding
import app.push.NotificationLevel
import app.selectlist.SelectDialog
import app.util.AnimationUtils2
import app.util.removeLineBreak
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import rx.RxSchedulers

class FollowingAlarmSettingsActivity : FollowingAlarmSettingsBaseActivity(), FollowingAlarmView {

    @Inject
    lateinit var spoonSettings: SettingsPrefs

    @Inject
    lateinit var spoonServerRepo: ServerConfig2

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    private lateinit var binding: FollowingAlarmSettingsBinding

    /**
     * Lazy, so it reads the injected fields on first use rather than at construction.
     */
    private val presenter by lazy {
        FollowingAlarmPresenterImpl(
            this, spoonSettings, spoonServerRepo, rxSchedulers, disposable
        )
    }

    private val adapter by lazy {
        // The profile icon size from resources, used as the width for every avatar load.
        val size = resources.getDimensionPixelSize(R.dimen.spoon_list_profile_icon_size)
        FollowingAlarmAdapter(Glide.with(this), size, ::showProfile, ::showAlarmTypes)
    }

    private val scrollListener by lazy {
        EndlessScrollListener { presenter.getPushUsersMore() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FollowingAlarmSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        initToolbar(binding.toolbar)
        setTitle(R.string.settings_push_individual_title)

        initView()
    }

    override fun onDestroy() {
        binding.rvFollowings.removeOnScrollListener(scrollListener)
        // The scroll listener is removed first, so a late scroll cannot ask the presenter for more
        // rows during teardown.
        disposable.dispose()
        presenter.unsubscribe()
        super.onDestroy()
    }

    private fun initView() {
        binding.rvFollowings.run {
            itemAnimator = null
            layoutManager = LinearLayoutManager(this@FollowingAlarmSettingsActivity)
            adapter = this@FollowingAlarmSettingsActivity.adapter
            addOnScrollListener(scrollListener)
        }
        binding.alarmFanSwitch.run {
            // The initial state comes from the same stored flag the presenter flips, and defaults
            // to on.
            isChecked = spoonSettings.getBoolean2("key_push_live_noti", true)
            setOnClickListener(::onAlarmToggleClicked)
        }
        updateView()
    }

    /**
     * The presenter flips the stored flag, then updateView reads the switch to either refresh the
     * list or dim it.
     */
    private fun onAlarmToggleClicked(view: View) {
        presenter.toggleLivePush()
        updateView()
    }

    private fun showAlarmTypes(following: RespPushUserItem) {
        val levels = NotificationLevel.values()
        // Gives -1 when no level matches. The dialog's positions follow values() order, which
        // updatePushLevel maps back the same way.
        val selectedIndex = levels.indexOfFirst { it.pushLevel == following.pushLevel }
        SelectDialog(
            context = this,
            title = getString(
                R.string.settings_notification_status_title,
                following.nickname.removeLineBreak()
            ),
            items = levels.map { getString(it.titleResId) },
            defaultSelectedPosition = selectedIndex
        ) {
            presenter.updatePushLevel(following, it)
        }.show()
    }

    private fun showProfile(following: RespPushUserItem) {
        val author = Author(following.id)
            .apply {
                nickname = following.nickname
                profileUrl = following.profileUrl
                isActive = following.isActive
            }
        UserMgr.startProfile(this, author, from = "profile")
    }

    private fun updateView() {
        // When on, the list reloads and the disabled overlay is hidden. When off with rows, the
        // overlay covers them. When off with no rows, nothing changes.
        if (binding.alarmFanSwitch.isChecked) {
            presenter.refresh()
            binding.listDisableView.visibility = View.INVISIBLE
        } else if (adapter.itemCount > 0) {
            binding.listDisableView.visibility = View.VISIBLE
        }
    }

    override fun showLoading() {
        AnimationUtils2.fadeInImmediate(binding.loadingProgress)
    }

    override fun hideLoading() {
        AnimationUtils2.fadeOutThenHide(binding.loadingProgress, View.INVISIBLE)
    }

    /**
     * The list and the empty view are always shown opposite each other.
     */
    override fun showEmpty(empty: Boolean) {
        binding.emptyView.visibility = if (empty) View.VISIBLE else View.GONE
        binding.rvFollowings.visibility = if (empty) View.GONE else View.VISIBLE
    }

    override fun showFollowings(followings: List<RespPushUserItem>) {
        adapter.submitList(followings)
    }
}
