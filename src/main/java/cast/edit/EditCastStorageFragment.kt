/*
 * Hosts the cast-storage edit screen in a Compose view inside a fragment and reports the edit back
 * to whoever opened it. The show extension puts the CastStorage into the arguments and adds the
 * fragment over the activity content with a back-stack entry. When the screen closes, the title
 * and casts go out as a fragment result, then the activity handles back. Toasts from the view
 * model are shown while the view is started.
 */
package cast.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import co.elvovik.R
import co.elvovik.core.model.cast.CastStorage
import co.elvovik.ui.cast.storage.edit.EditCastStorageViewModel
import theme.AppTheme
import theme.appColors

class EditCastStorageFragment : EditCastStorageBaseFragment() {
  /**
   * Scoped to the fragment, not its view, so the same instance survives view recreation.
   */
  private val viewModel: EditCastStorageViewModel by viewModels()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View =
    ComposeView(requireContext()).apply {
      setContent {
        // Host the edit screen in the app theme; on close, publish the edited title and casts as the fragment result.
        AppTheme(appColors()) {
          EditCastStorageScreen(
            vm = viewModel,
              onBackPressed = { title, casts ->
                  if (title != null && casts != null) {
                      // Sent only when both title and casts are non-null, so a listener never gets
                      // a half-filled bundle. Back handling runs in either case.
                      this@EditCastStorageFragment.setFragmentResult(
                          "EditCastStorageFragment", bundleOf("key_title" to title, "key_casts" to casts)
                      )
                  }

                  activity?.onBackPressed()
              },
          )
        }
      }
    }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The view model's toasts (a failed load, page or save) show while the view is started.
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
      // launchWhenStarted pauses this collection below STARTED and cancels it when the view is
      // destroyed, so requireContext is valid here.
      viewModel.toastMessage.collect { it.show(requireContext()) }
    }
  }

  companion object {
    fun EditCastStorageFragment.show(
        activity: FragmentActivity,
        castStorage: CastStorage,
        enterAnimRes: Int = R.animator.slide_push_right_in,
        exitAnimRes: Int = R.animator.slide_push_hold,
    ) {
      // Replaces any earlier arguments, so call this on a fresh instance before it is added.
      arguments = bundleOf("key_cast_storage" to castStorage)
      // The same enter and exit pair also serves as the pop animations. Because the fragment is
      // added rather than replaced, the screen beneath stays in place. The tag matches both the
      // back-stack name and the result key.
      activity.supportFragmentManager.beginTransaction()
          .setCustomAnimations(enterAnimRes, exitAnimRes, enterAnimRes, exitAnimRes)
          .add(android.R.id.content, this, "EditCastStorageFragment")
          .addToBackStack("EditCastStorageFragment")
          .commit()
    }
  }
}
