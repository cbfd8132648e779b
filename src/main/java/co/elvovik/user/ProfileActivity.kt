/*
 * Hosts a user's profile screen. It reads an Author and an optional entry location from the
 * launching intent and closes itself when no usable author is present. Otherwise it logs an entry
 * event when a location was given and places the profile fragment into its frame. Back presses
 * first unwind the fragment back stack and leave the screen only from its last entry.
 */
package co.elvovik.user

import android.os.Bundle
import android.os.Parcelable
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import co.elvovik.R
import co.elvovik.domain.models.Author
import co.elvovik.home.profile.view.ProfileFragment
import co.elvovik.login.LoginManager
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ActivityProfileBinding

@AndroidEntryPoint
class ProfileActivity : Hilt_ProfileActivity() {
    private lateinit var binding: ActivityProfileBinding

    /**
     * Read from the intent on every access; a missing extra or a parcelable of another type gives
     * null.
     */
    private val user: Author?
        get() = intent.getParcelableExtra<Parcelable>("user") as? Author

    private val location: String?
        get() = intent.getStringExtra("location")

    override fun finish() {
        super.finish()
        // Comes after super.finish() so that the override applies to this closing transition.
        overridePendingTransition(R.animator.slide_push_right_out, R.animator.slide_push_hold)
    }

    override fun onBackPressed() {
        // With two entries a press pops back to one; with one entry it dismisses the profile
        // fragment and leaves the screen.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            ProfileFragment.dismiss(this)
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        startUserProfile(user, location)
    }

    fun startUserProfile(author: Author?, location: String?) {
        // An id of -1 is treated like a missing author, so the screen closes before any analytics
        // or fragment work.
        if (author == null || author.id == -1) {
            finish()
            return
        }

        // The event is sent only when the caller passed a location; is_mine comes from comparing
        // the author's id with the logged-in user.
        if (location != null) {
            AnalyticsManager.trackEvent(
                eventId = "profile_entry",
                props = mapOf(
                    Pair("location", location),
                    Pair("is_mine", LoginManager.isCurrentUser(author.id)),
                    Pair("target_user_id", author.id.toString()),
                ),
                AnalyticsProvider.AMPLITUDE
            )
        }
        ProfileFragment.show(this, R.id.frame_profile, author)
    }
}
