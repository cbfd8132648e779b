/*
 * Wraps the single-icon item layout: inflate creates it, and bind looks up the one required
 * ImageView under the ConstraintLayout root, throwing a NullPointerException with the id's
 * resource name if it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;
import androidx.viewbinding.ViewBindings;

public final class ProfileSnsItemBinding {
    private final ConstraintLayout rootView;

    public final ImageView profileSnsIcon;

    private ProfileSnsItemBinding(ConstraintLayout rootView, ImageView profileSnsIcon) {
        this.rootView = rootView;
        this.profileSnsIcon = profileSnsIcon;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ProfileSnsItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The view is attached by hand after inflation so that bind always gets the item's own
        // root; a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.item_profile_sns, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileSnsItemBinding bind(View rootView) {
        // id keeps the looked-up view id, so a missing view can be named.
        int id;
        missingId: {
            id = R.id.iv_profile_sns;
            ImageView profileSnsIcon = ViewBindings.findChildViewById(rootView, id);
            if (profileSnsIcon == null) {
                break missingId;
            }

            return new ProfileSnsItemBinding((ConstraintLayout) rootView, profileSnsIcon);
        }
        // This is reachable only when the icon lookup returned null, so id is always
        // iv_profile_sns here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
