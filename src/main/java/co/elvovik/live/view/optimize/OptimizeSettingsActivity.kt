/*
 * Edits live optimization settings received in an intent extra and returns them to the caller.
 * onCreate hands the extra to the presenter, which calls back into showSettingList to build the
 * list. Each switch or slow-mode choice updates both the adapter's row and the presenter. The
 * close button and back both finish with RESULT_OK and presenter.settings under the same extra key
 * the input arrived with.
 */
package co.elvovik.live.view.optimize

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import co.elvovik.R
import co.elvovik.core.model.live.ChatInterval
import co.elvovik.core.model.live.LiveOptimizeSettings
import co.elvovik.core.model.live.OptimizeSetting
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.OptimizeSettingsBinding
import app.dialog.ConfirmDialog4
import app.dialog.ListBottomSheetDialog
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import app.util.SupportUtils as NavigatorHelper
import app.live.optimize.OptimizeSettingsPresenter
import app.live.optimize.OptimizeSettingsPresenterImpl
import app.live.optimize.OptimizeSettingsView
import rx.RxSchedulers
import account.manager.LiveInteractor
import toast.toast

/**
 * Controller for screen "live optimize settings"
 * @see OptimizeSettingsView
 */
@AndroidEntryPoint
class OptimizeSettingsActivity : OptimizeSettingsActivityBase(), OptimizeSettingsView,
    OptimizeSettingsAdapter.SettingListener {

    companion object

    @Inject
    lateinit var liveUsecase: LiveInteractor

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    private lateinit var binding: OptimizeSettingsBinding
    /**
     * Lazy because Hilt fills the injected fields during super.onCreate; building the presenter
     * earlier would read uninitialized lateinit properties.
     */
    private val presenter: OptimizeSettingsPresenter by lazy {
        OptimizeSettingsPresenterImpl(this, liveUsecase, rxSchedulers, disposable)
    }

    /**
     * Assigned only in showSettingList; the switch and range callbacks come from this adapter, so
     * they run after it exists.
     */
    private lateinit var adapter: OptimizeSettingsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OptimizeSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setToolbar()
        bindListeners()

        // UI 생성 요청
        val optimizeSettings =
            intent.getParcelableExtra<LiveOptimizeSettings>("co.elvovik.live.view.optimize.OPTIMIZE_SETTING")
        // If the extra is absent, null is passed to the presenter.
        presenter.loadSettings(optimizeSettings)
    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbar)
        NavigatorHelper.initToolbar(this)
    }

    override fun onDestroy() {
        // RxJava
        presenter.unsubscribe()
        super.onDestroy()
    }

    private fun bindListeners() {
        binding.closeButton.setOnClickListener { onSaveClick(it) }
        binding.infoButton.setOnClickListener { onInfoClick(it) }
    }

    private fun onInfoClick(view: View) {
        // The info button reuses the tooltip path with the fixed key "question", so it is logged
        // like a setting tooltip.
        onSettingDetailsClick("question", R.string.live_optimize_info_title, R.string.live_optimize_info_details)
    }

    /**
     * 닫기 버튼 클릭
     */
    private fun onSaveClick(view: View) {
        // finish the activity
        // cf. onBackPressed() 참조
        finishWithSettings(presenter.settings)
    }

    private fun finishWithSettings(settings: LiveOptimizeSettings?) {
        "[spoon][OptimizeSettingsActivity] terminate - $settings"
        // The result is always RESULT_OK, and the settings may be null if the presenter holds
        // none.
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra("co.elvovik.live.view.optimize.OPTIMIZE_SETTING", settings)
        )
        finish()
    }

    override fun showSettingList(settings: List<OptimizeSetting>) {
        // Defaults to false when the extra is missing and is handed to the adapter along with the
        // rows.
        val overMaxUsers = intent.getBooleanExtra("co.elvovik.live.view.optimize.OVER_MAX_USER", false)
        adapter = OptimizeSettingsAdapter(settings, overMaxUsers, this)

        // 항목 변경 애니메이션 비활성화
        binding.optimizeList.itemAnimator?.apply {
            if (this is SimpleItemAnimator) {
                // With change animations off, a row rebound by updateSetting redraws in place
                // instead of cross-fading.
                supportsChangeAnimations = false
            }
        }

        binding.optimizeList.adapter = adapter
        binding.optimizeList.layoutManager = LinearLayoutManager(this)
    }

    override fun onSwitchChanged(key: String, value: Boolean) {
        // The row is updated first so the list shows the new value, then the presenter records it.
        adapter.updateSetting(key, value)
        presenter.applySetting(key, value)
    }

    override fun onRangeValueChanged(key: String, time: Int) {
        // The dialog preselects the entry matching the current time through ChatInterval.indexOf;
        // nothing is applied unless an entry is picked.
        ListBottomSheetDialog(R.string.live_optimize_slow_mode, ChatInterval.values, ChatInterval.indexOf(time)) { intervalTime ->
            adapter.updateSetting(key, intervalTime)
            presenter.applySetting(key, intervalTime)
        }.show(supportFragmentManager, "slow_mode_selector")
    }

    override fun onSettingDetailsClick(key: String, title: Int, msg: Int) {
        presenter.logTooltip(key)
        ConfirmDialog4(this, getString(title), getString(msg)).show()
    }

    override fun onBackPressed() {
        // Back acts like the close button, so leaving by back also returns the edited settings as
        // a success.
        finishWithSettings(presenter.settings)
    }

    override fun showToast(messageRes: Int) = toast(messageRes)
}
