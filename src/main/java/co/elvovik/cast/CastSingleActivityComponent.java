/*
 * Declares the single injection call that fills a CastSingleActivity's fields.
 */
package co.elvovik.cast;

public interface CastSingleActivityComponent {
    void inject(CastSingleActivity view);
}
