/*
 * Shows one user's profile picture and nickname, both taken from intent extras under the
 * companion's keys, and closes from a close button with a slide animation. A null or blank URL
 * shows the placeholder drawable at once. Any other URL is loaded through a Glide request with an
 * 800 ms cross-fade, and the same placeholder is shown if loading fails.
 */
package co.elvovik.user

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.os.Bundle
import co.elvovik.AppContextProvider
import co.elvovik.R
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ActivityProfilePictureBinding
import extensions.toPixels

/** The screen's views by role, as the binding names them after their layout ids. */
private val ActivityProfilePictureBinding.nicknameText get() = tvNickname
private val ActivityProfilePictureBinding.closeButton get() = ivClose
private val ActivityProfilePictureBinding.profileImage get() = photoView

@AndroidEntryPoint
class ProfilePictureActivity : Hilt_ProfilePictureActivity() {
    private lateinit var binding: ActivityProfilePictureBinding

    private val profileImgUrl: String?
        get() = intent.getStringExtra(EXTRA_USER_IMG_URL)

    private val nickName: String?
        get() = intent.getStringExtra(EXTRA_USER_NICKNAME)

    override fun finish() {
        super.finish()
        // Called after super.finish(): the screen underneath takes the hold animation while this
        // one takes the slide-right-out animation.
        overridePendingTransition(R.animator.slide_push_hold, R.animator.slide_push_right_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfilePictureBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing nickname extra sets null text, which leaves the view empty.
        binding.nicknameText.text = nickName

        binding.closeButton.setOnClickListener { finish() }

        updateProfileImage(profileImgUrl)
    }

    private fun updateProfileImage(url: String?) {
        // Blank or missing URLs skip the load and show the placeholder immediately.
        if (url.isNullOrBlank()) {
            binding.profileImage.setImageResource(R.drawable.img_profile_list_empty)
        } else {
            AppContextProvider.with(this)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade(800))
                .apply(
                    RequestOptions()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .error(R.drawable.img_profile_list_empty)
                )
                .into(binding.profileImage)
        }
    }

    companion object {
        /**
         * Callers must use these keys; a missing extra leads to empty nickname text or the
         * placeholder image.
         */
        const val EXTRA_USER_NICKNAME = "user_nickname"
        const val EXTRA_USER_IMG_URL = "user_image_url"
    }

}
