/*
 * Injection contract whose implementation fills a CastListFragment's fields.
 */
package co.elvovik.ui.cast;

public interface CastFollowingComponent {
	void inject(CastListFragment fragment);
}
