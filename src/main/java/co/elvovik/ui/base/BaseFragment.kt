/*
 * Base for Compose-based fragments: a subclass supplies the view model, a top bar and the content.
 * onCreateView first hooks the observers, then returns a ComposeView that draws Screen inside the
 * app theme. Screen puts Content below TopBar in a Scaffold and adds a SkeletonDivider while the
 * view model's progress flag is true. The observers show each toast from the view model's flow and
 * open login when the not-authenticated event arrives.
 */
package co.elvovik.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import co.elvovik.login.LoginManager
import theme.AppTheme
import theme.AppTheme as GlobalScreen
import theme.appColors
import app.chip.SkeletonDivider

abstract class BaseFragment<VM : BaseViewModel> : Fragment() {

    protected abstract val viewModel: VM

    @Composable
    protected abstract fun TopBar()

    @Composable
    protected abstract fun Content()

    @Composable
    fun Screen() {
        Scaffold(
            topBar = { TopBar() },
            backgroundColor = AppTheme.colors.background,
        ) {
            // Applying the Scaffold padding keeps the content from sitting under the top bar.
            Column(modifier = Modifier.padding(it)) {
                Content()
            }
            // Reading the MutableState inside composition makes Screen recompose whenever the flag
            // changes.
            if (viewModel.showProgressBar.value) {
                SkeletonDivider()
            }
        }
    }

    protected open fun setupObservers() {
        // Tied to the view lifecycle, so collection pauses while the view is stopped and ends when
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.toastMessage.collect {
                it.show(requireContext())
            }
        }
        viewModel.notAuthenticated.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() != null) {
                LoginManager.openLoginActivity(context)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Subclasses that override setupObservers must call super, or toasts and the login
        // redirect stop working.
        setupObservers()
        return ComposeView(requireContext()).apply {
            setContent {
                GlobalScreen(appColors()) { Screen() }
            }
        }
    }
}
