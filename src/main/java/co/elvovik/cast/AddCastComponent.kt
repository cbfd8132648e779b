package co.elvovik.cast

import app.di.ComponentInjector
import co.elvovik.SpoonApplication
import co.elvovik.cast.di.AddCastModule

/**
 * AddCastActivity's subcomponent: sets the activity's @Inject fields from AddCastModule.
 */
class AddCastComponent(private val module: AddCastModule) {
    fun inject(activity: AddCastActivity) {
        activity.sLogTracker = module.provideLogTracker()
        activity.presenter = module.providePresenter()
    }
}

fun ComponentInjector.addSubcomponent(module: AddCastModule): AddCastComponent = AddCastComponent(module)

/** The app's hand-made component, as AddCastActivity reaches it. */
val AddCastActivity.applicationComponent: ComponentInjector
    get() = SpoonApplication.applicationComponent
