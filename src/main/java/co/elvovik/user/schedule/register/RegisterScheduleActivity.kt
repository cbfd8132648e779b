/*
 * Runs the screen for creating or editing a live schedule: a title, a fixed ("static") weekly
 * schedule or a one-off ("dynamic") date, a time, and an on/off switch. The activity only collects
 * input and mirrors state, while RegisterSchedulePresenter holds the chosen date and time and
 * sends the schedule. The activity passes picker results to the presenter, and the presenter calls
 * back through RegisterScheduleContract.View to fill the date and time labels, load an existing
 * schedule, show progress, or finish. After every input change, checkPossibleScheduleRegister
 * recolours the save menu item. Leaving the screen asks for confirmation when the form differs
 * from its starting state.
 */
package co.elvovik.user.schedule.register

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.api.ServerConfig2
import app.databinding.ActivityRegisterScheduleBinding
import app.dialog.MessageDialog2
import toast.ContextResourceUtils
import rx.RxSchedulers
import app.util.addTextChangedCallback
import app.util.getDayOfMonth
import app.util.getHourOfDay
import app.util.getMinute
import app.util.getMonth
import app.util.getYear
import app.util.parseToCalendarTime
import account.manager.AuthManager
import co.elvovik.R
import co.elvovik.core.model.live.schedule.LiveSchedule
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject

@AndroidEntryPoint
class RegisterScheduleActivity : Hilt_RegisterScheduleActivity(), RegisterScheduleContract.View {

    @Inject
    lateinit var authManager: AuthManager
    @Inject
    lateinit var rxSchedulers: RxSchedulers
    @Inject
    lateinit var spoonServerRepo: ServerConfig2
    @Inject
    lateinit var disposable: io.reactivex.disposables.CompositeDisposable

    private lateinit var binding: ActivityRegisterScheduleBinding
    private var itemMenu: MenuItem? = null
    /**
     * Lazy, so it is built on first use, after Hilt has injected the fields it needs during
     * super.onCreate.
     */
    private val presenter: RegisterScheduleContract.Presenter by lazy {
        RegisterSchedulePresenter(
            this,
            authManager,
            rxSchedulers,
            spoonServerRepo,
            disposable
        )
    }
    /**
     * Lazy because binding is only set in onCreate. The order Sun to Sat is the position order of
     * the seven-character flag string read and written below.
     */
    private val dayOfWeek: ArrayList<TextView> by lazy {
        arrayListOf(
            binding.tvSun,
            binding.tvMon,
            binding.tvTue,
            binding.tvWed,
            binding.tvThu,
            binding.tvFri,
            binding.tvSat
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterScheduleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar()
        setPageTitle()
        init()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_schedule_register, menu)
        // This is stored before the first check because setMenuChangeTextColor does nothing while
        // itemMenu is null.
        itemMenu = menu.getItem(0)
        // The save item's colour matches the current state of the form.
        checkPossibleScheduleRegister()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                close()
                false
            }
            R.id.action_schedule_register -> {
                // The check returns true when the form is incomplete, so the tap is ignored and
                // nothing is sent.
                if (checkPossibleScheduleRegister()) return true
                val title = binding.etInputTitle.text.toString()
                val type = if (binding.cbFixedSchedule.isChecked) "static" else "dynamic"
                val dayOfWeek = dayOfWeekString()
                // The switch shows "in use", so the paused flag is its inverse.
                val isPause = !binding.switchLiveScheduleUse.isChecked
                presenter.sendSchedule(title, type, dayOfWeek, isPause)
                super.onOptionsItemSelected(item)
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }

