/*
 * Shows a mixed list of optimize settings in a RecyclerView as header rows, on/off switch rows and
 * numeric value rows, and passes user actions to a SettingListener. getItemViewType maps each
 * setting's runtime type to 1, 2 or 0, onCreateViewHolder inflates the matching layout for that
 * code, and onBindViewHolder casts the setting back and fills the row. User input never changes a
 * value here; a caller applies new values through updateSetting, which mutates the setting in the
 * shared list and redraws that one row. When overMaxUser is set, every switch is shown checked and
 * disabled.
 */
package co.elvovik.live.view.optimize

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OptimizeSettingHeaderBinding
import app.databinding.OptimizeSettingRangeBinding
import app.databinding.SwitchItemBinding
import co.elvovik.core.model.live.Header
import co.elvovik.core.model.live.OptimizeSetting
import co.elvovik.core.model.live.RangeSetting
import co.elvovik.core.model.live.SwitchSetting

class OptimizeSettingsAdapter(
    private val settings: List<OptimizeSetting>,
    private val overMaxUser: Boolean,
    private val settingListener: SettingListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    /**
     * Every callback gets the setting's key; title and desc are the same Int resource ids the rows
     * pass to setText.
     */
    interface SettingListener {
        fun onSwitchChanged(key: String, newState: Boolean)
        fun onRangeValueChanged(key: String, currentValue: Int)
        fun onSettingDetailsClick(key: String, title: Int, desc: Int)
    }

    class SwitchViewHolder(val binding: SwitchItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    class RangeViewHolder(val binding: OptimizeSettingRangeBinding) :
        RecyclerView.ViewHolder(binding.root)

    class HeaderViewHolder(val binding: OptimizeSettingHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Tapping anywhere on the row container asks for details with setting.details, separately from
     * toggling the switch.
     */
    private fun bindSwitchSetting(binding: SwitchItemBinding, setting: SwitchSetting) {
        "[app][OptimizeSettingsAdapter] ${setting.key}: ${setting.onOff}"
        binding.container.setOnClickListener {
            settingListener.onSettingDetailsClick(setting.key, setting.title, setting.details)
        }

        binding.tvTitle.setText(setting.title)
        binding.tvDesc.setText(setting.desc)
        // Above the user limit the switch is forced on and locked
        if (overMaxUser) {
            binding.switchCompat.isChecked = true
            binding.switchCompat.isEnabled = false
        } else {
            binding.switchCompat.isChecked = setting.onOff
            // A click listener is used rather than a checked-change listener, so assigning
            // isChecked while binding never fires the callback; the reported state is the switch's
            // state after the tap has toggled it.
            binding.switchCompat.setOnClickListener {
                settingListener.onSwitchChanged(
                    setting.key,
                    (it as SwitchCompat).isChecked
                )
            }
        }
    }

    private fun bindRangeSetting(binding: OptimizeSettingRangeBinding, setting: RangeSetting) {
        "[app][OptimizeSettingsAdapter] ${setting.key}: ${setting.value}"
        binding.container.setOnClickListener {
            settingListener.onSettingDetailsClick(setting.key, setting.title, setting.details)
        }

        binding.tvTitle.setText(setting.title)
        binding.tvDesc.setText(setting.desc)
        binding.tvValue.text = "${setting.value}"
        // The tap reports the value currently shown, not a new one; a new value can then be
        // applied through updateSetting.
        binding.tvValue.setOnClickListener {
            settingListener.onRangeValueChanged(setting.key, setting.value)
        }
    }

    fun bindHeader(binding: OptimizeSettingHeaderBinding, setting: Header) {
        binding.headerText.setText(setting.title)
    }

    override fun getItemCount() = settings.size

    /**
     * These codes must match the branches in onCreateViewHolder; any type other than switch or
     * range gets 0 and is bound as a Header, so another subtype would fail that cast.
     */
    override fun getItemViewType(position: Int): Int {
        val setting = settings[position]
        return when (setting) {
            is SwitchSetting -> 1
            is RangeSetting -> 2
            else -> 0
        }
    }

    /**
     * For example, updateSetting("k", "5") on a RangeSetting stores 5. Range settings expect a
     * numeric String and switch settings a Boolean; other values throw on the cast or toInt. An
     * unknown key does nothing, and with duplicate keys only the first match changes.
     */
    fun updateSetting(key: String, value: Any) {
        val position = settings.indexOfFirst { it.key == key }
        if (position >= 0) {
            val setting = settings[position]
            if (setting is RangeSetting) {
                setting.value = (value as String).toInt()
            } else if (setting is SwitchSetting) {
                setting.onOff = value as Boolean
            }
            notifyItemChanged(position)
        }
    }

    /**
     * The holder's class was chosen from the view type code, so it decides which cast is applied
     * to the setting.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val setting = settings[position]
        when (holder) {
            is SwitchViewHolder -> bindSwitchSetting(holder.binding, setting as SwitchSetting)
            is RangeViewHolder -> bindRangeSetting(holder.binding, setting as RangeSetting)
            else -> bindHeader((holder as HeaderViewHolder).binding, setting as Header)
        }
    }

    /**
     * Each row is inflated with attachToRoot false: parent only supplies layout params, and
     * RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                SwitchViewHolder(
                    SwitchItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            2 -> {
                RangeViewHolder(
                    OptimizeSettingRangeBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            else -> {
                HeaderViewHolder(
                    OptimizeSettingHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }
}
