/*
 * Displays a like, chat or follow action guide, driven by an ActionGuideViewModel scoped to the
 * host activity. On attach, the view injects its AuthManager and then observes showType and
 * hideState. Each showType value restyles the message and buttons and makes the root visible. A
 * hideState value fades the root out to GONE. startGuideTimer starts the view model's schedule,
 * and a button click dismisses the guide through the view model before passing the last shown type
 * to the caller.
 */
package co.elvovik.live.guide

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.findViewTreeLifecycleOwner
import account.manager.AuthManager
import app.util.AnimationUtils2 as AnimationUtils
import app.databinding.ViewActionGuideBinding
import co.elvovik.R
import co.elvovik.SpoonApplication
import javax.inject.Inject
import share.ShareUtils

class ActionGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ActionGuideBaseView(context, attrs, defStyleAttr) {

    @Inject lateinit var authManager: AuthManager

    private val binding by lazy {
        ViewActionGuideBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Because viewModels() is called on the host FragmentActivity, every view in that activity
     * gets the same view model. The delegate resolves on first access, and the cast fails there if
     * the context does not resolve to a FragmentActivity.
     */
    private val viewModel: ActionGuideViewModel by (ShareUtils.getActivity(context) as FragmentActivity).viewModels()

    /**
     * Holds the type last received from showType. It stays -1 until the first emission, so a click
     * before then passes -1 to the listener.
     */
    private var guideType = -1

    private val applicationComponent
        get() = SpoonApplication.from(context).getApplicationComponent()

    override fun onAttachedToWindow() {
        // Injection must come before observing, because setGuideStyle reads authManager, and an
        // uninitialised lateinit would throw.
        applicationComponent.injectActionGuideView(this)
        super.onAttachedToWindow()
        observeViewModel()
    }

    private fun observeViewModel() {
        // If no lifecycle owner is found in the view tree, nothing is observed and the guide never
        // appears.
        findViewTreeLifecycleOwner()?.let { owner ->
            viewModel.showType.observe(owner) {
                guideType = it
                setGuideStyle(guideType)
                binding.root.visibility = View.VISIBLE
            }

            viewModel.hideState.observe(owner) {
                AnimationUtils.animateVisibility(binding.root, View.GONE, 300)
            }
        }
    }

    // 1 = follow guide, 2 = chat guide, anything else = like guide
    private fun setGuideStyle(type: Int) {
        when (type) {
            1 -> {
                binding.textMessage.text = context.getString(
                    R.string.live_action_guide_fan_message,
                    authManager.getUserItem()?.nickname
                )

                binding.btnGuideRect.text = context.getString(R.string.common_follow)
                binding.btnGuideRect.visibility = View.VISIBLE
                binding.btnGuideArrow.visibility = View.GONE
            }

            2 -> {
                val message = context.getString(R.string.live_action_guide_chat_message)
                binding.textMessage.text = String.format(message, authManager.getUserItem()?.nickname)
                binding.btnGuideArrow.text = context.getString(R.string.live_action_guide_chat)
                binding.btnGuideRect.visibility = View.GONE
                binding.btnGuideArrow.visibility = View.VISIBLE
            }

            else -> {
                binding.textMessage.text = context.getString(R.string.live_action_guide_like_message)
                binding.btnGuideRect.text = context.getString(R.string.common_like)
                binding.btnGuideRect.visibility = View.VISIBLE
                binding.btnGuideArrow.visibility = View.GONE
            }
        }
    }

    fun startGuideTimer(targetIdx: Int, isAudience: Boolean) {
        viewModel.startShowTimer(targetIdx, isAudience)
    }

    fun setOnClickGuideListener(action: (type: Int) -> Unit) {
        binding.layoutButton.setOnClickListener {
            viewModel.dismiss()
            action(guideType)
        }
    }
}
