/*
 * Hosts AddCastFragment in a single container layout and hands it the CastItem received in the
 * intent, under the same "cast_item" key.
 */
package co.elvovik.cast.addedit

import android.os.Bundle
import androidx.core.os.bundleOf
import co.elvovik.R
import co.elvovik.domain.models.CastItem
import app.databinding.SimpleFragmentContainerBinding

class EditCastActivity : EditCastBaseActivity() {

    private lateinit var binding : SimpleFragmentContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SimpleFragmentContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without that extra no fragment is added, and the container stays empty.
        intent.getParcelableExtra<CastItem>("cast_item")?.let {
            // On recreation the fragment manager restores the fragment it already holds, so adding
            // another here would stack a duplicate.
            if(savedInstanceState == null) {
                supportFragmentManager.beginTransaction()
                    .add(
                        R.id.container,
                        AddCastFragment().apply {
                            arguments = bundleOf("cast_item" to it)
                        },
                        "[AddCastActivity]"
                    )
                    .commit()
            }
        }
    }
}
