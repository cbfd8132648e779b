/*
 * Injection contract whose implementation fills a TalkSingleActivity's fields.
 */
package co.elvovik.talk;

public interface TalkSingleActivityComponent {
	void inject(TalkSingleActivity activity);
}
