/*
 * Hosts the add/edit live screen by inflating a single fragment container and placing an
 * AddLiveFragment in it. The "live_item" extra is read from the launching intent and handed to the
 * fragment as an argument under the same key.
 */
package co.elvovik.live.addedit

import android.os.Bundle
import androidx.core.os.bundleOf
import co.elvovik.R
import co.elvovik.domain.models.LiveItem
import app.databinding.SimpleFragmentContainerBinding

class AddLiveActivity :
    AddLiveBaseActivity() {
    private lateinit var binding: SimpleFragmentContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SimpleFragmentContainerBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        // This is nullable: when the intent carries no such extra, no fragment is added and the
        // container stays empty.
        val item = intent.getParcelableExtra<LiveItem>("live_item")

        // Adding only on a fresh start matters because after recreation the fragment manager
        // restores the existing fragment, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            item?.let {
                supportFragmentManager.beginTransaction()
                    .add(
                        R.id.container,
                        AddLiveFragment().apply {
                            arguments = bundleOf(
                                "live_item" to item
                            )
                        },
                        "[AddLiveActivity]"
                    )
                    .commit()
            }
        }
    }

    companion object {
        const val MAX_ITEMS = 8
    }
}
