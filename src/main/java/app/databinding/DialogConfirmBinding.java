/*
 * View-binding holder for a confirm dialog with cancel and OK text buttons, their container and a
 * comment text. bind finds each child by ID in a fixed order and throws on the first one that is
 * absent. inflate creates the layout, optionally adds it to the parent, and then binds it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

public final class DialogConfirmBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final ConstraintLayout btnContainer;

    @NonNull
    public final TextView btnOk;

    @NonNull
    public final TextView tvComment;

    private DialogConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
        @NonNull ConstraintLayout btnContainer, @NonNull TextView btnOk, @NonNull TextView tvComment) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnContainer = btnContainer;
        this.btnOk = btnOk;
        this.tvComment = tvComment;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogConfirmBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup, so after a break it still names the view that failed.
            // The order of lookups here decides which missing view is reported first.
            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_container;
            ConstraintLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
            if (btnContainer == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            TextView btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.tv_comment;
            TextView tvComment = ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise this cast throws ClassCastException even
            // when all four children exist.
            return new DialogConfirmBinding((LinearLayout) rootView, btnCancel, btnContainer, btnOk, tvComment);
        }
        // getResourceName returns the package:type/entry form. An ID not found in resources throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // parent is used only for layout params here. With a null parent, the root gets none.
        View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
        // Because the root is added after inflation, attachToParent set to true needs a non-null
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
