package cell

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.di.ComponentInjector
import co.elvovik.SpoonApplication

/**
 * Holder of one home section (a cell) over its binding. A cell type binds it with [bind] or
 * [onBind]; each default hands the data on to the next hook, so a section overrides whichever one
 * it uses: onBind, bind, bindData, onAttach, start, bindView, initView, attachView, bindViews.
 */
abstract class CellViewHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root) {

    val context: Context
        get() = itemView.context

    /** The app's hand-made component, which sets the cell's injected fields. */
    val component: ComponentInjector
        get() = SpoonApplication.applicationComponent

    open fun onBind(data: Any?) = bind(data)

    open fun bind(item: Any?) = bindData(item)

    open fun bindData(data: Any?) = onAttach(data)

    open fun onAttach(data: Any?) = start(data)

    open fun start(item: Any?) = bindView(item)

    open fun bindView(item: Any?) = initView(item)

    open fun initView(data: Any?) = attachView(data)

    open fun attachView(payload: Any?) = bindViews(payload)

    open fun bindViews(item: Any?) {}

    /** Lets go of the data of [item]. */
    open fun unbind(item: Any?) {}

    /** Releases what the section holds (subscriptions, adapters) when it leaves the list. */
    open fun clear() {}

    open fun onResume() {}

    open fun onPause() {}

    open fun onViewDestroyed() {}
}
