/*
 * Declares the single injection call that fills a CastReplyView's fields.
 */
package co.elvovik.cast;

public interface CastReplyViewComponent {
    void inject(CastReplyView view);
}
