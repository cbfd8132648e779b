/*
 * Holds the image, title and content views of a walkthrough item whose root is a ConstraintLayout.
 * inflate creates the item without attaching it, adds it to the parent only when asked, and hands
 * the root to bind. bind looks the three views up by id and throws a NullPointerException naming
 * the first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;
import androidx.viewbinding.ViewBindings;

public final class WalkthroughItemBinding {
    private final ConstraintLayout rootView;

    public final ImageView walkthroughImage;

    public final TextView walkthroughContent;

    public final TextView walkthroughTitle;

    private WalkthroughItemBinding(ConstraintLayout rootView, ImageView walkthroughImage,
            TextView walkthroughContent, TextView walkthroughTitle) {
        this.rootView = rootView;
        this.walkthroughImage = walkthroughImage;
        this.walkthroughContent = walkthroughContent;
        this.walkthroughTitle = walkthroughTitle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static WalkthroughItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // A non-null parent here lets the inflater take layout parameters from it, even though the
        // view is not attached yet.
        View root = inflater.inflate(R.layout.item_walkthrough, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WalkthroughItemBinding bind(View rootView) {
        // id keeps the last looked-up view id, so a missing view can be named.
        int id;
        missingId: {
            id = R.id.iv_walkthrough;
            ImageView walkthroughImage = ViewBindings.findChildViewById(rootView, id);
            if (walkthroughImage == null) {
                break missingId;
            }

            // Content is looked up before title, so when both are missing the error names
            // tv_walkthrough_content.
            id = R.id.tv_walkthrough_content;
            TextView walkthroughContent = ViewBindings.findChildViewById(rootView, id);
            if (walkthroughContent == null) {
                break missingId;
            }

            id = R.id.tv_walkthrough_title;
            TextView walkthroughTitle = ViewBindings.findChildViewById(rootView, id);
            if (walkthroughTitle == null) {
                break missingId;
            }

            // The root cast happens last, so a root that is not a ConstraintLayout throws a
            // ClassCastException rather than the missing-view error.
            return new WalkthroughItemBinding((ConstraintLayout) rootView, walkthroughImage,
                    walkthroughContent, walkthroughTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
