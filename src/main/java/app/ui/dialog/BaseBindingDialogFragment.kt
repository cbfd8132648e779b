/*
 * Base class for bottom sheet dialogs that inflate a data-binding layout chosen by the subclass.
 * onCreateDialog builds the sheet with a peek height of 70% of the screen height and forces it to
 * expanded when it is shown or dragged. onCreateView inflates the binding and, after the first
 * layout, passes subclasses whatever peek height onCreateDialog stored, or 0 if it has not run.
 * Shared services, such as the auth manager, schedulers and a disposable container, are created
 * lazily on first use.
 */
package app.ui.dialog

import account.manager.AuthManager
import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.api.ServerConfig2 as ServerConfig
import app.userlist.sponsor.SubscriptionUpdater
import co.elvovik.SpoonApplication
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.disposables.CompositeDisposable
import api.SpoonApi
import rx.DefaultRxSchedulers
import rx.RxSchedulers

abstract class BaseBindingDialogFragment<BINDING : ViewDataBinding> : AppCompatDialogFragment() {
    /**
     * This is assigned in onCreateDialog, and the drag callback reads it, so it must not be
     * touched before then.
     */
    private lateinit var dialog: BottomSheetDialog
    private var peekHeight = 0
    /**
     * This is assigned in onCreateView; reading it earlier throws.
     */
    lateinit var binding: BINDING

    abstract val layoutId: Int

    private val spoonServerRepo: ServerConfig by lazy {
        SpoonApplication.repository
    }

    val authManager: AuthManager by lazy {
        SpoonApplication.getAuthManager()
    }

    /**
     * Each read asks the repository again for the media API instead of caching it.
     */
    val spoonApiService: SpoonApi
        get() = spoonServerRepo.getMedia()

    private val apiService: SubscriptionUpdater by lazy {
        SubscriptionUpdater(
            authManager,
            spoonServerRepo
        )
    }

    val rxSchedulers: RxSchedulers by lazy {
        DefaultRxSchedulers()
    }

    val disposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = BottomSheetDialog(requireContext(), co.elvovik.R.style.BottomSheetDialogTheme)
        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        // For example, a 2000 pixel tall display gives a peek height of 1400.
        peekHeight = (dm.heightPixels * 0.7).toInt()

        dialog.behavior.apply {
            // The qualified reference is needed because inside apply a bare peekHeight would
            // resolve to the behavior's own property.
            setPeekHeight(this@BaseBindingDialogFragment.peekHeight, true)
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Only the drag state is handled. Starting a drag calls setState with
                    // STATE_EXPANDED, and every other state change is ignored.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        dialog.behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                    }
                }
            })
        }

        // Default bottom sheet options
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog

            // The sheet container is looked up only after the dialog is shown. If it is missing,
            // the defaults are skipped.
            val parentLayout = bottomSheetDialog.findViewById<FrameLayout>(co.elvovik.R.id.design_bottom_sheet)
            parentLayout?.let { view ->
                val behavior = BottomSheetBehavior.from(view)
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                // Skipping the collapsed state means a downward drag from expanded goes straight
                // to hidden, and hideable allows that.
                behavior.setSkipCollapsed(true)
                behavior.setHideable(true)
            }
        }
        return dialog
    }

    /**
     * Called once after the first layout of the binding root with the [peekHeight]
     * (70% of the screen height). Does nothing by default.
     */
    open fun onPeekHeightMeasured(peekHeight: Int) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is not attached to the container here, because the fragment adds the returned
        // root itself.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)

        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                onPeekHeightMeasured(peekHeight)
                // Removing the listener inside its own callback stops the hook from firing again
                // on every later layout pass.
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
