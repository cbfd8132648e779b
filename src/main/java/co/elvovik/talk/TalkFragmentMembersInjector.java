/*
 * Field injector for TalkFragment: injectMembers defers to the instance's TalkComponent, and each
 * static setter writes one dependency into one fragment field.
 */
package co.elvovik.talk;

import account.manager.AuthManager;

import app.api.ServerConfig2;
import app.events.EventBus;

import co.elvovik.server.S3Uploader;
import co.elvovik.server.SpoonServerService;

import dagger.MembersInjector;

import rx.RxSchedulers;

/**
 * The setters are static and take the instance explicitly, so a component can call them without
 * holding a MembersInjector.
 */
public final class TalkFragmentMembersInjector implements MembersInjector<TalkFragment> {
	/**
	 * Hands the instance to the Hilt component it belongs to, which calls the setters below.
	 */
	@Override
	public void injectMembers(TalkFragment instance) {
		((TalkComponent) instance.generatedComponent()).inject(instance);
	}

	public static void injectViewModelFactory(TalkFragment instance,
			AuthManager viewModelFactory) {
		// A direct field write, so authManager, and every field assigned below, must be
		// non-private on TalkFragment and reachable from this package.
		instance.authManager = viewModelFactory;
	}

	public static void injectCompositeDisposable(TalkFragment instance,
			io.reactivex.disposables.CompositeDisposable compositeDisposable) {
		instance.disposable = compositeDisposable;
	}

	public static void injectImageLoader(TalkFragment instance, EventBus imageLoader) {
		instance.rxEventBus = imageLoader;
	}

	public static void injectAnalytics(TalkFragment instance, RxSchedulers analytics) {
		instance.rxSchedulers = analytics;
	}

	public static void injectS3Uploader(TalkFragment instance, S3Uploader s3Uploader) {
		instance.s3Uploader = s3Uploader;
	}

	public static void injectSpoonServerService(TalkFragment instance,
			SpoonServerService spoonServerService) {
		instance.spoonServerService = spoonServerService;
	}

	public static void injectSpoonServerRepo(TalkFragment instance,
			ServerConfig2 spoonServerRepo) {
		instance.spoonServerRepo = spoonServerRepo;
	}
}
