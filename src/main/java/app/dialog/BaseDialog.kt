/*
 * Provides a dialog frame with no window title, a title text view and a container that subclasses
 * fill with their own layout. The constructor inflates the frame binding and sets it as the
 * content. Subclasses then inflate into contentContainer from their init blocks, which run after
 * this constructor, so the binding already exists by then. The title view stays hidden until
 * setTitle or setMessage fills it, and setTitleStyle picks a text color to suit the given
 * background.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.databinding.DialogElvovikBinding
import app.util.AppLogTracker
import co.elvovik.R
import co.elvovik.SpoonApplication

abstract class BaseDialog : Dialog {
    /**
     * Fetched from the application only on first access.
     */
    val component: AppLogTracker by lazy {
        SpoonApplication.Companion.logManager
    }

    private val binding: DialogElvovikBinding

    constructor(context: Context) : super(context) {
        // Android requires window features to be requested before content is set, so this runs
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogElvovikBinding.inflate(
            getLayoutInflater()
        )
        setContentView(binding.getRoot())
    }

    override fun setTitle(@StringRes resId: Int) {
        binding.titleText.text = context.getText(resId)
        showTitleView()
    }

    fun setTitleStyle(bgColorId: Int) {
        val titleView = binding.titleText
        if (bgColorId == R.color.gray3) {
            titleView.setTextColor(
                ContextCompat.getColor(
                    titleView.getContext(),
                    R.color.gray80
                )
            )
        } else {
            titleView.setTextColor(
                ContextCompat.getColor(
                    titleView.getContext(),
                    R.color.eternal_white
                )
            )
        }
        titleView.setBackgroundColor(
            ContextCompat.getColor(
                titleView.getContext(),
                bgColorId
            )
        )
    }

    fun showFooter() {
        binding.titleLine.visibility = View.VISIBLE
    }

    fun setMessage(message: String?) {
        binding.titleText.text =message ?: ""
        showTitleView()
    }

    private fun showTitleView() {
        binding.titleText.visibility = View.VISIBLE
    }

    protected val contentContainer: ViewGroup
        get() {
            return binding.container
        }

    /** The subclasses inflate their content into this; the same view as contentContainer. */
    protected val parentView: ViewGroup
        get() = contentContainer
}
