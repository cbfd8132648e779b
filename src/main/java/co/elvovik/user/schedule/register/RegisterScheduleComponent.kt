/*
 * Dagger subcomponent, built with RegisterScheduleModule, that injects RegisterScheduleActivity's
 * dependencies.
 */
package co.elvovik.user.schedule.register

import dagger.Subcomponent

/**************
 * DI
 **************/
@Subcomponent(modules = [RegisterScheduleModule::class])
interface RegisterScheduleComponent {
    fun  inject(activity: RegisterScheduleActivity)
}
