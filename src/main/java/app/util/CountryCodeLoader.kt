/*
 * Reads a raw JSON resource that maps ISO country codes to dialing codes. Each code is paired with
 * the country name for the device's locales, and the pairs are returned sorted by that name.
 */
package app.util

import android.content.Context
import co.elvovik.R
import util.convert.CountryMobileCode
import java.io.InputStream
import java.util.ArrayList
import java.util.Comparator
import java.util.Locale
import java.util.Scanner
import org.json.JSONException
import org.json.JSONObject

object CountryCodeLoader {

    private fun readStream(iss: InputStream): String {
        // The \\A delimiter matches only at the start of input, so next() returns the whole stream
        // as one token; an empty stream yields an empty string.
        val scanner = Scanner(iss).useDelimiter("\\A")
        return if (scanner.hasNext()) scanner.next() else ""
    }

    fun loadCountryCodes(context: Context): List<Pair<String, CountryMobileCode>> {
        val countryCodes = ArrayList<Pair<String, CountryMobileCode>>()

        // code format: { "country_iso_code": "country_code", ... }
        val countryJsonStream = context.resources.openRawResource(R.raw.country_code)
        val jsonStr = countryJsonStream.use { readStream(it) }

        val jsonObject = JSONObject(jsonStr)
        val iter = jsonObject.keys()

        val configuration = context.resources.configuration
        while (iter.hasNext()) {
            val countryCode = iter.next()
            try {
                val mobileCd = jsonObject.get(countryCode) as String
                val locale = Locale(configuration.locales.toLanguageTags(), countryCode)
                val mc = CountryMobileCode(countryCode, mobileCd)
                countryCodes.add(Pair(locale.displayCountry, mc))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        val countries = ArrayList<String>()
        for (pair in countryCodes) {
            countries.add(pair.first)
        }
        return countryCodes.sortedWith(CountryNameComparator())
    }

    private class CountryNameComparator : Comparator<Pair<String, CountryMobileCode>> {

        override fun compare(o1: Pair<String, CountryMobileCode>?, o2: Pair<String, CountryMobileCode>?): Int {
            // compareValues orders pairs by name and puts a null pair or null name before any
            // other.
            return compareValues(o1?.first, o2?.first)
        }
    }
}
