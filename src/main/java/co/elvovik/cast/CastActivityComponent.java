/*
 * Declares the single injection call that fills a CastActivity's fields.
 */
package co.elvovik.cast;

public interface CastActivityComponent {
    void inject(CastActivity view);
}
