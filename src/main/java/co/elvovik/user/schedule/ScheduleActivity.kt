/*
 * Shows a user's live schedules and lets the owner register, edit and delete them. onCreate
 * inflates the layout and sets up the toolbar, then init reads the user id and owner flag from the
 * intent, hands them to the lazily built presenter, and fills the list from the intent or by
 * loading. The presenter reports back through the View methods. Register and edit both start
 * RegisterScheduleActivity with one request code, so an OK result reloads the list. The register
 * button is activated only while the list holds fewer items than the presenter's maximum.
 */
package co.elvovik.user.schedule

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.api.ServerConfig2
import account.manager.AuthManager
import co.elvovik.R
import co.elvovik.adapter.LiveScheduleAdapter
import co.elvovik.core.model.live.schedule.LiveSchedule
import co.elvovik.settings.AppSettings
import co.elvovik.user.schedule.register.RegisterScheduleActivity
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ScheduleBinding
import app.dialog.MessageDialog2
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import rx.RxSchedulers
import toast.showToast

/**
 * Alias for the binding's loading indicator, used by showProgress.
 */
private val ScheduleBinding.progLoading get() = loadingProgress

@AndroidEntryPoint
class ScheduleActivity : Hilt_ScheduleActivity(), ScheduleContract.View {
    companion object {
        const val POSITION = "position"

        const val USER_ID = "user_id"

        const val SCHEDULE = "schedule"

        const val OWNER = "owner"

        const val LIVE_SCHEDULE_ITEM = "live_schedule_item"

        const val LIVE_SCHEDULE_LIST = "live_schedule_list"
        /**
         * Request code shared by the register and edit launches, checked in onActivityResult.
         */
        private const val SCHEDULE_RESULT = 8282
    }

    @Inject lateinit var authManager: AuthManager

    @Inject lateinit var spoonServerRepo: ServerConfig2

    @Inject lateinit var commonSettings: AppSettings

    @Inject lateinit var disposable: CompositeDisposable

    @Inject lateinit var rxSchedulers: RxSchedulers

    private lateinit var binding: ScheduleBinding

    private lateinit var scheduleAdapter: LiveScheduleAdapter

    /**
     * Built on first use, which happens in init; the injected fields it reads are filled during
     * super.onCreate, before init runs.
     */
    internal val presenter: ScheduleContract.Presenter by lazy {
        SchedulePresenter(
            view = this,
            commonSettings = commonSettings,
            spoonServerRepo = spoonServerRepo,
            rxSchedulers = rxSchedulers,
            disposable = disposable,
        )
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SCHEDULE_RESULT && resultCode == RESULT_OK) {
            // Reload schedules after one was registered or edited
            presenter.loadLiveSchedule()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScheduleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar()
        setTitle()
        init()
    }

    override fun onDestroy() {
        showProgress(false)
        presenter.destroy()
        super.onDestroy()
    }

    private fun checkRegisterButton() {
        binding.scheduleRegister.isActivated = isPossibleRegister()
    }

    private fun init() {
        // Missing extras fall back to user id 0 and a non-owner view.
        val userId = intent.getIntExtra(USER_ID, 0)
        val isOwner = intent.getBooleanExtra(OWNER, false)
        // Must run before the adapter is built, since the adapter takes presenter.userId.
        presenter.init(userId, isOwner)

        scheduleAdapter =
            LiveScheduleAdapter(
                ArrayList(),
                authManager = authManager,
                userId = presenter.userId,
                itemSelectListener = this@ScheduleActivity::editLiveSchedule,
                deleteListener = this@ScheduleActivity::deleteLiveSchedule,
            )

        binding.run {
            recyclerView.adapter = scheduleAdapter

            scheduleRegister.run {
                // Non-owners never see the button; the click handler checks ownership and the
                // limit again, so an inactive button does nothing.
                visibility = if (isOwner) View.VISIBLE else View.GONE
                isActivated = isPossibleRegister()
                setOnClickListener {
                    if (isOwner) {
                        if (isPossibleRegister()) {
                            startActivityForResult(
                                Intent(
                                    this@ScheduleActivity,
                                    RegisterScheduleActivity::class.java,
                                ),
                                SCHEDULE_RESULT,
                            )
                        }
                    }
                }
            }
        }

        // A non-empty list passed in the intent is shown directly without a request; otherwise the
        // presenter loads it.
        val scheduleList = intent.getParcelableArrayExtra(LIVE_SCHEDULE_LIST) as? Array<LiveSchedule>
        if (scheduleList != null && scheduleList.isNotEmpty()) {
            scheduleAdapter.updateSchedules(scheduleList.toList())
        } else {
            presenter.loadLiveSchedule()
        }
    }

    /**
     * For example, with a maximum of 5 and 5 items shown, registration is blocked until one is
     * deleted.
     */
    private fun isPossibleRegister(): Boolean = scheduleAdapter.list.size < presenter.scheduleMaxCount

    private fun setTitle() {
        // Clears the default action bar title so only the toolbar's own title view shows text.
        setTitle("")
        binding.toolbarTitle.text = getString(R.string.live_schedule)
    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbar)
        initToolbar(binding.toolbar)
        setCloseBtnIcon(R.drawable.ic_back_nor)
    }

    internal fun deleteLiveSchedule(liveSchedule: LiveSchedule) {
        MessageDialog2(
            context = this,
            title = null,
            message = getString(R.string.live_schedule_delete_q),
            isCancelOn = true,
        ).let { deleteDialog ->
            deleteDialog.setButtonColors()
            // Touches outside do not close the dialog; confirming dismisses it before the
            // presenter deletes the item.
            deleteDialog.setCanceledOnTouchOutside(false)
            deleteDialog.setConfirmAction {
                deleteDialog.dismiss()
                presenter.deleteLiveSchedule(liveSchedule)
            }
            deleteDialog.setOnCancelListener { deleteDialog.dismiss() }
            deleteDialog.show()
        }
    }

    internal fun editLiveSchedule(liveSchedule: LiveSchedule) {
        // Taps on an item do nothing for non-owners; owners open the register screen with the item
        // attached for editing.
        if (presenter.isOwner) {
            val registerActivity = Intent(this, RegisterScheduleActivity::class.java)
            registerActivity.putExtra(LIVE_SCHEDULE_ITEM, liveSchedule)
            startActivityForResult(registerActivity, SCHEDULE_RESULT)
        }
    }

    override fun showProgress(visible: Boolean) {
        binding.progLoading.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showSchedules(scheduleList: List<LiveSchedule>) {
        // The list is made visible again here because showEmpty hides it.
        binding.recyclerView.visibility = View.VISIBLE
        scheduleAdapter.updateSchedules(scheduleList)
        checkRegisterButton()
    }

    override fun showEmpty() {
        binding.recyclerView.visibility = View.GONE
    }

    override fun setNoticeTitle(count: Int) {
        // The string resource receives the count as its format argument.
        binding.noticeText.text = String.format(getString(R.string.live_schedule_notice), count)
    }

    override fun onSuccessDeleteSchedule(liveSchedule: LiveSchedule) {
        // Removing an item may bring the count under the maximum, so the register button is
        // rechecked.
        scheduleAdapter.removeSchedule(liveSchedule)
        checkRegisterButton()
    }

    override fun failDeleteSchedule() {
        showToast(this, R.string.result_failed)
    }
}
