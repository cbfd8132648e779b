/*
 * Declares the one call that injects a LikeProgressView's fields.
 */
package co.elvovik.live.like;

public interface LikeProgressViewComponent {
    void injectLikeProgressView(LikeProgressView likeProgressView);
}
