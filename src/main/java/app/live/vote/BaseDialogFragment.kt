/*
 * Gives a dialog fragment Hilt's fragment component: the manager is built lazily, getContext
 * caches one context wrapper, onAttach injects a LiveVotingDialog once, and inflation goes through
 * a wrapped inflater so inflated views see that component.
 */
package app.live.vote

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Dialog fragment of the live vote, injected through the app's component on its first attach, as
 * the Hilt bases of the other screens are.
 */
abstract class BaseDialogFragment : DialogFragment(), GeneratedComponentManagerHolder {
    private var componentContext: ContextWrapper? = null
    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun getContext(): Context? {
        val base = super.getContext() ?: return null
        // Before attach the base context is null and so is the result; after it, the first wrapper
        // made is kept for every later call.
        return componentContext ?: FragmentComponentManager.createContextWrapper(base, this).also { componentContext = it }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The flag keeps a repeated attach from injecting twice; a subclass other than
        // LiveVotingDialog is left uninjected.
        if (!injected) {
            injected = true
            val component = generatedComponent()
            if (this is LiveVotingDialog && component is LiveVotingDialog_GeneratedInjector) {
                component.injectLiveVotingDialog(this)
            }
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }
}
