/*
 * Shows the settings rows in a RecyclerView. Each entry of settingItems is either a negative
 * separator marker or a string resource id, and the sign picks the row layout. Item rows set their
 * title, color, arrow and adult toggle from the id, and report taps with that id through
 * itemClickListener.
 */
package co.elvovik.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.elvovik.R
import co.elvovik.live.LiveConfig as LiveSettings
import app.databinding.ListSettingSepItemBinding
import app.databinding.ListSettingsItemBinding
import app.local.Region
import app.util.getAppColor

class SettingsAdapter(private val country: Region?, private val settingItems: List<Int>, private val itemClickListener: (Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return settingItems.size
    }

    override fun getItemViewType(position: Int): Int {
        // A negative entry gets view type 0 (separator); zero or a positive id gets 1 (item row).
        return if (settingItems[position] < 0) {
            0
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // Separator rows have nothing to bind.
        if (holder is SettingViewHolder) {
            holder.bind(settingItems[i])
        }
    }

    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            val binding = ListSettingSepItemBinding.inflate(inflater, parent, false)
            SectionViewHolder(binding)
        } else {
            val binding = ListSettingsItemBinding.inflate(inflater, parent, false)
            SettingViewHolder(binding, country, itemClickListener)
        }
    }

    class SectionViewHolder(binding: ListSettingSepItemBinding) : RecyclerView.ViewHolder(binding.root)

    class SettingViewHolder(private val binding: ListSettingsItemBinding, private val country: Region?, private val itemClickListener: (Int) -> Unit) : RecyclerView.ViewHolder(binding.root) {
        fun bind(i: Int) {
            if (i == R.string.change_server) {
                if (country != null) {
                    // Appends the country's string form in brackets after the server title, e.g.
                    // "<title> [<country>]". With no country, the plain title is shown.
                    binding.title.setText(binding.root.context.getString(i) + " [" + country + "]")
                }else {
                    binding.title.setText(i)
                }
            }else {
                binding.title.setText(i)
            }

            // The logout row is drawn lighter and hides its arrow. INVISIBLE rather than GONE
            // keeps the title's layout unchanged.
            if (i == R.string.common_logout) {
                binding.title.setTextColor(getAppColor(R.color.gray50))
                binding.arrowIcon.visibility = View.INVISIBLE
            } else {
                // Resets the color and arrow for every other id, because a recycled holder may
                // last have shown the logout row.
                binding.title.setTextColor(getAppColor(R.color.gray80))
                binding.arrowIcon.visibility = View.VISIBLE
            }

            if (i == R.string.settings_adult_setting) {
                val setting = LiveSettings.getInstance()
                binding.btnOnOff.setChecked(setting.isShowAdult)
                // Each click flips the stored setting instead of reading the switch's checked
                // state.
                binding.btnOnOff.setOnClickListener {
                    setting.isShowAdult = !setting.isShowAdult
                }
            }
            // The switch shows only on the adult setting row and is hidden on every other row.
            binding.btnOnOff.visibility = if (i == R.string.settings_adult_setting) View.VISIBLE else View.GONE
            // The whole row reports its id, including the logout and adult setting rows.
            binding.root.setOnClickListener {
                itemClickListener.invoke(i)
            }
        }

    }

    companion object
}
