/*
 * Shows a short ranked list of sticker combos in a vertical RecyclerView, with the highest total
 * spoon count first. Callers run setup once to attach the layout manager and adapter, then feed
 * tasks through addTask and removeTask. A combo seen for the first time with a count of at most
 * one is only held in pendingCombos, and later calls add it to combos or re-sort it there. Each
 * change to combos notifies the inner adapter. The adapter reads combos and currentCombo straight
 * from the outer view, so the newest entry plays an entry animation once.
 */
package co.elvovik.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.elvovik.R
import co.elvovik.settings.AppSettings
import co.elvovik.store.StickerComboTask
import co.elvovik.store.model.getThumbnailDrawable
import co.elvovik.store.model.getComboBgDrawable

class ComboView : RecyclerView {
    /**
     * Re-sorted by getTotalSpoonCount, largest first, after every add or move, and only its first
     * three entries are displayed.
     */
    private val combos: ArrayList<StickerComboTask> = ArrayList()
    /**
     * Combos seen once but not yet shown; whether a combo is in this set decides if the next
     * addTask call displays it.
     */
    private val pendingCombos: HashSet<StickerComboTask> = HashSet()
    /**
     * Set by addCombo and cleared when its row is bound and animated, so the entry animation runs
     * once per new combo.
     */
    private var currentCombo: StickerComboTask? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Must run before any task is added, since the notify calls elsewhere go through the adapter
     * set here; until then adapter is null and those safe calls do nothing.
     */
    fun setup(context: Context) {
        this.overScrollMode = OVER_SCROLL_NEVER
        this.layoutManager = LinearLayoutManager(context)
        this.adapter = ComboAdapter()
    }

    fun addTask(combo: StickerComboTask) {
        // A first sighting with comboCount 0 or 1 is only parked, while a repeat call or a first
        // call already above 1 shows it; for example addTask(c) with count 1 parks c, and a second
        // addTask(c) reaches addOrMove.
        if (!pendingCombos.contains(combo) && combo.comboCount <= 1) {
            pendingCombos.add(combo)
        } else {
            this.addOrMove(combo)
        }
    }

    private fun moveToTop(combo: StickerComboTask) {
        // Marks the combo so that later binds of its row play the press animation.
        combo.isReady = true

        // Snapshot taken before sorting, so the combo's slot before the sort can be found after
        // it.
        val copy: List<StickerComboTask> = ArrayList(combos)
        this.combos.sortByDescending { it.getTotalSpoonCount() }

        val newPosition = this.combos.indexOf(combo)
        // oldPosition is where the combo sat before the sort. Both rows are
        // refreshed after the move notice.
        val oldPosition = copy.indexOf(combo)
        // The adapter only exposes the first three rows, so move notices are limited to positions
        // below itemCount.
        val shown = adapter?.itemCount ?: 0
        // Example: counts A10 B8 C5 D2 with D rising to 12 sort to D A B C, and old position 3 is
        // not shown, so the whole list is refreshed; if C rose to 11 instead, old 2 and new 0 are
        // both shown and a move is sent.
        if (oldPosition < shown && newPosition < shown) {
            adapter?.notifyItemMoved(oldPosition, newPosition)
            adapter?.notifyItemChanged(newPosition)
            adapter?.notifyItemChanged(oldPosition)
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    private fun addCombo(combo: StickerComboTask) {
        // Marked current before the refresh, so the bind that the refresh triggers finds it and
        // plays the entry animation.
        currentCombo = combo
        this.combos.add(combo)
        // A full refresh is used because inserting and re-sorting can shift any shown row.
        this.combos.sortByDescending { it.getTotalSpoonCount() }
        adapter?.notifyDataSetChanged()
    }

    private fun addOrMove(combo: StickerComboTask) {
        if (this.combos.contains(combo)) {
            this.moveToTop(combo)
        } else {
            this.addCombo(combo)
        }
    }

    /**
     * Drops the combo from both collections and refreshes the list only when it was in combos.
     */
    fun removeTask(combo: StickerComboTask) {
        this.pendingCombos.remove(combo)
        if (this.combos.contains(combo)) {
            this.combos.remove(combo)
            adapter?.notifyDataSetChanged()
        }
    }

    private inner class ComboAdapter : Adapter<ViewHolder>() {
        /**
         * Loaded on first use from the view's context and shared by every row.
         */
        private val animation: Animation by lazy {
            AnimationUtils.loadAnimation(context, R.animator.live_combo_add)
        }

        private fun isCurrent(combo: StickerComboTask): Boolean {
            return currentCombo == combo
        }

        private fun animateAndClear(v: View) {
            v.startAnimation(this.animation)
            currentCombo = null
        }

        override fun getItemCount(): Int {
            // At most three combos are shown at once
            return combos.size.coerceAtMost(3)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.card_combo_item, parent, false)
            return ComboViewHolder(v)
        }

        /**
         * Binds the text, icon and colours, then picks one animation: the entry animation for the
         * current combo, or else the press animation when isReady is set.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as ComboViewHolder
            val combo = combos.get(position)
            val context = this@ComboView.context
            val countText = "X " + combo.comboCount
            viewHolder.countText.text = countText
            viewHolder.icon.background = combo.sticker.getThumbnailDrawable()
            viewHolder.userText.text = combo.author.nickname

            // Colour mode uses gray text over a fixed background drawable; otherwise the text is
            // white and the background comes from the sticker when it has one.
            if (AppSettings.getInstance().isStickerColorMode) {
                viewHolder.userText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.eternal_gray80
                    )
                )
                viewHolder.countText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.eternal_gray80
                    )
                )
                viewHolder.comboBg.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.com_combo_white80
                )
            } else {
                viewHolder.userText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.eternal_white
                    )
                )
                viewHolder.countText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.eternal_white
                    )
                )
                val comboBgDrawable = combo.sticker.getComboBgDrawable()
                if (comboBgDrawable != null) {
                    viewHolder.comboBg.background = comboBgDrawable
                }
            }

            // The current combo takes priority over isReady, and clearing it here means a later
            // rebind of the same row falls through to the press branch.
            if (this.isCurrent(combo)) {
                this.animateAndClear(holder.itemView)
            } else if (combo.isReady) {
                combo.animatePress(viewHolder.countText)
            }
        }

        /**
         * Looks up the four child views once per inflated card, so binds do not repeat
         * findViewById.
         */
        private inner class ComboViewHolder(v: View) : ViewHolder(v) {
            val countText: TextView = v.findViewById(R.id.tv_count)
            val icon: ImageView = v.findViewById(R.id.iv_icon)
            val userText: TextView = v.findViewById(R.id.tv_user)
            val comboBg: ImageView = v.findViewById(R.id.iv_combo_bg)
        }

    }
}
