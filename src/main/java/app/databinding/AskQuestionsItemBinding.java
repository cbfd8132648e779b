/*
 * View-binding holder for the ask-questions list item. bind looks up the title and contents
 * containers and their text views under a LinearLayout root and stores them in final fields.
 * inflate creates the layout and then calls bind. Any missing view makes bind throw before an
 * instance exists, so every field of a constructed instance is non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

public final class AskQuestionsItemBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llAskContents;

    @NonNull
    public final LinearLayout llAskTitle;

    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final TextView tvAskContents;

    @NonNull
    public final TextView tvAskTitle;

    private AskQuestionsItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAskContents,
        @NonNull LinearLayout llAskTitle, @NonNull LinearLayout llRoot, @NonNull TextView tvAskContents,
        @NonNull TextView tvAskTitle) {
        this.rootView = rootView;
        this.llAskContents = llAskContents;
        this.llAskTitle = llAskTitle;
        this.llRoot = llRoot;
        this.tvAskContents = tvAskContents;
        this.tvAskTitle = tvAskTitle;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AskQuestionsItemBinding bind(@NonNull View rootView) {
        int id;
        // In this labelled block, each lookup assigns id first, so a break leaves id naming the
        // view that was not found.
        missingId: {
            id = R.id.ll_ask_contents;
            LinearLayout llAskContents = ViewBindings.findChildViewById(rootView, id);
            if (llAskContents == null) {
                break missingId;
            }

            id = R.id.ll_ask_title;
            LinearLayout llAskTitle = ViewBindings.findChildViewById(rootView, id);
            if (llAskTitle == null) {
                break missingId;
            }

            // The root itself serves as llRoot, so the root must be a LinearLayout or the cast
            // throws ClassCastException.
            LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.tv_ask_contents;
            TextView tvAskContents = ViewBindings.findChildViewById(rootView, id);
            if (tvAskContents == null) {
                break missingId;
            }

            id = R.id.tv_ask_title;
            TextView tvAskTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAskTitle == null) {
                break missingId;
            }

            return new AskQuestionsItemBinding((LinearLayout) rootView, llAskContents, llAskTitle, llRoot,
                    tvAskContents, tvAskTitle);
        }
        // Turns the failing ID into its resource name, in the form package:id/name, for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AskQuestionsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflates with attachToRoot false, so the parent only supplies layout params. Attaching
        // is done separately below.
        View root = inflater.inflate(R.layout.list_ask_questions_item, parent, false);
        // If attachToParent is true and parent is null, this throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
