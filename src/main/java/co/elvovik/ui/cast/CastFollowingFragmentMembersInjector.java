package co.elvovik.ui.cast;

import account.manager.AuthManager;

import co.elvovik.settings.AppSettings;

import dagger.MembersInjector;

/**
 * Assigns the two injected CastListFragment fields. No argument is checked, so a null passes
 * straight through.
 */
public final class CastFollowingFragmentMembersInjector implements MembersInjector<CastListFragment> {
	public static void injectViewModelFactory(CastListFragment instance,
			AuthManager viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}

	public static void injectSettings(CastListFragment instance, AppSettings settings) {
		instance.settings = settings;
	}
}
