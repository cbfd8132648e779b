/*
 * Hosts one SearchFragment tagged "SearchActivity" and creates it on first launch. The keyword and
 * type extras are copied into its arguments only when both are present. The back and title
 * callbacks from MessageView are forwarded to that fragment by tag, and do nothing if it is
 * missing or of another type.
 */
package co.elvovik.search

import android.os.Bundle
import androidx.core.os.bundleOf
import co.elvovik.R
import co.elvovik.home.main.view.SearchFragment
import live.player.view.MessageView

class SearchActivity : SearchActivityBase(), MessageView {

    /**
     * The tag must match the one passed to add in onCreate.
     */
    private fun findSearchFragment() = supportFragmentManager.findFragmentByTag("SearchActivity")

    override fun onBack() {
        (findSearchFragment() as? SearchFragment)?.hideSearchSheet()
    }

    override fun showTitle(keyword: String) {
        (findSearchFragment() as? SearchFragment)
            ?.showKeyword(keyword)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_tag)

        val keyword = intent.getStringExtra("KEY_SEARCH_KEYWORD")
        val type = intent.getStringExtra("KEY_SEARCH_TYPE")

        // On recreation the fragment manager restores the existing fragment, so adding again would
        // stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.container,
                    SearchFragment::class.java.newInstance().apply {
                        arguments = bundleOf(
                            *(if (keyword != null && type != null) {
                                arrayOf("KEY_SEARCH_KEYWORD" to keyword, "KEY_SEARCH_TYPE" to type)
                            } else {
                                arrayOf<Pair<String, String>>()
                            })
                        )
                    },
                    "SearchActivity"
                )
                .commitAllowingStateLoss()
        }
    }

    companion object
}
