/*
 * Holds typed references to the twelve required views of the PIN request layout, below its
 * ConstraintLayout root. inflate builds the layout and passes its root to bind. bind looks up each
 * child by id in a fixed order and either returns a holder with all twelve views or throws a
 * NullPointerException naming the first id that was not found. No view is optional, so a layout
 * change that drops or renames any of these ids makes binding fail at runtime.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;
import androidx.viewbinding.ViewBindings;

public final class PinRequestBinding {
    /**
     * The inflated root; it is private and exposed only through getRoot.
     */
    private final ConstraintLayout rootView;

    public final Button btnNext;

    public final EditText etMobileNumber;

    public final ImageView imgArrow;

    public final ImageView imgMobileNumberEraser;

    public final LinearLayout layoutCountry;

    public final LinearLayout layoutMobileNumberEraser;

    public final ProgressBar progLoading;

    public final TextView tvCountryCode;

    public final TextView tvCountryName;

    public final TextView tvCountryPlus;

    public final TextView tvTitle;

    public final View viewPinCodeBottom;

    /**
     * Only bind calls this constructor, after every lookup has returned a non-null view, so none
     * of the public fields is null.
     */
    private PinRequestBinding(ConstraintLayout rootView, Button btnNext, EditText etMobileNumber,
                              ImageView imgArrow, ImageView imgMobileNumberEraser,
                              LinearLayout layoutCountry, LinearLayout layoutMobileNumberEraser,
                              ProgressBar progLoading, TextView tvCountryCode, TextView tvCountryName,
                              TextView tvCountryPlus, TextView tvTitle, View viewPinCodeBottom) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.etMobileNumber = etMobileNumber;
        this.imgArrow = imgArrow;
        this.imgMobileNumberEraser = imgMobileNumberEraser;
        this.layoutCountry = layoutCountry;
        this.layoutMobileNumberEraser = layoutMobileNumberEraser;
        this.progLoading = progLoading;
        this.tvCountryCode = tvCountryCode;
        this.tvCountryName = tvCountryName;
        this.tvCountryPlus = tvCountryPlus;
        this.tvTitle = tvTitle;
        this.viewPinCodeBottom = viewPinCodeBottom;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PinRequestBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        // The layout is inflated without attaching, so the returned root is the layout's own view
        // and not the parent; when attachToParent is true the root is added afterwards, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_pin_requst, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PinRequestBinding bind(View rootView) {
        // id keeps the last looked-up view id, so a missing view can be named.
        int id;
        // Each lookup assigns id before searching, so on a break id names exactly the view that
        // was not found, and the lookups after it do not run.
        missingId: {
            id = R.id.btn_next;
            // findChildViewById searches the children of rootView, so each of these ids has to lie
            // below the root.
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.et_mobile_number;
            EditText etMobileNumber = ViewBindings.findChildViewById(rootView, id);
            if (etMobileNumber == null) {
                break missingId;
            }

            id = R.id.img_arrow;
            ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgArrow == null) {
                break missingId;
            }

            id = R.id.img_mobile_number_eraser;
            ImageView imgMobileNumberEraser = ViewBindings.findChildViewById(rootView, id);
            if (imgMobileNumberEraser == null) {
                break missingId;
            }

            id = R.id.layout_country;
            LinearLayout layoutCountry = ViewBindings.findChildViewById(rootView, id);
            if (layoutCountry == null) {
                break missingId;
            }

            id = R.id.layout_mobile_number_eraser;
            LinearLayout layoutMobileNumberEraser = ViewBindings.findChildViewById(rootView, id);
            if (layoutMobileNumberEraser == null) {
                break missingId;
            }

            id = R.id.prog_loading;
            ProgressBar progLoading = ViewBindings.findChildViewById(rootView, id);
            if (progLoading == null) {
                break missingId;
            }

            id = R.id.tv_country_code;
            TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCountryCode == null) {
                break missingId;
            }

            id = R.id.tv_country_name;
            TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
            if (tvCountryName == null) {
                break missingId;
            }

            id = R.id.tv_country_plus;
            TextView tvCountryPlus = ViewBindings.findChildViewById(rootView, id);
            if (tvCountryPlus == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_pin_code_bottom;
            View viewPinCodeBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewPinCodeBottom == null) {
                break missingId;
            }

            // The root is cast only after all twelve lookups succeed, so a root that is not a
            // ConstraintLayout surfaces as a ClassCastException, not as a missing view.
            return new PinRequestBinding((ConstraintLayout) rootView, btnNext, etMobileNumber,
                    imgArrow, imgMobileNumberEraser, layoutCountry, layoutMobileNumberEraser,
                    progLoading, tvCountryCode, tvCountryName, tvCountryPlus, tvTitle,
                    viewPinCodeBottom);
        }
        // getResourceName returns the qualified name in package:type/entry form, so a missing
        // tv_title yields a message ending in id/tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
