/*
 * Shows the settings menu as a list and sends each tapped item, identified by its title string
 * resource, to a dialog, another screen or a web page. The menu items come from
 * SettingsMenuPresenter, which is created lazily on first use; the activity implements
 * SettingsView so the presenter can call back for toasts and for closing. A server or region
 * change is written into preferences and reported through the "change_server" extra, which finish
 * copies from this activity's own intent into the result. One CompositeDisposable holds the
 * event-bus and profile subscriptions. In onDestroy the presenter unsubscribes first, and then
 * that container is disposed.
 */
package co.elvovik.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.annotation.StringRes
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import co.elvovik.R
import co.elvovik.core.model.server.ServerType
import co.elvovik.domain.models.LiveItem
import co.elvovik.live.LiveConfig
import co.elvovik.live.LiveSettingsActivity
import co.elvovik.live.LiveStarter
import co.elvovik.login.LoginManager
import co.elvovik.server.SpoonServerService
import co.elvovik.settings.account.AccountSettingActivity
import co.elvovik.settings.alarm.AlarmSettingsActivity
import co.elvovik.settings.badge.BadgeRequestActivity
import co.elvovik.settings.laboratory.LaboratoryActivity
import co.elvovik.settings.sub.SubSettingsActivity
import co.elvovik.user.UserCertification
import co.elvovik.user.blockusers.BlockUsersActivity
import co.elvovik.webview.internal.SpoonWebViewActivity
import co.elvovik.webview.internal.copyright.CopyrightWebViewActivity
import app.local.CountryManager
import app.local.Region
import app.databinding.ActivitySettingsBinding
import app.dialog.ConfirmDialog
import app.dialog.ServerSelectDialog
import app.events.EventBus
import app.experiments.ExperimentManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import account.manager.AuthManager
import account.manager.ServerUrls
import account.manager.UserRelationRepository
import app.api.ServerConfig2 as SpoonServerRepo
import rx.RxSchedulers
import app.settings.MenuPresenter
import app.settings.SettingsMenuPresenter
import app.settings.SettingsView
import toast.toastMessage
import toast.toastResource
import app.util.AppLogTracker
import app.util.SupportUtils as NavigatorHelper
import app.util.createIntent as intentFor

/**
 * 설정 화면
 */
class SettingsActivity : SettingsActivityBase(), SettingsView {

    companion object

    private lateinit var binding: ActivitySettingsBinding

    @Inject
    lateinit var rxEventBus: EventBus

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var getExperiments: ExperimentManager

    @Inject
    lateinit var sLogTracker: AppLogTracker

    @Inject
    lateinit var spoonServerService: SpoonServerService

    @Inject
    lateinit var userUseCase: UserRelationRepository

    @Inject
    lateinit var spoonSettings: SettingsPrefs

    @Inject
    lateinit var spoonServerRepo: SpoonServerRepo

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    /**
     * When a child screen started through this launcher (account management, or the service-rule
     * and version sub settings) returns RESULT_OK, this screen closes too. Any other result code
     * is ignored.
     */
    private val activityResultLauncher = registerForActivityResult(StartActivityForResult()) {
        when (it.resultCode) {
            Activity.RESULT_OK -> close()
        }
    }

    /**
     * The presenter is built on the first getPresenter call, so the injected fields it receives
     * must already be set by then. It is given the same disposable container the activity uses.
     */
    private val presenterLazy = lazy {
        SettingsMenuPresenter(
            this,
            authManager,
            getExperiments,
            sLogTracker,
            CountryManager.instance,
            disposable
        )
    }

    /**
     * If isActive is false, the rebuild is skipped, so bus events that arrive while the screen is
     * inactive leave the list unchanged.
     */
    private fun reloadSettingsList() {
        if (!isActive) return

        setupList()
    }

    /**
     * Maps the dialog's region index to a Region and falls back to the device's current country
     * when the index has no match. It then switches the server for the stored server type and that
     * region.
     */
    private fun updateServerRegion(index: Int) {
        var region = Region.fromIndex(index)
        if (region == null) region = CountryManager.instance.country
        spoonServerRepo.changeServer(spoonSettings.getServerType(), region)
    }

    /**
     * Only the confirm button triggers the presenter's logout, after which the dialog is
     * dismissed.
     */
    private fun showLogoutDialog() {
        val title = getString(R.string.common_logout)
        val msg = getString(R.string.popup_logout_q)

        val dialog = ConfirmDialog(this, title, msg)
        dialog.setOnConfirmListener {
            getPresenter().logout()
            dialog.dismiss()
        }
        dialog.setPositiveText(R.string.common_yes)
        dialog.setNegativeText(R.string.common_no)
        dialog.show()
    }

