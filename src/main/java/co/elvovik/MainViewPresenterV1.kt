/*
 * Holds the main screen's view, server settings, menu state and auth manager, and wraps single
 * steps of the main screen as function objects. The plain actions dismiss a dialog and then act,
 * or act and then dismiss. The suspend blocks read the presenter's private fields to drive the
 * view. ListenServiceStatusSuspend moves each received ServerStatus to Dispatchers.Main and shows
 * it through ServerStatusUpdateSuspend. Nothing here keeps state besides the constructor
 * arguments.
 */
package co.elvovik

import android.app.Activity
import co.elvovik.core.model.cast.CastStorage
import co.elvovik.core.model.common.ServerStatus
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.login.LoginManager
import co.elvovik.profile.edit.ProfileEditActivity
import co.elvovik.user.certifyAdult
import co.elvovik.user.startParentAgreement
import app.dialog.ConfirmDialog
import app.dialog.ConfirmDialog as ConfirmDialog2
import app.dialog.MessageDialog2
import ui.base.HomeTab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.createIntent

class MainViewPresenter(
    private val view: MainView,
    private val serverCommonSettings: ServerCommonSettings,
    private val menuState: MenuState,
    private val authManager: AuthManager
) {
    /**
     * Requests the access token with false and LoginStateProvider, whose only job is to return the
     * LoginManager object. DismissAndRetryAction runs this after closing its dialog.
     */
    fun release() {
        authManager.getAccessToken(false, LoginStateProvider)
    }

    /**
     * Decides where a deep-linked cast opens once its storage lookup has finished.
     */
    class CheckStorageSuspend(
        private val wrapper: ResultWrapper<CastStorage>,
        private val presenter: MainViewPresenter,
        private val userId: Int,
        private val castId: Int
    ) : suspend (CoroutineScope) -> Unit {

        override suspend fun invoke(scope: CoroutineScope) {
            // For example, with status 0, a viewer id of 5 and userId 7, the viewer gets profile 7
            // and the private-content toast. With viewer id 7 the dialog opens, tagged "deeplink".
            // Any Failure shows the deleted-content toast.
            when (wrapper) {
                is ResultWrapper.Success -> {
                    // A status other than 1 hides the cast from everyone except its owner. Those
                    // users are sent to the profile instead.
                    if (wrapper.value.status != 1 && presenter.authManager.getUserId() != userId) {
                        presenter.view.openProfile(userId)
                        presenter.view.showToast(R.string.result_private_content)
                    } else {
                        presenter.view.showDialog(userId, castId, "deeplink")
                    }
                }
                is ResultWrapper.Failure -> {
                    presenter.view.showToast(R.string.result_contents_deleted)
                }
            }
        }
    }

    /**
     * Closes the confirm dialog first, then calls release on the presenter.
     */
    class DismissAndRetryAction(
        private val d: ConfirmDialog,
        private val presenter: MainViewPresenter
    ) : () -> Unit {
        override fun invoke() {
            d.dismiss()
            presenter.release()
        }
    }

    /**
     * Opens the profile editor from a confirm dialog.
     */
    class OpenProfileEditAction(
        private val dialog: ConfirmDialog,
        private val activity: Activity
    ) : () -> Unit {
        override fun invoke() {
            dialog.dismiss()
            // The edit result comes back to onActivityResult under request code 1239.
            activity.startActivityForResult(
                activity.createIntent(ProfileEditActivity::class.java),
                1239
            )
            // Must follow startActivityForResult, because the transition applies to the activity
            // that was just started.
            activity.overridePendingTransition(R.animator.slide_push_right_in, R.animator.slide_push_hold)
        }
    }

    /**
     * Use this for callbacks that must do nothing.
     */
    object NoOpAction : () -> Unit {
        override fun invoke() {
            // ignored
        }
    }

    /**
     * Private, so release is its only user.
     */
    private object LoginStateProvider : () -> LoginManager {
        override fun invoke(): LoginManager {
            return LoginManager
        }
    }

    /**
     * Shows the status subject and contents as an alert. The scope argument is unused.
     */
    class ServerStatusUpdateSuspend(
        private val presenter: MainViewPresenter,
        private val status: ServerStatus
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            presenter.view.showAlert(status.subject, status.contents)
        }
    }

    /**
     * Receives one ServerStatus per invocation.
     */
    class ListenServiceStatusSuspend(
        private val presenter: MainViewPresenter
    ) : suspend (ServerStatus) -> Unit {
        override suspend fun invoke(status: ServerStatus) {
            // Status may arrive off the main thread, so the alert is shown on Dispatchers.Main.
            withContext(Dispatchers.Main, ServerStatusUpdateSuspend(presenter, status))
        }
    }

    /**
     * Starts adult certification before the dialog closes, which is the reverse of the order in
     * DismissThenAction.
     */
    class AdultCertifyAction(
        private val activity: Activity,
        private val dialog: ConfirmDialog2
    ) : () -> Unit {
        override fun invoke() {
            activity.certifyAdult()
            dialog.dismiss()
        }
    }

    /**
     * Unlike the other dialog actions, this one has no dialog to dismiss.
     */
    class ParentAgreementAction(
        private val activity: Activity
    ) : () -> Unit {
        override fun invoke() {
            activity.startParentAgreement()
        }
    }

    class DismissThenAction(
        private val dialog: MessageDialog2,
        private val action: () -> Unit
    ) : () -> Unit {
        override fun invoke() {
            // The dialog closes before the wrapped action runs.
            dialog.dismiss()
            action()
        }
    }

    /**
     * Refreshes the view's refreshing flag from the server settings, then selects the LIVE home
     * tab.
     */
    class UpdateServerConfigSuspend(
        private val presenter: MainViewPresenter
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            presenter.view.isRefreshing = presenter.serverCommonSettings.isRefreshEnabled()
            presenter.menuState.selectTab(HomeTab.LIVE)
        }
    }
}
