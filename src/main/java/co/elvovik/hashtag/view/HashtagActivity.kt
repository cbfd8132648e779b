/*
 * Hosts a single hashtag screen: onCreate reads the Hashtag parcelable from the intent and, only
 * when it is present, shows HashtagFragment in the container with the background id (default -1)
 * and the cast-origin flag (default false).
 */
package co.elvovik.hashtag.view

import android.os.Bundle
import co.elvovik.core.model.tag.Hashtag
import app.databinding.SimpleFragmentContainerBinding

class HashtagActivity : SimpleBaseActivity() {
    private lateinit var binding: SimpleFragmentContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SimpleFragmentContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent.getParcelableExtra<Hashtag>("hashtag")?.also {
            HashtagFragment.show(
                this,
                binding.container.id,
                it,
                intent.getIntExtra("hashtag_bg_id", -1),
                intent.getBooleanExtra("hashtag_is_from_cast", false)
            )
        }
    }

    /**
     * A showing HashtagFragment is popped first, and the default back handling still runs
     * afterwards.
     */
    override fun onBackPressed() {
        if (HashtagFragment.isShowing(this)) {
            HashtagFragment.popBackStack(this)
        }
        super.onBackPressed()
    }

    companion object
}
