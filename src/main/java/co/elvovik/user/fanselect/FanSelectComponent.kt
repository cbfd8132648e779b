package co.elvovik.user.fanselect

import dagger.Component

/**
 * @file FanSelectComponent
 * @desc 팬선택 Dagger component
 */
@Component(modules = arrayOf(FanSelectModule::class))
interface FanSelectComponent {
    /**
     * Requires a FanSelectModule instance, since that module holds the view it provides.
     */
    fun inject(activity: FanSelectActivity)
}
