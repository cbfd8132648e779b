/*
 * Supplies the application's auth manager as the initializer for lazy properties.
 */
package app.local

import account.manager.AuthManager
import co.elvovik.SpoonApplication

internal object AppRepoInitializer : () -> AuthManager {
    override fun invoke() = SpoonApplication.authManager
}
