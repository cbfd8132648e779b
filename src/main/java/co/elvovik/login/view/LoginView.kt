/*
 * Shows the sign-in options for the stored country: at first only the first button of that
 * country's list is made visible, next to an "other" button. Tapping "other" hides itself, reveals
 * the whole list, and chains it vertically with ConstraintSet under a short animation. Each
 * provider button reports its LoginType through loginRequestCallback. With no stored country,
 * three social buttons are hidden and "other" gets no listener.
 */
package co.elvovik.login.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import co.elvovik.core.model.auth.LoginType
import app.databinding.ViewLoginBinding
import app.local.CountryManager
import app.local.Region

class LoginView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HiltLoginView(context, attrs, defStyleAttr) {

    /**
     * Inflated on first access; the button lists below read it during construction, so inflation
     * happens then, not on first draw.
     */
    private val binding: ViewLoginBinding by lazy {
        ViewLoginBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * setupLoginButtons reads this from init, so it must be assigned before init runs; reading an
     * unassigned lateinit throws.
     */
    lateinit var local: CountryManager

    /**
     * The first entry of each list is the one shown before expanding: Twitter for Japan, Google
     * elsewhere. Only the default list includes email login.
     */
    private val japanLoginButtons = listOf(
        binding.btnTwitterLogin,
        binding.btnAppleLogin,
        binding.btnGoogleLogin,
        binding.btnFbLogin,
        binding.btnMobileLogin
    )

    private val usaLoginButtons = listOf(
        binding.btnGoogleLogin,
        binding.btnAppleLogin,
        binding.btnFbLogin,
        binding.btnMobileLogin
    )

    private val saudiLoginButtons = listOf(
        binding.btnGoogleLogin,
        binding.btnAppleLogin,
        binding.btnFbLogin,
        binding.btnMobileLogin
    )

    private val defaultLoginButtons = listOf(
        binding.btnGoogleLogin,
        binding.btnAppleLogin,
        binding.btnFbLogin,
        binding.btnMobileLogin,
        binding.btnEmailLogin
    )

    init {
        setupLoginButtons()
    }

    /**
     * Needs at least two entries because it reads layoutList[1]; every list above has four or
     * five.
     */
    private fun showLoginButtons(
        layoutList: List<ConstraintLayout>
    ) {
        binding.btnOtherLogin.visibility = GONE
        layoutList.forEach {
            it.visibility = VISIBLE
        }
        val newLayout = ConstraintSet()
        newLayout.clone(binding.container)
        newLayout.clear(0, 0)
        // The first button is pinned to the parent's top, and its bottom is linked to the second
        // button's top with a 16dp margin.
        newLayout.connect(layoutList[0].id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
        newLayout.connect(layoutList[0].id, ConstraintSet.BOTTOM, layoutList[1].id, ConstraintSet.TOP, margin16Dp())
        // For four buttons, indexes 1 and 2 are linked top to the previous button and bottom to
        // the next one with a 16dp margin, and index 3 is linked bottom to the parent's bottom,
        // closing the chain.
        layoutList.forEachIndexed { index, button ->
            if (index != 0) {
                if (index == layoutList.lastIndex) {
                    newLayout.connect(layoutList[index].id, ConstraintSet.TOP, layoutList[index - 1].id, ConstraintSet.BOTTOM, 0)
                    newLayout.connect(layoutList[index].id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                } else {
                    newLayout.connect(layoutList[index].id, ConstraintSet.TOP, layoutList[index - 1].id, ConstraintSet.BOTTOM, 0)
                    newLayout.connect(layoutList[index].id, ConstraintSet.BOTTOM, layoutList[index + 1].id, ConstraintSet.TOP, margin16Dp())
                }
            }
        }
        // Must be called before applyTo so the constraint change is captured and animated over 300
        // ms instead of snapping.
        TransitionManager.beginDelayedTransition(
            binding.container,
            AutoTransition().apply { setDuration(300) }
        )
        newLayout.applyTo(binding.container)
    }

    /**
     * Converts 16dp to whole pixels for the current screen density; at density 2.0 this is 32 px,
     * and any fraction is dropped by toInt.
     */
    private fun margin16Dp() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        16f,
        resources.displayMetrics
    ).toInt()

    /**
     * Both callbacks are read when a click happens, not when the listener is set, so they can be
     * assigned after construction.
     */
    var otherLoginCallback: (() -> Unit)? = null

    var loginRequestCallback: ((LoginType) -> Unit)? = null

    private fun setupLoginButtons() {
        // 국가별 버튼 설정
        local.storedCountry?.let {
            val layoutList = when (it) {
                Region.JAPAN -> japanLoginButtons
                Region.USA -> usaLoginButtons
                Region.SAUDI -> saudiLoginButtons
                else -> defaultLoginButtons
            }

            // Only the first button is made visible here; the rest of the list is shown only when
            // "other" is tapped.
            layoutList[0].visibility = VISIBLE
            binding.btnOtherLogin.setOnClickListener {
                // The callback fires before the list expands, so its listener runs before the new
                // layout is applied.
                otherLoginCallback?.invoke()
                showLoginButtons(layoutList)
            }
        } ?: run {
            binding.btnFbLogin.visibility = GONE
            binding.btnGoogleLogin.visibility = GONE
            binding.btnTwitterLogin.visibility = GONE
        }

        // Provider listeners are attached whatever the country, so hidden buttons still report
        // their type if they are shown later.
        binding.btnGoogleLogin.setOnClickListener { loginRequestCallback?.invoke(LoginType.GOOGLE) }
        binding.btnAppleLogin.setOnClickListener { loginRequestCallback?.invoke(LoginType.APPLE) }
        binding.btnFbLogin.setOnClickListener { loginRequestCallback?.invoke(LoginType.FACEBOOK) }
        binding.btnMobileLogin.setOnClickListener { loginRequestCallback?.invoke(LoginType.PHONE) }
        binding.btnEmailLogin.setOnClickListener { loginRequestCallback?.invoke(LoginType.EMAIL) }
        binding.btnTwitterLogin.setOnClickListener { loginRequestCallback?.invoke(LoginType.TWITTER) }
    }

    companion object
}
