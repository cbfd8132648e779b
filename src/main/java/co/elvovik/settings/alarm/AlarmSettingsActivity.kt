/*
 * Shows the notification settings screen, with five push switches and three rows that open
 * sub-screens. The presenter sets the switch states through the AlarmSettingsView setters. Each
 * user toggle goes back to the presenter, which stores the value and sends it to the server. The
 * presenter is built lazily from the injected fields, and its pending requests are cleared in
 * onDestroy.
 */
package co.elvovik.settings.alarm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.CompoundButton

import javax.inject.Inject

import account.manager.AuthManager
import app.api.ServerConfig2
import app.databinding.AlarmSettingsBinding
import app.local.CountryManager
import app.settings.agreement.MarketingAgreementUseCase
import co.elvovik.R
import co.elvovik.settings.SettingsPrefs
import co.elvovik.settings.alarm.following.FollowingAlarmSettingsActivity
import co.elvovik.settings.alarm.marketing.MarketingAlarmActivity
import co.elvovik.settings.alarm.reply.ReplyAlarmSettingsActivity
import io.reactivex.disposables.CompositeDisposable
import rx.RxSchedulers

class AlarmSettingsActivity : AlarmSettingsBaseActivity(), AlarmSettingsView {

    private lateinit var binding: AlarmSettingsBinding

    @Inject lateinit var authManager: AuthManager
    @Inject lateinit var spoonSettings: SettingsPrefs
    @Inject lateinit var spoonServerRepo: ServerConfig2
    @Inject lateinit var updateMarketingTools: MarketingAgreementUseCase
    @Inject lateinit var rxSchedulers: RxSchedulers
    @Inject lateinit var disposable: CompositeDisposable

    /**
     * Lazy, so the presenter is built on first access in onCreate. The injected lateinit fields
     * must be set by then, or Kotlin throws UninitializedPropertyAccessException. Server calls go
     * through spoonServerRepo.media.
     */
    private val presenter: AlarmSettingsPresenter by lazy {
        AlarmSettingsPresenterImpl(this, authManager, spoonSettings, spoonServerRepo.media, updateMarketingTools, rxSchedulers, disposable)
    }

    // ---- lifecycle ----
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AlarmSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Toolbar
        val toolbar = binding.toolbar
        setSupportActionBar(toolbar)
        initToolbar(toolbar)
        setTitle(R.string.notification_settings_title)

        // This must run before initView. The view setters change isChecked while no listener is
        // attached yet, so restoring the stored values does not call back into the presenter and
        // resend them.
        presenter.loadInitialState(CountryManager.instance.country)
        initView()
    }

    override fun onDestroy() {
        // Clears pending push-setting requests through the presenter, so their callbacks do not
        // outlive the screen.
        presenter.unsubscribe()
        super.onDestroy()
    }

    private fun initView() {
        // 스위치들
        binding.btnAlarmFollow.setOnCheckedChangeListener { btn, on -> onFollowToggled(btn, on) }
        binding.btnAlarmLike.setOnCheckedChangeListener { btn, on -> onLikeOrPresentToggled(btn, on) }
        binding.btnAlarmSubscription.setOnCheckedChangeListener { btn, on -> onSubscriptionToggled(btn, on) }
        binding.btnAlarmLivecallGuest.setOnCheckedChangeListener { btn, on -> onLiveCallToggled(btn, on) }
        binding.btnDirectMsg.setOnCheckedChangeListener { btn, on -> onDirectMessageToggled(btn, on) }

        // 화살표 눌러 하위 화면 이동
        binding.clAlarmReply.setOnClickListener { v -> openReplySettings(v) }
        binding.clAlarmFanBj.setOnClickListener { v -> openFollowingSettings(v) }
        binding.tmMarketing.setOnClickListener { v -> openMarketingSettings(v) }
    }

    // ---- 스위치 핸들러 → Presenter로 위임 ----
    private fun onFollowToggled(button: CompoundButton, isChecked: Boolean) {
        presenter.setFollowPush(isChecked)
    }

    private fun onLikeOrPresentToggled(button: CompoundButton, isChecked: Boolean) {
        presenter.setLikeOrPresentPush(isChecked)
    }

    private fun onSubscriptionToggled(button: CompoundButton, isChecked: Boolean) {
        presenter.setSubscriptionPush(isChecked)
    }

    private fun onLiveCallToggled(button: CompoundButton, isChecked: Boolean) {
        presenter.setLiveCallPush(isChecked)
    }

    private fun onDirectMessageToggled(button: CompoundButton, isChecked: Boolean) {
        presenter.setDirectMessagePush(isChecked)
    }

    // ---- 화살표 → 네비게이션 ----
    private fun openReplySettings(v: android.view.View) = openActivity(ReplyAlarmSettingsActivity::class.java)

    private fun openFollowingSettings(v: android.view.View) = openActivity(FollowingAlarmSettingsActivity::class.java)

    private fun openMarketingSettings(v: android.view.View) {
    // Agreement is null when there is no user item, and every extra then falls back to false. For
    // email, marketingEmail wins over marketing. For example, marketingEmail null and marketing
    // true give email true and push true.
    val agreement = authManager.userItem?.agreement
        val intent = Intent(this, MarketingAlarmActivity::class.java).apply {
            putExtra("email", agreement?.marketingEmail ?: agreement?.marketing ?: false)
            putExtra("push", agreement?.marketing ?: false)
            putExtra("night", agreement?.nightPushAgree ?: false)
        }
        startActivity(intent)
    }

    private fun openActivity(cls: Class<out Activity>) {
        startActivity(Intent(this, cls))
    }

    // ---- AlarmSettingsView 구현: 초기 상태 바인딩 ----
    override fun setFollowEnabled(isEnabled: Boolean) { binding.btnAlarmFollow.isChecked = isEnabled }
    override fun setLikeOrPresentEnabled(isEnabled: Boolean) { binding.btnAlarmLike.isChecked = isEnabled }
    override fun setSubscriptionEnabled(isEnabled: Boolean) { binding.btnAlarmSubscription.isChecked = isEnabled }
    override fun setLiveCallEnabled(isEnabled: Boolean) { binding.btnAlarmLivecallGuest.isChecked = isEnabled }
    override fun setDirectMessageEnabled(isEnabled: Boolean) { binding.btnDirectMsg.isChecked = isEnabled }
}
