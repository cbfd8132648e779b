/*
 * Builds a default ad request with no extra targeting options.
 */
package ads

import com.google.android.gms.ads.AdRequest

object AdRequestProvider {
    fun buildRequest(): AdRequest {
        return AdRequest.Builder().build()
    }
}
