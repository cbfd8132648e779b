/*
 * Wraps the inflated dialog_deactivate layout in an object whose final public fields hold its
 * child views: two text buttons, seven radio-check image views, nine text views, a rounded image,
 * a nested scroll view, a ConstraintLayout and a border view. bind looks these up one by one under
 * a labeled block and builds the object only if every lookup succeeds; the first missing id ends
 * the search and is reported in a NullPointerException. inflate and inflateWithParent inflate the
 * layout and hand the root to bind. The root itself is stored twice, as rootView behind getRoot
 * and as the public rootLayout field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import co.elvovik.R;

import com.elvovik.ui.widget.imageview.RoundedImageView;

public final class DialogDeactivateBinding {
    /**
     * The bound root view; always the same object as rootLayout, since bind passes one reference
     * for both.
     */
    private final ConstraintLayout rootView;
    public final TextView btnCancel;
    public final TextView btnOk;
    /**
     * Public handle on the root, unlike rootView, which is only reachable through getRoot; both
     * point to the view passed to bind.
     */
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout clTerm;
    public final ImageView radioCheckDeactivate;
    public final ImageView radioCheckDeactivateAccount;
    public final ImageView radioCheckDeactivateBlock;
    public final ImageView radioCheckDeactivateFan;
    public final ImageView radioCheckDeactivateRejoin;
    public final ImageView radioCheckDeactivateSpoon;
    public final ImageView radioCheckDeactivateSpoonItem;
    /**
     * Typed as RoundedImageView, so bind's cast fails if the layout puts a plain ImageView under
     * this id.
     */
    public final RoundedImageView roundedImageView2;
    /**
     * A NestedScrollView; bind casts to that type, so a plain ScrollView under this id throws
     * ClassCastException.
     */
    public final NestedScrollView scrollview;
    public final TextView tvDeactivateAccount;
    public final TextView tvDeactivateBlock;
    public final TextView tvDeactivateConfirm;
    public final TextView tvDeactivateDetail;
    public final TextView tvDeactivateFan;
    public final TextView tvDeactivateRejoin;
    public final TextView tvDeactivateSpoon;
    public final TextView tvDeactivateSpoonItem;
    public final TextView tvDeactivateText;
    public final TextView tvTitle;
    /**
     * Kept as a plain View, so any view type under this id is accepted with no cast.
     */
    public final View vTitleBorder;

    /**
     * Private, so instances come only from bind after every lookup has returned a non-null view;
     * the first argument and rootLayout are filled with the same reference.
     */
    private DialogDeactivateBinding(ConstraintLayout rootView, TextView btnCancel, TextView btnOk,
            ConstraintLayout rootLayout, ConstraintLayout clTerm, ImageView radioCheckDeactivate,
            ImageView radioCheckDeactivateAccount, ImageView radioCheckDeactivateBlock,
            ImageView radioCheckDeactivateFan, ImageView radioCheckDeactivateRejoin,
            ImageView radioCheckDeactivateSpoon, ImageView radioCheckDeactivateSpoonItem,
            RoundedImageView roundedImageView2, NestedScrollView scrollview, TextView tvDeactivateAccount,
            TextView tvDeactivateBlock, TextView tvDeactivateConfirm, TextView tvDeactivateDetail,
            TextView tvDeactivateFan, TextView tvDeactivateRejoin, TextView tvDeactivateSpoon,
            TextView tvDeactivateSpoonItem, TextView tvDeactivateText, TextView tvTitle, View vTitleBorder) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.rootLayout = rootLayout;
        this.clTerm = clTerm;
        this.radioCheckDeactivate = radioCheckDeactivate;
        this.radioCheckDeactivateAccount = radioCheckDeactivateAccount;
        this.radioCheckDeactivateBlock = radioCheckDeactivateBlock;
        this.radioCheckDeactivateFan = radioCheckDeactivateFan;
        this.radioCheckDeactivateRejoin = radioCheckDeactivateRejoin;
        this.radioCheckDeactivateSpoon = radioCheckDeactivateSpoon;
        this.radioCheckDeactivateSpoonItem = radioCheckDeactivateSpoonItem;
        this.roundedImageView2 = roundedImageView2;
        this.scrollview = scrollview;
        this.tvDeactivateAccount = tvDeactivateAccount;
        this.tvDeactivateBlock = tvDeactivateBlock;
        this.tvDeactivateConfirm = tvDeactivateConfirm;
        this.tvDeactivateDetail = tvDeactivateDetail;
        this.tvDeactivateFan = tvDeactivateFan;
        this.tvDeactivateRejoin = tvDeactivateRejoin;
        this.tvDeactivateSpoon = tvDeactivateSpoon;
        this.tvDeactivateSpoonItem = tvDeactivateSpoonItem;
        this.tvDeactivateText = tvDeactivateText;
        this.tvTitle = tvTitle;
        this.vTitleBorder = vTitleBorder;
    }

    /**
     * Binds to an already inflated view hierarchy; throws if a required view is missing.
     */
    public static DialogDeactivateBinding bind(View view) {
        // Set just before each lookup, so after a break it names the first view that was missing;
        // views found earlier are dropped.
        int id;
        // Each step below assigns id, looks up the child by that id, and breaks out on null, so
        // the checks run in field order and stop at the first failure.
        missingId: {
            id = R.id.btn_cancel;
            // findChildViewById searches the views below the root, so the root itself never
            // matches; a child of the wrong type fails the cast with ClassCastException before the
            // null check.
            TextView btnCancel = (TextView) ViewBindings.findChildViewById(view, R.id.btn_cancel);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            TextView btnOk = (TextView) ViewBindings.findChildViewById(view, R.id.btn_ok);
            if (btnOk == null) {
                break missingId;
            }

            // The root is cast here, after the two button lookups, so a root that is not a
            // ConstraintLayout throws ClassCastException only once both buttons were found; a
            // missing button is reported first.
            ConstraintLayout rootLayout = (ConstraintLayout) view;

            id = R.id.cl_term;
            // A ConstraintLayout nested below the root, separate from rootLayout; the cast
            // requires that type.
            ConstraintLayout clTerm = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_term);
            if (clTerm == null) {
                break missingId;
            }

            id = R.id.radio_check_deactivate;
            ImageView radioCheckDeactivate = (ImageView) ViewBindings.findChildViewById(view,
                    R.id.radio_check_deactivate);
            if (radioCheckDeactivate == null) {
                break missingId;
            }

            id = R.id.radio_check_deactivate_account;
            ImageView radioCheckDeactivateAccount = (ImageView) ViewBindings.findChildViewById(view,
                    R.id.radio_check_deactivate_account);
            if (radioCheckDeactivateAccount == null) {
                break missingId;
            }

            id = R.id.radio_check_deactivate_block;
            ImageView radioCheckDeactivateBlock = (ImageView) ViewBindings.findChildViewById(view,
                    R.id.radio_check_deactivate_block);
            if (radioCheckDeactivateBlock == null) {
                break missingId;
            }

            id = R.id.radio_check_deactivate_fan;
            ImageView radioCheckDeactivateFan = (ImageView) ViewBindings.findChildViewById(view,
                    R.id.radio_check_deactivate_fan);
            if (radioCheckDeactivateFan == null) {
                break missingId;
            }

            id = R.id.radio_check_deactivate_rejoin;
            ImageView radioCheckDeactivateRejoin = (ImageView) ViewBindings.findChildViewById(view,
                    R.id.radio_check_deactivate_rejoin);
            if (radioCheckDeactivateRejoin == null) {
                break missingId;
            }

            id = R.id.radio_check_deactivate_spoon;
            ImageView radioCheckDeactivateSpoon = (ImageView) ViewBindings.findChildViewById(view,
                    R.id.radio_check_deactivate_spoon);
            if (radioCheckDeactivateSpoon == null) {
                break missingId;
            }

            id = R.id.radio_check_deactivate_spoon_item;
            ImageView radioCheckDeactivateSpoonItem = (ImageView) ViewBindings.findChildViewById(view,
                    R.id.radio_check_deactivate_spoon_item);
            if (radioCheckDeactivateSpoonItem == null) {
                break missingId;
            }

            // The id keeps its mixed-case resource name, unlike the snake_case ids around it, and
            // it must match the layout exactly for the lookup to succeed.
            id = R.id.roundedImageView2;
            RoundedImageView roundedImageView2 = (RoundedImageView) ViewBindings.findChildViewById(view,
                    R.id.roundedImageView2);
            if (roundedImageView2 == null) {
                break missingId;
            }

            id = R.id.scrollview;
            NestedScrollView scrollview = (NestedScrollView) ViewBindings.findChildViewById(view,
                    R.id.scrollview);
            if (scrollview == null) {
                break missingId;
            }

            id = R.id.tv_deactivate_account;
            TextView tvDeactivateAccount = (TextView) ViewBindings.findChildViewById(view,
                    R.id.tv_deactivate_account);
            if (tvDeactivateAccount == null) {
                break missingId;
            }

            id = R.id.tv_deactivate_block;
            TextView tvDeactivateBlock = (TextView) ViewBindings.findChildViewById(view,
                    R.id.tv_deactivate_block);
            if (tvDeactivateBlock == null) {
                break missingId;
            }

            id = R.id.tv_deactivate_confirm;
            TextView tvDeactivateConfirm = (TextView) ViewBindings.findChildViewById(view,
                    R.id.tv_deactivate_confirm);
            if (tvDeactivateConfirm == null) {
                break missingId;
            }

            id = R.id.tv_deactivate_detail;
            TextView tvDeactivateDetail = (TextView) ViewBindings.findChildViewById(view,
                    R.id.tv_deactivate_detail);
            if (tvDeactivateDetail == null) {
                break missingId;
            }

            id = R.id.tv_deactivate_fan;
            TextView tvDeactivateFan = (TextView) ViewBindings.findChildViewById(view,
                    R.id.tv_deactivate_fan);
            if (tvDeactivateFan == null) {
                break missingId;
            }

            id = R.id.tv_deactivate_rejoin;
            TextView tvDeactivateRejoin = (TextView) ViewBindings.findChildViewById(view,
                    R.id.tv_deactivate_rejoin);
            if (tvDeactivateRejoin == null) {
                break missingId;
            }

            id = R.id.tv_deactivate_spoon;
            TextView tvDeactivateSpoon = (TextView) ViewBindings.findChildViewById(view,
                    R.id.tv_deactivate_spoon);
            if (tvDeactivateSpoon == null) {
                break missingId;
            }

            id = R.id.tv_deactivate_spoon_item;
            TextView tvDeactivateSpoonItem = (TextView) ViewBindings.findChildViewById(view,
                    R.id.tv_deactivate_spoon_item);
            if (tvDeactivateSpoonItem == null) {
                break missingId;
            }

            id = R.id.tv_deactivate_text;
            TextView tvDeactivateText = (TextView) ViewBindings.findChildViewById(view,
                    R.id.tv_deactivate_text);
            if (tvDeactivateText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_title_border;
            // No cast here, so only a missing view can end the search at this step.
            View vTitleBorder = ViewBindings.findChildViewById(view, R.id.v_title_border);
            if (vTitleBorder == null) {
                // The last check; passing it means all twenty-three child lookups returned views.
                break missingId;
            }

            // rootLayout is passed both as the root and as the public rootLayout field, so
            // getRoot() and rootLayout return the same view.
            return new DialogDeactivateBinding(rootLayout, btnCancel, btnOk, rootLayout, clTerm,
                    radioCheckDeactivate, radioCheckDeactivateAccount, radioCheckDeactivateBlock,
                    radioCheckDeactivateFan, radioCheckDeactivateRejoin, radioCheckDeactivateSpoon,
                    radioCheckDeactivateSpoonItem, roundedImageView2, scrollview, tvDeactivateAccount,
                    tvDeactivateBlock, tvDeactivateConfirm, tvDeactivateDetail, tvDeactivateFan,
                    tvDeactivateRejoin, tvDeactivateSpoon, tvDeactivateSpoonItem, tvDeactivateText, tvTitle,
                    vTitleBorder);
        }
        // Runs only after a break; getResourceName turns the numeric id into a name of the form
        // package:id/entry for the message.
        String missingId = view.getResources().getResourceName(id);
        // A NullPointerException is thrown for a missing view, so callers that catch
        // ClassCastException for wrong types do not catch this case.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passes a null parent and false, so the hierarchy is inflated with no parent layout params
     * and stays detached.
     */
    public static DialogDeactivateBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static DialogDeactivateBinding inflateWithParent(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the returned view is the layout root and not the
        // parent; attaching, if requested, happens below.
        View root = inflater.inflate(R.layout.dialog_deactivate, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent; with a null parent this throws
            // NullPointerException before bind runs.
            parent.addView(root);
        }
        // Binds after any attaching, so a missing view throws only after the root has already been
        // added to the parent.
        return bind(root);
    }

    /**
     * Returns the same view as the public rootLayout field.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
