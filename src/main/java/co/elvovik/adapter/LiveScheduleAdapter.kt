/*
 * Shows a list of live schedule entries in a RecyclerView, and the inner view holder binds each
 * entry into day, title, time and comment views. Day names, "today" and the
 * everyday/weekday/weekend labels are lazy string resources read through the adapter's shared
 * binding, so they resolve only after a view holder has been created. Static entries show a
 * day-of-week summary and dynamic entries show a concrete date, and paused entries are drawn
 * activated. Item clicks and the delete button route to the two callbacks, gated on the logged-in
 * user matching the given userId.
 */
package co.elvovik.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import account.manager.AuthManager
import co.elvovik.R
import co.elvovik.core.model.live.schedule.LiveSchedule
import app.databinding.ScheduleItemBinding
import app.util.getDateFormat
import app.util.getHourOfDay
import app.util.getMinute
import app.util.toLocalDate
import java.util.Calendar
import java.util.Date

/**
 * The list is mutated in place by updateSchedules and removeSchedule. userId is compared with the
 * AuthManager's current user to gate selection and deletion.
 */
class LiveScheduleAdapter constructor(
    val list: MutableList<LiveSchedule>,
    private val authManager: AuthManager,
    private val userId: Int,
    private val itemSelectListener: (liveSchedule: LiveSchedule) -> Unit,
    private val deleteListener: (liveSchedule: LiveSchedule) -> Unit
) : RecyclerView.Adapter<LiveScheduleAdapter.ScheduleViewHolder>() {

    /**
     * Reassigned on every onCreateViewHolder; each lazy label reads its context from whichever
     * binding is set when that label is first used.
     */
    lateinit var binding : ScheduleItemBinding

    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleViewHolder {
        binding = ScheduleItemBinding.inflate(LayoutInflater.from(parent.rootView.context), parent, false)
        return ScheduleViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Clears and refills the same list instance passed to the constructor, so the caller's list
     * changes too, then redraws every row.
     */
    fun updateSchedules(schedules : List<LiveSchedule>) {
        list.clear()
        list.addAll(schedules)
        notifyDataSetChanged()
    }

    fun removeSchedule(liveSchedule: LiveSchedule) {
        // The index is taken before removal so the notification points at the row the entry
        // occupied.
        val position = list.indexOf(liveSchedule)
        list.remove(liveSchedule)
        notifyItemRemoved(position)
    }

    /**
     * Each label is fetched once on first access and then reused for all rows.
     */
    private val sundayLabel by lazy { binding.root.context.getString(R.string.live_schedule_sun) }
    private val mondayLabel by lazy { binding.root.context.getString(R.string.live_schedule_mon) }
    private val tuesdayLabel by lazy { binding.root.context.getString(R.string.live_schedule_tue) }
    private val wednesdayLabel by lazy { binding.root.context.getString(R.string.live_schedule_wed) }
    private val thursdayLabel by lazy { binding.root.context.getString(R.string.live_schedule_thu) }
    private val fridayLabel by lazy { binding.root.context.getString(R.string.live_schedule_fri) }
    private val saturdayLabel by lazy { binding.root.context.getString(R.string.live_schedule_sat) }
    private val todayLabel by lazy { binding.root.context.getString(R.string.live_schedule_today) }
    private val everydayLabel by lazy { binding.root.context.getString(R.string.live_schedule_everyday) }
    private val weekdayLabel by lazy { binding.root.context.getString(R.string.live_schedule_weekday) }
    private val weekendLabel by lazy { binding.root.context.getString(R.string.live_schedule_weekend) }

    inner class ScheduleViewHolder(private val binding: ScheduleItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val background = binding.clBackground
        private val fixedLabel = binding.tvFixed
        private val dayView = binding.tvDay
        private val titleView = binding.tvTitle
        private val timeView = binding.tvTime
        private val commentView = binding.tvComment
        private val deleteButton = binding.btnDelete

        /**
         * bind passes the adapter's userId, so this is true only when the logged-in user is that
         * user.
         */
        private fun isOwner(userId: Int): Boolean {
            return authManager.userId == userId
        }

        private fun resolveDayLabel(c : Calendar, today : Date): String {
            // Two dates count as today when getDateFormat renders both to the same string.
            return if (getDateFormat().format(today) == getDateFormat().format(c.time)) {
                todayLabel
            } else {
                // Calendar numbers days from SUNDAY = 1 to SATURDAY = 7, so a Wednesday gives 4
                // and wednesdayLabel.
                when (c[Calendar.DAY_OF_WEEK]) {
                    1 -> sundayLabel
                    2 -> mondayLabel
                    3 -> tuesdayLabel
                    4 -> wednesdayLabel
                    5 -> thursdayLabel
                    6 -> fridayLabel
                    7 -> saturdayLabel
                    else -> ""
                }
            }
        }

        private fun formatTime(date: String?): String {
            // Starts at the current time, so if toLocalDate returns null the current hour and
            // minute are shown.
            val calendar = Calendar.getInstance()
            date.toLocalDate()?.let { calendar.time = it }
            // Both fields are zero-padded, e.g. 9:05 becomes "09:05".
            return String.format("%02d:%02d", calendar.getHourOfDay(), calendar.getMinute())
        }

        // dayOfWeek is a seven-character mask of '0'/'1', starting with Sunday
        private fun formatDaysOfWeek(dayOfWeek: String?): String {
            // The exact masks for all days, Monday to Friday, and Sunday plus Saturday each
            // collapse to one label.
            return when (dayOfWeek) {
                "1111111" -> everydayLabel
                "0111110" -> weekdayLabel
                "1000001" -> weekendLabel
                else -> {
                    // A null mask or any length other than seven yields an empty string; "0000000"
                    // also ends empty because nothing gets appended.
                    dayOfWeek?.takeIf { (it.length == 7) }?.let {
                        val stringBuilder = StringBuilder()
                        // Example: "0101000" appends Monday then Wednesday, giving the Monday
                        // label, a comma and space, then the Wednesday label.
                        it.forEachIndexed { index, char ->
                            when (index) {
                                0 -> stringBuilder.appendDay(char, sundayLabel)
                                1 -> stringBuilder.appendDay(char, mondayLabel)
                                2 -> stringBuilder.appendDay(char, tuesdayLabel)
                                3 -> stringBuilder.appendDay(char, wednesdayLabel)
                                4 -> stringBuilder.appendDay(char, thursdayLabel)
                                5 -> stringBuilder.appendDay(char, fridayLabel)
                                6 -> stringBuilder.appendDay(char, saturdayLabel)
                            }
                        }
                        stringBuilder.toString()
                    } ?: ""
                }
            }
        }

        private fun StringBuilder.appendDay(char: Char, day: String) {
            // Only '1' marks a day, and any other character is skipped; the separator precedes
            // only the second and later labels.
            if (char.toString() == "1") {
                if (this.isNotEmpty()) this.append(", ").append(day) else this.append(day)
            }
        }

        fun bind(liveSchedule: LiveSchedule) {
            // c starts at now, and date keeps that moment before c moves to the entry's date, so
            // resolveDayLabel compares the entry with today. If parsing yields null, c stays at
            // now and the day reads as today.
            val c = Calendar.getInstance()
            val date = c.time
            liveSchedule.date.toLocalDate()?.let { c.time = it }

            // isActivated marks paused entries and isSelected marks static ones for the view's
            // state-based styling.
            background.apply {
                isActivated = liveSchedule.isPause
                isSelected = liveSchedule.type == "static"
                setOnClickListener {
                    // Same test as isOwner(userId): taps from any other user do nothing.
                    if (authManager.userId == userId) {
                        itemSelectListener(liveSchedule)
                    }
                }
            }
            fixedLabel.apply {
                isActivated = liveSchedule.isPause
                isVisible = liveSchedule.type == "static"
            }
            dayView.apply {
                isActivated = liveSchedule.isPause
                isVisible = liveSchedule.type == "dynamic"
                text = resolveDayLabel(c, date)
            }
            titleView.apply {
                isActivated = liveSchedule.isPause
                // Dynamic entries show their formatted date; any other type shows the day-of-week
                // summary.
                text = if (liveSchedule.type == "dynamic") getDateFormat().format(c.time) else formatDaysOfWeek(liveSchedule.dayOfWeek)
            }
            commentView.apply {
                isActivated = liveSchedule.isPause
                text = liveSchedule.title
            }
            timeView.apply {
                isActivated = liveSchedule.isPause
                text = formatTime(liveSchedule.date)
            }
            deleteButton.apply {
                // The listener is attached for every row; only the visibility keeps non-owners
                // from tapping it.
                isVisible = isOwner(userId)
                setOnClickListener { deleteListener(liveSchedule) }
            }
        }
    }
}
