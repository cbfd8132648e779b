/*
 * Operations a lifecycle-aware quick message screen exposes: showing fresh or cached items, saving
 * with a success callback, and reporting selection, changes and removals.
 */
package co.elvovik.live.quickmessage

import core.coroutine.Lifecycle
import co.elvovik.core.model.live.ItemQuickMessage

interface QuickMessageView : Lifecycle {

    fun showItems(items: List<ItemQuickMessage>)

    fun showCachedItems(items: List<ItemQuickMessage>)

    fun saveItems(items: List<ItemQuickMessage>, onSuccess: () -> Unit)

    fun getSelectedPosition(): Int

    fun onItemChanged(position: Int, count: Int)

    fun onItemRemoved(position: Int)
}
