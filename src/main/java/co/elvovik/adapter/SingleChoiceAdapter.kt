/*
 * Renders a list of strings as single-choice rows and keeps one selected index that decides which
 * row's icon is marked. Tapping a different row moves the index and rebinds every row, so the new
 * row is marked and the previous one is cleared.
 */
package co.elvovik.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSelectorBinding

/**
 * A selectedPosition outside the item range marks no row. The JvmName renames the generated getter
 * so it does not clash with getSelectedPosition for JVM callers.
 */
class SingleChoiceAdapter(private val items: List<String>, @get:JvmName("selectedPositionValue") var selectedPosition: Int) :
    RecyclerView.Adapter<SingleChoiceAdapter.SingleChoiceViewHolder>() {

    override fun onBindViewHolder(holder: SingleChoiceViewHolder, position: Int) {
        with(holder) {
            binding.titleText.setText(items[position])
            binding.selectedIcon.isSelected = position == selectedPosition
            binding.container.setOnClickListener {
                // 1.선택 아이템 겹칠수 없음
                // 2.Adapter dataset 변경
                if (position != selectedPosition) {
                    // The whole list is rebound so the previously selected row also clears its
                    // icon.
                    selectedPosition = position
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleChoiceViewHolder {
        val binding =
            ItemSelectorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SingleChoiceViewHolder(binding)
    }

    fun getSelectedPosition() = selectedPosition

    override fun getItemCount() = items.size

    class SingleChoiceViewHolder(val binding: ItemSelectorBinding) :
        RecyclerView.ViewHolder(binding.rootView)
}
