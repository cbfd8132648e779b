/*
 * Shows one settings sub-screen, picked by a string resource id passed in the "setting" intent
 * extra, which serves as both the title and the key for which layouts are visible. Hilt fills the
 * repository during super.onCreate, which a lazily built presenter then uses to fetch the server
 * version and hand it back through showVersion. The presenter's work is cancelled in onDestroy.
 */
package co.elvovik.settings.sub

import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
import co.elvovik.R
import co.elvovik.settings.OpenSourceActivity
import co.elvovik.settings.WebInfoActivity
import app.local.CountryManager
import app.local.Region
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SubSettingsBinding
import app.api.ServerConfig2 as SpoonServerRepo
import app.util.AppInfo
import app.util.createIntent
import javax.inject.Inject

@AndroidEntryPoint
class SubSettingsActivity : SubSettingsActivityBase(), SubSettingsView {

    @Inject
    lateinit var spoonServerRepo: SpoonServerRepo

    /**
     * Lazy because the repository is lateinit and only set by injection; building the presenter
     * earlier would hit an uninitialized property.
     */
    private val presenter: SubSettingsContract by lazy { SubSettingsPresenter(this, this.spoonServerRepo) }

    private lateinit var binding: SubSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.binding = SubSettingsBinding.inflate(this.layoutInflater)
        this.setContentView(this.binding.root)

        this.binding.toolbar.run {
            this@SubSettingsActivity.setSupportActionBar(this)
            initToolbar(this)
        }

        // A missing extra gives -1, so any value of zero or below skips the title, the section
        // setup and all click listeners, leaving the layout as inflated.
        intent.getIntExtra("setting", -1).run {
            if (this <= 0) return@run

            this@SubSettingsActivity.setTitle(this)
            showSection(this)
        }

        // Runs after showSection, so for the version section the server value arriving later
        // replaces the text from AppInfo in newVersionText, even when it is an empty string.
        this.presenter.getVersion()
    }

    override fun onDestroy() {
        presenter.unsubscribe()
        super.onDestroy()
    }

    override fun showVersion(version: String) {
        binding.newVersionText.text = version
    }

    /**
     * For example, menu_service_rule shows the terms block, plus its extra block when the region
     * is Japan, and hides the version block.
     */
    private fun showSection(menuType: Int) {
        this.binding.versionLayout.isVisible = menuType == R.string.menu_version

        if (menuType == R.string.menu_service_rule) {
            this.binding.termLayout.isVisible = true

            // 일본 서비스의 경우 전자상거래법 및 유의사항 출력.
            if (CountryManager.instance.country == Region.JAPAN) {
                this.binding.termMoreLayout.isVisible = true
            }

        } else {
            this.binding.termLayout.isGone = true
        }

        if (menuType == R.string.menu_version) {
            this.showAppInfo()
        }

        // 이용약관
        this.binding.termText.setOnClickListener {
            this.openTermsPage()
        }

        // 오픈소스 라이센스
        this.binding.licenceText.setOnClickListener {
            this.openOpenSourceLicenses()
        }

        // 일본전자상거래법 에 대한 클릭 이벤트.
        this.binding.ebizRulesLayout.setOnClickListener {
            this.openEbizRules()
        }

        // 환불 정책.
        this.binding.settlementLayout.setOnClickListener {
            this.openSettlementPage()
        }
    }

    /**
     * The region is checked again here, so this does nothing outside Japan even if the layout is
     * tapped.
     */
    private fun openEbizRules() {
        if (CountryManager.instance.country == Region.JAPAN) {
            startActivity(createIntent(this, WebInfoActivity::class.java, "message" to "ebizrules"))
        }
    }

    private fun openOpenSourceLicenses() {
        startActivity(createIntent(this, OpenSourceActivity::class.java))
    }

    private fun openSettlementPage() {
        if (CountryManager.instance.country == Region.JAPAN) {
            startActivity(createIntent(this, WebInfoActivity::class.java, "message" to "settlement"))
        }
    }

    private fun openTermsPage() {
        startActivity(createIntent(this, WebInfoActivity::class.java, "message" to "term"))
    }

    /**
     * Sets both version texts from AppInfo; the new-version text may be overwritten later by
     * showVersion.
     */
    private fun showAppInfo() = binding.run {
        this.currentVersionText.text = AppInfo.getCurrentVersion()
        this.newVersionText.text = AppInfo.getNewVersion()
    }
}
