/*
 * Injection contract whose implementation fills a CastFollowingFragment's fields.
 */
package co.elvovik.ui.cast;

public interface CastListComponent {
	void inject(CastFollowingFragment fragment);
}
