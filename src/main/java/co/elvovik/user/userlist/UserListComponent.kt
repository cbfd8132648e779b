/*
 * Dagger subcomponent that injects UserListFragment using UserListModule's bindings.
 */
package co.elvovik.user.userlist

import dagger.Subcomponent

/**************
 * DI
 **************/
@Subcomponent(modules = [UserListModule::class])
interface UserListComponent {
    fun  inject(fragment: UserListFragment)
}
