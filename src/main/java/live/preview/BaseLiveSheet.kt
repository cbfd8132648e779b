package live.preview

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import io.reactivex.disposables.CompositeDisposable
import rx.DefaultRxSchedulers
import rx.RxSchedulers

/**
 * Bottom sheet of the live screens over the data-binding layout [layoutResId]: [binding] holds it
 * from onCreateView on. The sheet is injected through the app's component on its first attach, as
 * the Hilt bases of the other screens do; [rxSchedulers] and [disposable] serve its presenter, and
 * the subscriptions end with the view.
 */
abstract class BaseLiveSheet<B : ViewDataBinding> : BottomSheetDialogFragment(), GeneratedComponentManagerHolder {
    abstract val layoutResId: Int

    lateinit var binding: B
        private set

    protected val rxSchedulers: RxSchedulers = DefaultRxSchedulers()
    protected val disposable = CompositeDisposable()

    private var componentContext: ContextWrapper? = null
    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun getContext(): Context? {
        val base = super.getContext() ?: return null
        return componentContext ?: FragmentComponentManager.createContextWrapper(base, this).also { componentContext = it }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            val component = generatedComponent()
            if (this is LivePreviewSheet && component is LivePreviewSheet_GeneratedInjector) {
                component.injectLivePreviewSheet(this)
            }
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layoutResId, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        disposable.clear()
        super.onDestroyView()
    }
}
