/*
 * Declares the single injection call that fills a CastFragment's fields.
 */
package co.elvovik.cast;

public interface CastFragmentComponent {
    void inject(CastFragment view);
}
