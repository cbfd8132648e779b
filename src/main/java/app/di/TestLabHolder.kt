package app.di

import account.manager.AbTestManager
import android.content.Context
import app.repository.AbTestRepositoryImpl
import co.elvovik.SpoonApplication
import co.elvovik.data.sources.remote.RemoteAbTestSource

object TestLabHolder {

    /**
     * Kotlin's default lazy is synchronized, so the manager is built once on first access, even
     * with concurrent first callers.
     */
    val repository by lazy {
        // Opens the shared "test_lab" preferences before the manager is built.
        SpoonApplication.appContext.getSharedPreferences("test_lab", Context.MODE_MULTI_PROCESS)
        AbTestManager(
            AbTestRepositoryImpl(RemoteAbTestSource()),
        )
    }
}
