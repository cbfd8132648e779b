/*
 * View binding for a layout with two guidelines, a heart image, two progress bars and a dot view,
 * all required. inflate inflates unattached, adds the root to the parent when asked and hands it
 * to bind. bind looks each child up in a fixed order, returns a binding once all six are present
 * and otherwise throws, naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

public final class LikeProgressBinding {
    private final ConstraintLayout rootView;

    public final Guideline glDotEnd;

    public final Guideline glDotTop;

    public final ImageView ivHeart;

    public final ProgressBar progHeart;

    public final ProgressBar progRing;

    /**
     * Typed as plain View, so a view of any class under the id v_dot satisfies the lookup.
     */
    public final View vDot;

    private LikeProgressBinding(ConstraintLayout rootView, Guideline glDotEnd, Guideline glDotTop, ImageView ivHeart, ProgressBar progHeart, ProgressBar progRing, View vDot) {
        this.rootView = rootView;
        this.glDotEnd = glDotEnd;
        this.glDotTop = glDotTop;
        this.ivHeart = ivHeart;
        this.progHeart = progHeart;
        this.progRing = progRing;
        this.vDot = vDot;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static LikeProgressBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent false here makes inflate return the layout root; with attachToParent true
        // the parent must be non-null.
        View root = inflater.inflate(R.layout.view_progress_like, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static LikeProgressBinding bind(View view) {
        // ID of the first required child that is missing
        int id;
        // Guidelines are real child views of a ConstraintLayout, so they are found and checked
        // like the others, and removing one from the layout makes bind throw. The checks run
        // gl_dot_end, gl_dot_top, iv_heart, prog_heart, prog_ring, v_dot, each only after the
        // previous child was found.
        Guideline glDotEnd = (Guideline) ViewBindings.findChildViewById(view, R.id.gl_dot_end);
        if (glDotEnd != null) {
            Guideline glDotTop = (Guideline) ViewBindings.findChildViewById(view, R.id.gl_dot_top);
            if (glDotTop != null) {
                ImageView ivHeart = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_heart);
                if (ivHeart != null) {
                    ProgressBar progHeart = (ProgressBar) ViewBindings.findChildViewById(view, R.id.prog_heart);
                    if (progHeart != null) {
                        ProgressBar progRing = (ProgressBar) ViewBindings.findChildViewById(view, R.id.prog_ring);
                        if (progRing != null) {
                            View vDot = ViewBindings.findChildViewById(view, R.id.v_dot);
                            if (vDot != null) {
                                // Only here is the root cast to ConstraintLayout; each child cast
                                // above throws ClassCastException if its id sits on a view of
                                // another type.
                                return new LikeProgressBinding((ConstraintLayout) view, glDotEnd, glDotTop, ivHeart, progHeart, progRing, vDot);
                            }
                            id = R.id.v_dot;
                        } else {
                            id = R.id.prog_ring;
                        }
                    } else {
                        id = R.id.prog_heart;
                    }
                } else {
                    id = R.id.iv_heart;
                }
            } else {
                id = R.id.gl_dot_top;
            }
        } else {
            id = R.id.gl_dot_end;
        }
        // The message carries the full resource name, for example "co.elvovik:id/v_dot".
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
