/*
 * Shows a list of regions as flag rows, lets the user mark one, and on confirmation posts an event
 * carrying that region and finishes with RESULT_OK. onCreate inflates the binding, fills the row
 * container through populateCountryList, and wires the confirm button to a dialog. Row order comes
 * from the Nation companion: the region currently held by CountryManager comes first and the rest
 * are sorted by localized name. selectedCountry is the state shared between the row click handlers
 * and the dialog's OK handler.
 */
package co.elvovik.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.databinding.NationSelectBinding
import app.dialog.ConfirmDialog
import app.events.Event
import app.events.EventBus
import app.local.CountryManager
import app.local.Region
import co.elvovik.util.ResourceUtils
import analytics.AnalyticsManager
import co.elvovik.R

class NationSelectActivity : NationSelectActivityBase() {

    private lateinit var binding : NationSelectBinding

    /**
     * Set once from CountryManager when the activity is constructed; only row clicks change it,
     * and its value at the moment OK is pressed is what gets posted.
     */
    var selectedCountry: Region = CountryManager.instance.country
        private set

    /**
     * Reached only from the dialog's OK path; the cancel path calls finish() without setting a
     * result.
     */
    private fun finishWithResult() {
        setResult(Activity.RESULT_OK, Intent())
        super.finish()
    }

    /**
     * Produces HTML: the question, a line break, then the guide text inside a font tag coloured
     * with R.color.red; the caller turns it into styled text with HtmlCompat.fromHtml.
     */
    private fun buildChangeCountryMessage(): String {
        return getString(R.string.popup_change_country_q) + "<br>" +
                "<font color =" + ResourceUtils.getHtmlColor(this, R.color.red) + ">" +
                getString(R.string.popup_change_country_guide) + "</font>"
    }

    private fun populateCountryList() {

        val nations = NationSelectActivity.Nation.getCountriesOrdered(this)

        for (l in nations) {
            val inflater = LayoutInflater.from(this)
            val item = inflater.inflate(R.layout.nation_select_item, null)
            val txtNationText: TextView = item.findViewById(R.id.tv_nation)
            val flagIcon: ImageView = item.findViewById(R.id.iv_flag)
            val selectIndicatorIcon: ImageView = item.findViewById(R.id.iv_selected)
            binding.nationContainer.addView(item)
            // Giving each row its enum's viewId lets the click handler find the other rows later
            // with findViewById.
            item.id = l.viewId
            txtNationText.setText(l.nameId)
            flagIcon.setImageResource(l.imgId)

            // Only the row whose region equals selectedCountry starts with its indicator selected.
            if (l.code == selectedCountry) {
                selectIndicatorIcon.isSelected = true
            }

            item.setOnClickListener(object: View.OnClickListener {
                override fun onClick(view: View) {

                    // Clears the indicator on every other row, looked up by viewId; the ?. calls
                    // skip any row that findViewById does not return.
                    for (country in Nation.values()) {
                        if (country != l) {
                            val nonSelectedItem = findViewById<View>(country.viewId)
                            val ivSelectedFalse: ImageView? =
                                    nonSelectedItem?.findViewById(R.id.iv_selected)
                            ivSelectedFalse?.isSelected = false

                        }
                    }
                    selectIndicatorIcon.isSelected = true
                    // Updates only the local choice; nothing is posted until the dialog's OK is
                    // pressed.
                    selectedCountry = l.code

                }
            })
        }
    }

    /**
     * Nation represents the current set of supported regions (Region)
     * and their associated string, image and viewID resources.
     */
    enum class Nation(
            val code: Region,
            val viewId: Int,
            val nameId: Int,
            val imgId: Int
            ) {
        US(Region.USA, R.id.btn_us, R.string.common_country_usa, R.drawable.img_flag_usa),
        KR(Region.KOREA, R.id.btn_kr, R.string.common_country_korea, R.drawable.img_flag_korea),
        JP(Region.JAPAN, R.id.btn_jp,  R.string.common_country_japan, R.drawable.img_flag_japan),
        AR(Region.SAUDI, R.id.btn_ar,  R.string.common_country_mena, R.drawable.img_middle_east);

        companion object {
            /**
             * Example: if CountryManager holds KOREA, the result is KR followed by US, JP and AR
             * in the order of their localized names; if the held region matches no Nation, the
             * result is just the sorted list.
             */
            fun getCountriesOrdered(context: android.content.Context): List<Nation> {
                val nations: MutableList<Nation> = getCountriesOrdered_helper(context).toMutableList()
                val currentNation =
                        values().firstOrNull() {
                            it.code == CountryManager.instance.country
                        }

                if (currentNation != null) {
                    nations.add(0, currentNation)
                }
                return nations
            }

            private fun getCountriesOrdered_helper(context: android.content.Context): List<Nation> {
                return values()
                        .filter {it.code != CountryManager.instance.country}
                        .sortedWith(NameComparator(context))
            }

            /**
             * Uses String.compareTo on the localized names, so the order follows character codes
             * rather than locale-aware collation.
             */
            class NameComparator(private val context: android.content.Context): Comparator<Nation> {

                override fun compare(a: Nation, b: Nation): Int {
                    return context.getString(a.nameId)
                            .compareTo(context.getString(b.nameId))
                }

            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = NationSelectBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            setSupportActionBar(it.toolbar)
            initToolbar(it.toolbar)
            setTitle(R.string.settings_change_country)
        }

        // Must run after binding is assigned, because it adds rows to binding.nationContainer.
        this.populateCountryList()

        binding.confirmButton.setOnClickListener {

            val title = getString(R.string.notification_title)
            val message = buildChangeCountryMessage()

            val dialog = ConfirmDialog(this@NationSelectActivity, title, HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY))
            dialog.setPositiveText(R.string.common_ok)
            dialog.setNegativeText(R.string.common_cancel)

            dialog.setOnPositiveClick {
                dialog.dismiss()

                // Posts event 51 with the chosen region before the activity finishes with its
                // result.
                EventBus.post(Event(51, selectedCountry))
                NationSelectActivity.finishAfterConfirm(this@NationSelectActivity)
            }

            // Cancelling closes the whole screen, not just the dialog, and sets no result.
            dialog.setOnNegativeClick {

                this@NationSelectActivity.finish()
            }

            dialog.show()

        }

        AnalyticsManager.trackScreen("Country Setting")
    }



    companion object {

        private fun finishAfterConfirm(activity: NationSelectActivity) {
            activity.finishWithResult()
        }

    }

}
