/*
 * Binds the edit-text layout to typed view fields: inflate creates the layout and hands its root
 * to bind, which looks up each required child by id and builds the holder. The lookups run in a
 * fixed order and stop at the first missing view, which is then named by its resource name in a
 * NullPointerException. The root must be a ConstraintLayout, because it is cast to one and stored
 * both as the root and as the layout field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;
import co.elvovik.view.BackTrackEditText;
import androidx.viewbinding.ViewBindings;

public final class EditTalkTextBinding {
    private final ConstraintLayout rootView;

    public final ImageView btnBack;

    public final TextView btnEditDone;

    public final ConstraintLayout layout;

    public final BackTrackEditText etText;

    public final TextView tvLengthGuide;

    public final View vSliceBottom;

    private EditTalkTextBinding(ConstraintLayout rootView, ImageView btnBack, TextView btnEditDone,
                                ConstraintLayout layout, BackTrackEditText etText, TextView tvLengthGuide,
                                View vSliceBottom) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnEditDone = btnEditDone;
        this.layout = layout;
        this.etText = etText;
        this.tvLengthGuide = tvLengthGuide;
        this.vSliceBottom = vSliceBottom;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static EditTalkTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        // Inflating with attachToParent false and adding the view afterwards means bind always
        // receives the layout's own root rather than the parent; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_edit_talk_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EditTalkTextBinding bind(View rootView) {
        // id keeps the last looked-up view id, so a missing view can be named.
        int id;
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_edit_done;
            TextView btnEditDone = ViewBindings.findChildViewById(rootView, id);
            if (btnEditDone == null) {
                break missingId;
            }

            // There is no lookup here: the layout field is the root view itself, so it and getRoot
            // return the same object.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.et_text;
            BackTrackEditText etText = ViewBindings.findChildViewById(rootView, id);
            if (etText == null) {
                break missingId;
            }

            id = R.id.tv_lenghth_guide;
            TextView tvLengthGuide = ViewBindings.findChildViewById(rootView, id);
            if (tvLengthGuide == null) {
                break missingId;
            }

            id = R.id.v_slice_bottom;
            View vSliceBottom = ViewBindings.findChildViewById(rootView, id);
            if (vSliceBottom == null) {
                break missingId;
            }

            return new EditTalkTextBinding((ConstraintLayout) rootView, btnBack, btnEditDone, layout,
                    etText, tvLengthGuide, vSliceBottom);
        }
        // Reached only through a break, so id holds the first id whose lookup returned null, e.g.
        // et_text when the first two views were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
