/*
 * Hosts the cast storage screen. onCreate sets up the toolbar with an up button and a title. On a
 * fresh start it adds a CastStorageFragment for the user ID passed in the intent. Up navigation
 * goes through onBackPressed, and finish plays a slide-out animation.
 */
package co.elvovik.home.profile.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import co.elvovik.R
import cast.storage.CastStorageFragment
import co.elvovik.databinding.CastPlayListBinding

class CastPlayListActivity : AppCompatActivity() {
    private lateinit var binding : CastPlayListBinding

    override fun finish() {
        super.finish()
        // Called after super.finish so the exit uses the hold and slide-right-out animations
        // instead of the default transition.
        overridePendingTransition(R.anim.slide_push_hold, R.anim.slide_push_right_out)
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CastPlayListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeButtonEnabled(true)
        }
        setTitle(R.string.menu_cast_storage)

        // Skipped on recreation because the fragment manager restores the fragment added earlier,
        // and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            // A missing extra gives -1, which is passed on to the fragment unchanged.
            val userId = intent.getIntExtra("userId", -1)
            val castStorageFragment = CastStorageFragment.newInstance(userId, "")
            val transaction = supportFragmentManager.beginTransaction()

            transaction.add(R.id.fragment_container, castStorageFragment)
            transaction.commit()
        }
    }

    override fun onSupportNavigateUp() : Boolean {
        onBackPressed()
        return true
    }
}
