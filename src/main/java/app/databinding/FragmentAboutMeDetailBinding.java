/*
 * View-binding holder for the about-me detail layout. bind requires a ConstraintLayout root
 * containing the tv_desc text view, and throws NullPointerException naming the ID if that view is
 * missing. inflate creates the layout and binds it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentAboutMeDetailBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvDesc;

    private FragmentAboutMeDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDesc) {
        this.rootView = rootView;
        this.tvDesc = tvDesc;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAboutMeDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            // Casts the root, so a root of any other type throws ClassCastException.
            return new FragmentAboutMeDetailBinding((ConstraintLayout) rootView, tvDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentAboutMeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflates unattached and then adds the root to parent when asked, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_about_me_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