    /**
     * 서버 변경.
     *
     * @param type: 타겟 서버 환경
     */
    private fun changeServerType(type: ServerType) {
        // When the user is logged in, the new type is stored and the screen finished only if
        // logoutAndNotify returns true. Otherwise this branch neither saves nor finishes.
        if (authManager.isLoggedIn) {
            if (LoginManager.logoutAndNotify()) {
                spoonSettings.setInt("key_server_type", type.index)
                // Resets the live public URL to its default along with the server switch.
                LiveConfig.getInstance().publicUrl = LiveConfig.getDefaultPublicUrl()
                // Sets the flag on this activity's own intent; finish reads it back to build the
                // result.
                intent.putExtra("change_server", true)
                finish()
            }
        } else {
            spoonSettings.setInt("key_server_type", type.index)
            intent.putExtra("change_server", true)
            finish()
        }
        LoginManager.logout()
    }

    /**
     * 서버 변경 Dialog
     */
    private fun showServerChangeDialog() {
        // Returns without showing the dialog when NavigatorHelper.isBlocked is true for this
        // activity.
        if (NavigatorHelper.isBlocked(this)) return

        val dialog = ServerSelectDialog(this)
        dialog.setOnConfirmListener {
            // Any choice other than PROD counts as a test server. The region index is stored as
            // chosen, and setupList reads it back later.
            spoonSettings.setBoolean("key_test_server", dialog.getSelectedServer() != ServerType.PROD)
            spoonSettings.setInt("key_test_region", dialog.getSelectedRegionIndex())
            // changeServerType runs first and may already call finish. Even then, the region
            // update, sign-out and final finish below still run inside this listener.
            changeServerType(dialog.getSelectedServer())
            updateServerRegion(dialog.getSelectedRegionIndex())
            authManager.signOut()
            dialog.dismiss()
            finish()
        }
        dialog.show()
    }

    private fun getPresenter(): MenuPresenter {
        return presenterLazy.value
    }

    /**
     * 메뉴 리스트 설정
     */
    private fun setupList() {
        // 메뉴 설정
        val list = getPresenter().getVisibleItems()
        // Reads the test region stored by the server dialog, using -1 when none was stored. The
        // result may be null and is passed to the adapter as it is.
        val region = Region.fromIndex(spoonSettings.getInt2("key_test_region", -1))
        binding.rvList.layoutManager = LinearLayoutManager(this)
        // The adapter reports each click with the tapped item's title resource id, and
        // itemClickListener dispatches on that id.
        binding.rvList.adapter = SettingsAdapter(region, list, ::itemClickListener)

        // 메뉴 디바이더 설정
        val decoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        this.getDrawable(R.drawable.rect_gray20)?.let { decoration.setDrawable(it) }
        // setupList runs again on reload and after a country change, so old decorations are
        // removed first. Without this, each call would add another divider.
        while (binding.rvList.itemDecorationCount > 0) binding.rvList.removeItemDecorationAt(0)
        binding.rvList.addItemDecoration(decoration)
    }

