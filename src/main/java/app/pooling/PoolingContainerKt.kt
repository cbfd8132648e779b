/*
 * Keeps pooling-container state on views in view tags: one tag holds a boolean flag, another a
 * listener holder. Adding and removing a listener both go through getOrCreateListenerHolder, which
 * stores a new holder on first use. isWithinPoolingContainer walks the parent chain for a flagged
 * view.
 */
package app.pooling

import co.elvovik.R
import android.annotation.SuppressLint
import android.view.View
import androidx.core.view.ancestors

@SuppressLint("ExecutorRegistration")
fun View.addPoolingContainerListener(
    listener: PoolingContainerListener
) = getOrCreateListenerHolder().addListener(listener)

private fun View.getOrCreateListenerHolder(): PoolingContainerListenerHolder {
    // Reuses any stored holder, so each view keeps a single holder across all calls.
    val existingHolder = getTag(listenerHolderTagKey) as PoolingContainerListenerHolder?
    return if (existingHolder != null) existingHolder
    else {
        val newHolder = PoolingContainerListenerHolder()
        setTag(listenerHolderTagKey, newHolder)
        newHolder
    }
}

/**
 * An absent or non-Boolean tag counts as false.
 */
fun View.isPoolingContainer() = getTag(isPoolingContainerTagKey) as? Boolean ?: false

/**
 * @return `true` if any ancestor of this view is marked as a pooling container, otherwise `false`.
 */
fun View.isWithinPoolingContainer(): Boolean {
    for (parent in ancestors) {
        // Ancestors that are not Views are skipped.
        if (parent is View && parent.isPoolingContainer()) {
            return true
        }
    }
    return false
}

@SuppressLint("ExecutorRegistration")
fun View.removePoolingContainerListener(
    listener: PoolingContainerListener
) = getOrCreateListenerHolder().removeListener(listener)

private val listenerHolderTagKey = R.id.pooling_container_listener_holder_tag

private val isPoolingContainerTagKey = R.id.is_pooling_container_tag
