package co.elvovik.ui.cast;

import account.manager.AuthManager;

import co.elvovik.settings.AppSettings;

import po.a_2;

/**
 * Assigns the two injected CastListFragment fields. No argument is checked, so a null passes
 * straight through.
 */
public final class CastFollowingFragmentMembersInjector implements a_2<CastListFragment> {
	public static void injectViewModelFactory(CastListFragment instance,
			AuthManager viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}

	public static void injectSettings(CastListFragment instance, AppSettings settings) {
		instance.settings = settings;
	}
}
