/*
 * Hosts the marketing alarm settings screen. It seeds three switches from intent extras and
 * forwards user changes to a presenter, which answers through the MarketingView callbacks with
 * agreement dialogs and switch updates. The presenter is built lazily with this activity as its
 * view, and its subscriptions are disposed in onDestroy.
 */
package co.elvovik.settings.alarm.marketing

import account.manager.AuthManager
import android.os.Bundle
import androidx.annotation.StringRes
import app.databinding.ActivityMarketingAlarmBinding
import app.dialog.AgreementDialog
import app.local.CountryManager
import app.settings.agreement.MarketingAgreementUseCase
import co.elvovik.R
import co.elvovik.settings.SettingsPrefs
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import rx.RxSchedulers

class MarketingAlarmActivity : MarketingAlarmBaseActivity(), MarketingView {
    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var spoonSettings: SettingsPrefs

    @Inject
    lateinit var local: CountryManager

    @Inject
    lateinit var updateMarketingTools: MarketingAgreementUseCase

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    private lateinit var binding: ActivityMarketingAlarmBinding

    /**
     * The presenter is built on first access, and authManager.userItem is read only then. The
     * presenter keeps that user snapshot for the rest of its life.
     */
    private val presenter: MarketingPresenter by lazy {
        MarketingPresenterImpl(
            this,
            authManager.userItem,
            spoonSettings,
            local,
            updateMarketingTools,
            rxSchedulers,
            disposable,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMarketingAlarmBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.apply {
            setSupportActionBar(this)
            initToolbar(this)
        }
        setTitle(R.string.settings_push_marketing_title)
        initView()
    }

    override fun onDestroy() {
        // If no switch was ever used, this access first builds the presenter, only so it can
        // dispose the shared CompositeDisposable.
        presenter.unsubscribe()
        super.onDestroy()
    }

    private fun initView() {
        binding.run {
            // Each extra defaults to false when it is absent. The switches are seeded before any
            // listener is attached, so seeding never calls the presenter.
            emailSwitch.setChecked(intent.getBooleanExtra("email", false))
            pushSwitch.setChecked(intent.getBooleanExtra("push", false))
            nightModeSwitch.setChecked(intent.getBooleanExtra("night", false))
            emailSwitch.setOnCheckedChangeListener { _, isChecked ->
                presenter.setEmailAgreement(isChecked)
            }
            // Push and night use click listeners on the inner switch. As a result, the setChecked
            // calls made by setSwitchChecked do not feed back into the presenter. The email switch
            // uses a checked-change listener instead.
            pushSwitch.getSwitch().setOnClickListener {
                presenter.setPushAgreement(
                    pushSwitch.getSwitch().isChecked,
                )
            }
            nightModeSwitch.getSwitch().setOnClickListener {
                presenter.setNightPushAgreement(
                    nightModeSwitch.getSwitch().isChecked,
                )
            }
        }
    }

    override fun showToast(@StringRes stringId: Int) {
        AgreementDialog(this, stringId).show()
    }

    override fun setSwitchChecked(type: String, checked: Boolean) {
        binding.run {
            when (type) {
                "push" -> pushSwitch.setChecked(checked)
                "night" -> nightModeSwitch.setChecked(checked)
                else -> emailSwitch.setChecked(checked)
            }
        }
    }
}
