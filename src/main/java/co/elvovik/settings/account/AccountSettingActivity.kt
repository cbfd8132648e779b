/*
 * Renders AccountSettingContent inside AppTheme with Compose and reacts to view model events. Four
 * flows are collected: one finishes with RESULT_OK on logout, one shows toast messages, one opens
 * DeactivateDialog, and one passes the form URL to ToastUtil.
 */
package co.elvovik.settings.account

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.dialog.DeactivateDialog
import app.util.ToastUtil
import co.elvovik.R
import kotlinx.coroutines.flow.collect
import theme.AppTheme
import theme.appColors

class AccountSettingActivity : AccountSettingBaseActivity() {
    private val viewModel by viewModels<AccountSettingViewModel>()

    private fun observeLiveData() {
        // Each flow gets its own coroutine because collect suspends. launchWhenStarted pauses
        // collection while the activity is below STARTED.
        lifecycleScope.launchWhenStarted {
            viewModel.getLogoutSignal()
                .collect {
                    // False values are ignored. Only true returns RESULT_OK to the caller and
                    // closes the screen.
                    if (it) {
                        setResult(RESULT_OK)
                        finish()
                    }
                }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.toastMessage.collect { it.show(this@AccountSettingActivity) }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.getShowDialogSignal().collect {
                if (it) {
                    // The callback given to the dialog is what calls deactivateAccount.
                    DeactivateDialog(this@AccountSettingActivity) {
                        viewModel.deactivateAccount()
                    }.show()
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.getFormUrlFlow()
                .collect {
                    ToastUtil.show(
                        this@AccountSettingActivity,
                        getString(R.string.common_detail_information),
                        it
                    )
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme(appColors()) {
                AccountSettingContent(viewModel)
            }
        }
        // Runs in every onCreate, so a recreated activity collects again.
        observeLiveData()
    }
}
