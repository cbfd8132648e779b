package app.dialog

import androidx.databinding.ViewDataBinding
import app.ui.dialog.BaseBindingDialogFragment

/** The category sheet's name for the bound bottom-sheet base. */
typealias TabDialogBindingBase<B> = BaseBindingDialogFragment<B>
