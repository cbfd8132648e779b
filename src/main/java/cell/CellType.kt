package cell

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

/**
 * One kind of cell in a sectioned list: it creates its holder and binds it.
 */
interface CellType {

    fun onCreate(parent: ViewGroup): CellViewHolder<ViewDataBinding>

    fun onBind(holder: CellViewHolder<out ViewDataBinding>, item: Any? = null)
}
