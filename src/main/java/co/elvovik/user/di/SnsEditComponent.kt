package co.elvovik.user.di

import co.elvovik.user.sns.SnsEditActivity
import dagger.Component

/**
 * @brief 스푼 연동 Dagger Component
 */
@Component(modules = arrayOf(SnsEditModule::class))
interface SnsEditComponent {
    /**
     * Fills SnsEditActivity's injected fields from the graph SnsEditModule provides.
     */
    fun inject(activity: SnsEditActivity)
}
