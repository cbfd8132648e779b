/*
 * Dagger subcomponent that injects ScheduleActivity from ScheduleModule's bindings.
 */
package co.elvovik.user.schedule

import dagger.Subcomponent

/**************
 * DI
 **************/
@Subcomponent(modules = [ScheduleModule::class])
interface ScheduleComponent {
    fun  inject(activity: ScheduleActivity)
}
