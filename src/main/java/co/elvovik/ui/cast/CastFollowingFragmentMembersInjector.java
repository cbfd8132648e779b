package co.elvovik.ui.cast;

import account.manager.AuthManager;

import co.elvovik.settings.AppSettings;

import dagger.MembersInjector;

/**
 * Assigns the two injected CastListFragment fields. No argument is checked, so a null passes
 * straight through.
 */
public final class CastFollowingFragmentMembersInjector implements MembersInjector<CastListFragment> {
	/**
	 * Hands the instance to the Hilt component it belongs to, which calls the setters below.
	 */
	@Override
	public void injectMembers(CastListFragment instance) {
		((CastFollowingComponent) instance.generatedComponent()).inject(instance);
	}

	public static void injectViewModelFactory(CastListFragment instance,
			AuthManager viewModelFactory) {
		instance.authManager = viewModelFactory;
	}

	public static void injectSettings(CastListFragment instance, AppSettings settings) {
		instance.settings = settings;
	}
}
