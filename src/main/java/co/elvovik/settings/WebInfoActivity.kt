/*
 * Shows a legal or guide page in a WebView, choosing the URL and title from the "message" intent
 * extra and the region held by CountryManager. A missing or unrecognized extra shows the terms of
 * service, with a language-specific URL for the SAUDI region. JavaScript is enabled, and the
 * toolbar's home button closes the screen.
 */
package co.elvovik.settings

import android.os.Bundle
import android.view.MenuItem
import co.elvovik.R
import app.databinding.WebViewBinding
import app.local.CountryManager
import app.local.Region
import app.util.SupportUtils

class WebInfoActivity : WebInfoActivityBase() {
  private lateinit var binding: WebViewBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = WebViewBinding.inflate(layoutInflater)
    setContentView(binding.root)

    setSupportActionBar(binding.toolbar)
    initToolbar(binding.toolbar)

    binding.webView.settings.javaScriptEnabled = true
    // Appends to the WebView's default user agent instead of replacing it, so the default string
    // is kept with " spooncast" after it.
    binding.webView.settings.userAgentString += " spooncast"

    val type = intent.getStringExtra("message");
    if (type != null) {
      when (type) {
        "personal" -> {
          // The privacy URL depends on region: KOREA uses personalUrl, SAUDI a language-specific
          // privacy URL, and any other region privacyUrl.
          if (CountryManager.instance.country == Region.KOREA)
            binding.webView.loadUrl(CountryManager.instance.personalUrl)
          else if (CountryManager.instance.country == Region.SAUDI)
            binding.webView.loadUrl(CountryManager.instance.getPrivacyPolicyUrl(SupportUtils.getLanguage2(this)))
          else
            binding.webView.loadUrl(CountryManager.instance.privacyUrl)
          setTitle(R.string.agreement_case_privacy)
        }
        "ebizrules" -> {
          binding.webView.loadUrl(CountryManager.instance.ebizRulesUrl)
          setTitle(R.string.settings_special_law)
        }
        "payoutguide" -> {
          binding.webView.loadUrl(CountryManager.instance.getCashoutUrl(this))
          // Arabic locales get the Arabic question mark after the title instead of "?".
          val suffix = if (SupportUtils.isArabicLocale(this)) "؟" else "?"
          setTitle(resources.getString(R.string.store_exchange) + suffix)
        }
        "profile" -> {
          binding.webView.loadUrl(CountryManager.instance.profileUrl)
          setTitle(R.string.agreement_case_profile)
        }
        "settlement" -> {
          binding.webView.loadUrl(CountryManager.instance.settlementUrl)
          setTitle(R.string.settings_fund_law)
        }
        else -> {
          if (CountryManager.instance.country == Region.SAUDI)
            binding.webView.loadUrl(CountryManager.instance.getLocalizedTermsUrl(SupportUtils.getLanguage2(this)))
          else
            binding.webView.loadUrl(CountryManager.instance.termsUrl)

          setTitle(R.string.settings_terms_of_service)
        }
      }
    }
    else {
      // This is the same terms fallback as the else branch, used when no extra was passed.
      if (CountryManager.instance.country == Region.SAUDI)
        binding.webView.loadUrl(CountryManager.instance.getLocalizedTermsUrl(SupportUtils.getLanguage2(this)))
      else
        binding.webView.loadUrl(CountryManager.instance.termsUrl)

      setTitle(R.string.settings_terms_of_service);
    }

  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The toolbar's up button closes this activity rather than navigating to a parent.
    if (item.itemId == android.R.id.home) {
      finish()
      return true
    }

    return super.onOptionsItemSelected(item)
  }

}