    /**
     * 메뉴 클릭 처리
     *
     * @param resId: 메뉴 타이틀
     */
    private fun itemClickListener(@StringRes resId: Int) {
        // Resource ids not listed here do nothing.
        when (resId) {
            R.string.common_logout -> {
                // While a live session is already running, logout is refused with a toast.
                if (LiveStarter.isAlreadyInLive()) {
                    toastMessage(this, getString(R.string.profile_not_supported_during_live_playback))
                } else {
                    showLogoutDialog()
                }
            }
            R.string.common_account_manage -> activityResultLauncher.launch(intentFor(this, AccountSettingActivity::class.java))
            R.string.change_server -> showServerChangeDialog()
            R.string.notification_settings_title -> {
                // Notification settings need a signed-in user. Otherwise the login screen is
                // opened for a result.
                if (authManager.isLoggedIn) startActivity(intentFor(this, AlarmSettingsActivity::class.java)) else LoginManager.openLoginActivityForResult(this)
            }
            R.string.profile_block_title -> startActivity(Intent(this, BlockUsersActivity::class.java))
            R.string.menu_music_report -> {
                val serverType = spoonSettings.getServerType()
                val countryCode = CountryManager.instance.countryCode
                val url = ServerUrls.getMusicCopyrightUrl(serverType, countryCode, authManager.getBearerToken())

                val intent = Intent(this@SettingsActivity, CopyrightWebViewActivity::class.java)
                intent.putExtra("INTENT_EXTRA_TITLE", getString(R.string.menu_music_report))
                intent.putExtra("INTENT_EXTRA_URL", url)
                startActivity(intent)
            }
            R.string.menu_adult_auth -> UserCertification.certifyAdult(this)
            // Both items open the same sub settings screen and pass the tapped resource id under
            // the "setting" extra.
            R.string.menu_service_rule, R.string.menu_version -> activityResultLauncher.launch(intentFor(this, SubSettingsActivity::class.java, "setting" to resId))
            R.string.settings_account_request_verified -> startActivity(intentFor(this, BadgeRequestActivity::class.java))
            // Uses request code 5; onActivityResult handles that code by rebuilding the list and
            // closing.
            R.string.settings_change_country -> startActivityForResult(Intent(this, NationSelectActivity::class.java), 5)
            R.string.settings_complaints -> {
                val serverType = spoonSettings.getServerType()
                val centerUrl = ServerUrls.getCareCenterUrl(serverType)

                val intent = Intent(this, SpoonWebViewActivity::class.java)
                intent.putExtra("INTENT_EXTRA_TITLE", getString(R.string.settings_complaints))
                intent.putExtra("INTENT_EXTRA_URL", centerUrl)
                startActivity(intent)
            }
            R.string.settings_laboratory -> startActivity(Intent(this, LaboratoryActivity::class.java))
            R.string.test_lab -> startActivity(intentFor(this, TestLabActivity::class.java))
            R.string.live_setting -> openLiveSettings()
        }
    }

    /**
     * 라이브 설정화면으로 이동
     */
    private fun openLiveSettings() {
        startActivity(intentFor(this, LiveSettingsActivity::class.java))
    }

    /**
     * Fetches the profile on the io scheduler and stores it in LoginManager; a failed fetch has no
     * effect. The list is rebuilt at once, without waiting for the fetch.
     */
    private fun loadProfile() {
        userUseCase.getProfile(authManager.getUserId())
            .subscribeOn(rxSchedulers.io())
            .subscribe({ profile ->
                LoginManager.setProfile(profile)
            }, {
            }).addTo(disposable)

        setupList()
    }

    override fun close() {
        finish()
    }

    /**
     * Each finish call returns RESULT_OK with the change_server flag, which is false unless a
     * server switch set it, and plays the slide-out animation.
     */
    override fun finish() {
        val isChangeServer = intent.getBooleanExtra("change_server", false)
        val data = Intent().putExtra("change_server", isChangeServer)

        setResult(Activity.RESULT_OK, data)
        super.finish()
        overridePendingTransition(R.animator.slide_push_right_out, R.animator.slide_push_hold)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For an OK result on request 6523 with certify_adult set to true, a parcelled LiveItem is
        // joined if present. Otherwise a live_id other than -1 is joined. In either case the
        // profile is reloaded afterwards.
        if (requestCode == 6523 && resultCode == RESULT_OK) {
            if (data?.getBooleanExtra("certify_adult", false) == true) {
                val liveItem = data.getParcelableExtra<LiveItem>("live_item")
                if (liveItem != null) {
                    LiveStarter.subscribeToLive(this, liveItem)
                } else {
                    data.getIntExtra("live_id", -1).let { liveId ->
                        if (liveId != -1) {
                            LiveStarter.subscribeToLiveById(this@SettingsActivity, liveId)
                        }
                    }
                }
                loadProfile()
            }
        }

        // Result of the country selection started with request code 5.
        if (resultCode == RESULT_OK && requestCode == 5) {
            setupList() //나라설정 변경
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 이벤트 초기화
        binding.ibBack.setOnClickListener {
            finish()
        }
        setupList()

        // The Google client is connected here, and onStop calls resumeGoogleSession.
        LoginManager.connectGoogleClient(this)

        // Only bus events of type 5 rebuild the list. A ClassCastException or NullPointerException
        // thrown while handling an event is printed, and the subscription continues.
        val blockUpdateEventDisposable = rxEventBus.subject.subscribe {
            try {
                if (it.eventType == 5) {
                    reloadSettingsList()
                }
            } catch (ex: ClassCastException) {
                ex.printStackTrace()
            } catch (ex: NullPointerException) {
                ex.printStackTrace()
            }
        }
        disposable.add(blockUpdateEventDisposable)
    }

    override fun onDestroy() {
        // The presenter unsubscribes before the shared disposable is disposed.
        getPresenter().unsubscribe()
        disposable.dispose()
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        LoginManager.resumeGoogleSession()
    }

    override fun showToast(resId: Int) {
        toastResource(this, resId)
    }
}
