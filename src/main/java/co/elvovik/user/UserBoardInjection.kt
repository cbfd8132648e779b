/*
 * Two extension functions on ComponentInjector each build a members injector for one fan board
 * fragment from ten providers and apply it to the given fragment at once. create takes its
 * providers by position, so the argument order decides which field gets which value. The two
 * repositories at file level are built lazily on first use and then shared by every later
 * injection. Each provider that calls a constructor builds a new object each time it is asked, so
 * every injection gets its own relation repository, updater, follow use case and disposable
 * container.
 */
package co.elvovik.user

import account.manager.FollowUsecase
import account.manager.UserRelationRepository
import app.di.ComponentInjector
import app.events.EventBus
import app.repository.ProfileRepositoryImpl
import app.repository.UserRepository
import app.userlist.sponsor.SubscriptionUpdater
import co.elvovik.SpoonApplication
import co.elvovik.server.SpoonServerService
import co.elvovik.settings.SettingsPrefs
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import rx.RxSchedulers

/*
 * Members injection of the fan board screens, which the app's components do not list: their
 * members injectors are fed from the application's own singletons.
 */

private val userRepository by lazy { UserRepository(SpoonApplication.configLazy, Dispatchers.IO) }

/**
 * Like userRepository, this is built only when a FollowUsecase provider first runs, and the same
 * instance then serves both inject functions.
 */
private val profileRepository by lazy { ProfileRepositoryImpl(SpoonApplication.configLazy, SettingsPrefs.getInstance()) }

/**
 * The authManager, logManager and configLazy providers read the application's fields each time
 * they are asked, rather than capturing the values when the injector is built.
 */
fun ComponentInjector.inject(fragment: UserBoardProfileFragment) =
    UserBoardProfileFragment_MembersInjector.create(
        Provider { SpoonApplication.authManager },
        Provider { SpoonApplication.logManager },
        Provider { SpoonServerService.getInstance() },
        Provider { UserRelationRepository(userRepository, SpoonApplication.authManager, SpoonApplication.configLazy) },
        Provider { SubscriptionUpdater(SpoonApplication.authManager, SpoonApplication.configLazy) },
        Provider { FollowUsecase(SpoonApplication.authManager, profileRepository, userRepository) },
        Provider { SpoonApplication.configLazy },
        Provider { EventBus },
        Provider { RxSchedulers.DEFAULT },
        Provider { CompositeDisposable() }
    ).injectMembers(fragment)

/**
 * Mirrors the profile fragment's provider list argument for argument, so both screens receive
 * matching dependencies, while CompositeDisposable() still gives this fragment a container of its
 * own.
 */
fun ComponentInjector.inject(fragment: UserBoardMessageFragment) =
    UserBoardMessageFragment_MembersInjector.create(
        Provider { SpoonApplication.authManager },
        Provider { SpoonApplication.logManager },
        Provider { SpoonServerService.getInstance() },
        Provider { UserRelationRepository(userRepository, SpoonApplication.authManager, SpoonApplication.configLazy) },
        Provider { SubscriptionUpdater(SpoonApplication.authManager, SpoonApplication.configLazy) },
        Provider { FollowUsecase(SpoonApplication.authManager, profileRepository, userRepository) },
        Provider { SpoonApplication.configLazy },
        Provider { EventBus },
        Provider { RxSchedulers.DEFAULT },
        Provider { CompositeDisposable() }
    ).injectMembers(fragment)
