/*
 * Injection contract whose implementation fills a TalkFragment's fields.
 */
package co.elvovik.talk;

public interface TalkComponent {
	void inject(TalkFragment fragment);
}
