/*
 * A LinearLayoutManager that differs only in onLayoutChildren, where an IndexOutOfBoundsException
 * from the base layout pass ends that pass early under the live-chat log tag.
 */
package co.elvovik.view

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.elvovik.util.AppLogger

class WrapContentLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // An index error during layout is logged instead of crashing
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            AppLogger.log("[APP_LIVE_CHAT]", "RecyclerView IndexOutOfBoundsException")
        }

    }
}