    override fun onBackPressed() {
        close()
    }

    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }

    override fun isDestroyed(): Boolean {
        return super.isDestroyed()
    }

    private fun setPageTitle(title: String? = null) {
        setTitle("")
        binding.toolbarTitle.text = title ?: this.getString(R.string.live_schedule_register)
    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbar)
        initToolbar(binding.toolbar)
        setCloseBtnIcon(R.drawable.ic_back_nor)
    }

    private fun init() {
        binding.etInputTitle.hint = this.getString(R.string.live_schedule_input_title).format(20)
        binding.etInputTitle.addTextChangedCallback {
            binding.btnTitleErase.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            checkPossibleScheduleRegister()
        }

        binding.btnTitleErase.setOnClickListener {
            binding.etInputTitle.setText("")
            binding.etInputTitle.requestLayout()
            checkPossibleScheduleRegister()
        }

        // Day views accept taps only while activated, which ties them to the static mode. Every
        // switch of mode clears all selected days.
        binding.cbFixedSchedule.setOnCheckedChangeListener { _, isStaticType ->
            dayOfWeek.forEach { textView ->
                textView.run {
                    isActivated = isStaticType
                    isSelected = false
                    requestLayout()
                }
            }
            binding.tvDatePick.visibility = if (isStaticType) View.GONE else View.VISIBLE
            // Changing to dynamic mode clears the date label and lets the presenter start again
            // from today's date.
            if (!isStaticType) {
                val cal = Calendar.getInstance()
                binding.tvDatePick.text = ""
                presenter.setDynamicDate()
                presenter.setScheduleDate(cal.getYear(), cal.getMonth(), cal.getDayOfMonth())
            } else {
                presenter.setStaticDate()
            }
            checkPossibleScheduleRegister()
        }

        dayOfWeek.forEach { textView ->
            textView.run {
                isActivated = false
                setOnClickListener {
                    // In dynamic mode the views are not activated, so a tap changes nothing but
                    // still rechecks the form.
                    if (isActivated) changeSelected(it)
                    checkPossibleScheduleRegister()
                }
            }
        }

        binding.tvDatePick.setOnClickListener { showDatePicker() }
        binding.tvTimePick.setOnClickListener { showTimePicker() }
        binding.switchLiveScheduleUse.run {
            // A new schedule starts as in use, which gives isPause = false unless the user turns
            // it off.
            this.isChecked = true
            setOnClickListener {
                checkPossibleScheduleRegister()
            }
        }

        // When this extra is absent, liveSchedule is null and the screen acts as a new
        // registration. The position defaults to 0.
        val liveSchedule = intent.getParcelableExtra<Parcelable>("live_schedule_item") as? LiveSchedule
        val position = intent.getIntExtra("position", 0)
        presenter.setRegisteredLiveSchedule(liveSchedule, position)
    }

    private val datePickerListener =
        DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            presenter.setScheduleDate(year, month, dayOfMonth)
        }

    private fun showDatePicker() {
        val cal = Calendar.getInstance()
        // The presenter uses -1 for an unset field, so the picker opens on the chosen date if
        // there is one and on today otherwise.
        val year = if (presenter.scheduleYear != -1) presenter.scheduleYear else cal.getYear()
        val month = if (presenter.scheduleMonth != -1) presenter.scheduleMonth else cal.getMonth()
        val day = if (presenter.scheduleDay != -1) presenter.scheduleDay else cal.getDayOfMonth()
        val dialog = DatePickerDialog(this, datePickerListener, year, month, day)
        // A minimum of the current time keeps past days out of the picker.
        dialog.datePicker.minDate = System.currentTimeMillis()
        dialog.show()
    }

    private val timePickerListener =
        TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
            presenter.setScheduleTime(hourOfDay, minute, binding.cbFixedSchedule.isChecked)
        }

    private fun showTimePicker() {
        val cal = Calendar.getInstance()
        // The clock starts at the existing schedule's time when its date parses. Any time already
        // picked in the presenter still takes precedence below.
        presenter.getLiveSchedule()?.run {
            parseToCalendarTime(date)?.apply {
                cal.timeInMillis = this
            }
        }
        val hour = if (presenter.scheduleHour != -1) presenter.scheduleHour else cal.getHourOfDay()
        val minute = if (presenter.scheduleMinute != -1) presenter.scheduleMinute else cal.getMinute()
        TimePickerDialog(this, timePickerListener, hour, minute, true).show()
    }

    override fun setDatePick(year: Int, month: Int, dayOfMonth: Int) {
        binding.tvDatePick.text =
            this.getString(R.string.common_date_month_day).format(month + 1, dayOfMonth)
        checkPossibleScheduleRegister()
    }

    override fun setTimePick(hour: Int, minute: Int) {
        // Zero-padded 24-hour text, for example 9 and 5 give "09:05".
        binding.tvTimePick.text = "%02d:%02d".format(hour, minute)
        checkPossibleScheduleRegister()
    }

    /**
     * Returns true when the form cannot be saved yet and greys the item (gray30). It returns false
     * and uses gray80 only when the title has at least 3 characters, a time is set, a static
     * schedule has at least one day, and a dynamic schedule has both a date and a time.
     */
    private fun checkPossibleScheduleRegister(): Boolean =
        if (binding.etInputTitle.length() >= TITLE_MIN_LENGTH &&
            binding.tvTimePick.length() != 0 &&
            !checkFixedSchedule() &&
            !checkDynamicSchedule()
        ) {
            setMenuChangeTextColor(R.color.gray80)
            false
        } else {
            setMenuChangeTextColor(R.color.gray30)
            true
        }

    /**
     * True only in dynamic mode when the date or time label is still empty.
     */
    private fun checkDynamicSchedule(): Boolean =
        when {
            binding.cbFixedSchedule.isChecked -> false
            binding.tvDatePick.text.isEmpty() -> true
            binding.tvTimePick.text.isEmpty() -> true
            else -> false
        }

    /**
     * True only in static mode when no weekday is selected.
     */
    private fun checkFixedSchedule(): Boolean =
        binding.cbFixedSchedule.isChecked &&
                !binding.tvMon.isSelected &&
                !binding.tvTue.isSelected &&
                !binding.tvWed.isSelected &&
                !binding.tvThu.isSelected &&
                !binding.tvFri.isSelected &&
                !binding.tvSat.isSelected &&
                !binding.tvSun.isSelected

    /**
     * Builds one character per day from Sunday, for example Monday and Wednesday selected give
     * "0101000".
     */
    private fun dayOfWeekString(): String {
        val result = StringBuilder()
        dayOfWeek.forEach {
            result.append(checkDay(it))
        }
        return result.toString()
    }

    private fun checkDay(it: TextView) = if (it.isSelected) "1" else "0"

    private fun changeSelected(it: View) {
        it.isSelected = !it.isSelected
        it.requestLayout()
    }

    private fun checkActivate(it: TextView, c: Char) {
        // Only the character '1' selects a day. Any other character clears it.
        it.isSelected = c.toString() == "1"
        it.requestLayout()
    }

    private fun close() {
        // In edit mode, the form is compared with the loaded schedule: trimmed title, mode, pause
        // state, any date change in the presenter, and for static schedules the day flags. Any
        // difference asks before discarding.
        presenter.getLiveSchedule()?.run {
            if (title != binding.etInputTitle.text.toString().trim() ||
                (type == "static") != binding.cbFixedSchedule.isChecked ||
                isPause == binding.switchLiveScheduleUse.isChecked ||
                presenter.isChangeDate() ||
                (type == "static" && dayOfWeek != dayOfWeekString())
            ) {
                showCancelDialog()
            } else {
                finish()
            }
        } ?: run {
            // In new mode, the screen closes at once only when nothing has been entered.
            if (binding.etInputTitle.text.toString().isEmpty() &&
                binding.tvDatePick.text.toString().isEmpty() &&
                binding.tvTimePick.text.toString().isEmpty() &&
                !binding.cbFixedSchedule.isChecked &&
                !dayOfWeek.any { it.isSelected }
            ) {
                finish()
            } else {
                showCancelDialog()
            }
        }
    }

    private fun showCancelDialog() {
        // The wording depends on whether a new schedule or an existing one would be discarded.
        val question = if (presenter.getLiveSchedule() == null) {
            R.string.live_schedule_register_cancel_q
        } else {
            R.string.live_schedule_edit_cancel_q
        }
        val messageDialog = MessageDialog2(this, message = this.getString(question), isCancelOn = true)
        messageDialog.setButtonColors()
        messageDialog.setCanceledOnTouchOutside(false)
        // Confirming discards the input and closes the screen. Cancelling only dismisses the
        // dialog and keeps the form.
        messageDialog.setConfirmAction {
            messageDialog.dismiss()
            finish()
        }
        messageDialog.setOnCancelListener {
            messageDialog.dismiss()
        }
        messageDialog.show()
    }

    private fun setMenuChangeTextColor(@ColorRes color: Int) {
        val spannable = SpannableString(this.getString(R.string.common_save_short))
        // The colour span covers the whole save label. The label text is rebuilt on each call.
        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, color)), 0, spannable.length, 0)
        itemMenu?.title = spannable
    }

    override fun setRegisteredLiveSchedule(liveSchedule: LiveSchedule, scheduleDateCal: Calendar) {
        setPageTitle(this.getString(R.string.live_schedule_edit))

        binding.etInputTitle.setText(liveSchedule.title)
        // Setting the checkbox runs its listener when the state changes, and that clears the day
        // selections. The stored day flags are therefore applied after it.
        binding.cbFixedSchedule.isChecked = liveSchedule.type == "static"
        if (liveSchedule.type == "static") {
            liveSchedule.dayOfWeek?.let { dayOfWeekFlags ->
                val days = dayOfWeekFlags.toCharArray()
                // Flags are applied only when there is exactly one character per weekday.
                // Otherwise no day is selected.
                if (days.size == dayOfWeek.size) {
                    dayOfWeek.forEachIndexed { index, textView ->
                        checkActivate(textView, days[index])
                    }
                }
            }
        }
        if (liveSchedule.type == "dynamic") {
            binding.tvDatePick.visibility = if (liveSchedule.type == "dynamic") View.VISIBLE else View.GONE
            binding.tvDatePick.text = this
                .getString(R.string.common_date_month_day)
                .format(scheduleDateCal.getMonth() + 1, scheduleDateCal.getDayOfMonth())
        }
        binding.tvTimePick.text = "%02d:%02d".format(scheduleDateCal.getHourOfDay(), scheduleDateCal.getMinute())
        // The in-use switch row is made visible here, only when an existing schedule is loaded.
        binding.clLiveScheduleUse.visibility = View.VISIBLE
        binding.switchLiveScheduleUse.isChecked = !liveSchedule.isPause
    }

    override fun showProgress(active: Boolean) {
        binding.progLoading.visibility = if (active) View.VISIBLE else View.GONE
    }

    override fun disableSelectDate() {
        ContextResourceUtils.showToast(this, R.string.live_schedule_cannot_select_past_date)
    }

    override fun onSuccessUpdateLiveSchedule() {
        // RESULT_OK with an empty Intent tells the caller that the schedule was saved.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    override fun onFailUpdateLiveSchedule() {
        ContextResourceUtils.showToast(this, R.string.result_failed)
    }

    override fun onFailRegisterLiveSchedule() {
        ContextResourceUtils.showToast(this, R.string.result_failed)
    }

    companion object {
        /**
         * The title needs at least this many characters before saving is allowed.
         */
        private const val TITLE_MIN_LENGTH = 3
    }
}
