/*
 * Binds the fragment_mobile_phone_login layout by ID lookup: phone number and password input rows
 * with their eraser images and containers, country texts, a login button, a loading bar and
 * several text views. inflate creates the tree and passes its root to bind. bind searches for 22
 * child views in a fixed order, stops at the first one that is missing and reports it by resource
 * name in a NullPointerException. When all 22 are found, bind calls the private constructor, which
 * stores every reference in a final field, and getRoot then returns the inflated root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

public final class MobilePhoneLoginBinding2 {
    /**
     * The inflated root. It is also stored as layoutRoot, so both fields refer to the same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under R.id.btn_mobile_phone_login; it is the first lookup in bind, so a layout without
     * it fails before any other view is checked.
     */
    @NonNull
    public final Button btnMobilePhoneLogin;

    /**
     * Found under R.id.et_mobile_number_login; the field name drops the _login suffix of the ID.
     */
    @NonNull
    public final EditText etMobileNumber;

    /**
     * Found under R.id.et_password_login, which also carries a _login suffix the field name lacks.
     */
    @NonNull
    public final EditText etPassword;

    /**
     * Found under R.id.ib_show_check_login and typed ImageButton, so bind's cast fails if the
     * layout puts another view class under that ID.
     */
    @NonNull
    public final ImageButton ibShowCheckLogin;

    /**
     * ImageView under R.id.img_mobile_number_eraser; it is a separate view from
     * layoutMobileNumberEraserLogin, which has its own ID.
     */
    @NonNull
    public final ImageView imgMobileNumberEraser;

    /**
     * ImageView under R.id.img_password_eraser; it is paired in the layout's naming with
     * layoutPasswordEraserLogin, which is looked up separately.
     */
    @NonNull
    public final ImageView imgPasswordEraser;

    /**
     * LinearLayout under R.id.layout_country; it is the last view found before bind takes
     * layoutRoot from the root.
     */
    @NonNull
    public final LinearLayout layoutCountry;

    /**
     * Not looked up by ID: bind assigns the root view itself, so this field, rootView and
     * getRoot() all give the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout layoutRoot;

    /**
     * Found under R.id.layout_mobile_number_eraser_login; this ID keeps the _login suffix while
     * the field name also keeps Login.
     */
    @NonNull
    public final LinearLayout layoutMobileNumberEraserLogin;

    @NonNull
    public final ConstraintLayout layoutMobilePhone;

    @NonNull
    public final ConstraintLayout layoutPassword;

    @NonNull
    public final LinearLayout layoutPasswordEraserLogin;

    /**
     * ProgressBar under R.id.prog_loading.
     */
    @NonNull
    public final ProgressBar progLoading;

    /**
     * The three country TextViews are found under tv_country_code, tv_country_name and
     * tv_country_plus, in that order.
     */
    @NonNull
    public final TextView tvCountryCode;

    @NonNull
    public final TextView tvCountryName;

    @NonNull
    public final TextView tvCountryPlus;

    @NonNull
    public final TextView tvCustomerCenter;

    @NonNull
    public final TextView tvFindPhoneNumber;

    @NonNull
    public final TextView tvPasswordReset;

    /**
     * Found under R.id.tv_title_mobile_phone; the two title views are the last TextViews looked
     * up.
     */
    @NonNull
    public final TextView tvTitleMobilePhone;

    @NonNull
    public final TextView tvTitlePassword;

    /**
     * Typed as plain View, so bind casts nothing and any view class under
     * R.id.view_mobile_number_bottom is accepted.
     */
    @NonNull
    public final View viewMobileNumberBottom;

    /**
     * Also plain View, found under R.id.view_password_bottom; it is the last lookup, so the
     * binding is built only after this view is found.
     */
    @NonNull
    public final View viewPasswordBottom;

    /**
     * Argument order follows the lookup order in bind, with layoutRoot inserted after
     * layoutCountry. Many parameters share a type (eight TextViews, three LinearLayouts, four
     * ConstraintLayouts counting rootView), so a reordered call still compiles but wires the wrong
     * view.
     */
    private MobilePhoneLoginBinding2(@NonNull ConstraintLayout rootView,
            @NonNull Button btnMobilePhoneLogin,
            @NonNull EditText etMobileNumber,
            @NonNull EditText etPassword,
            @NonNull ImageButton ibShowCheckLogin,
            @NonNull ImageView imgMobileNumberEraser,
            @NonNull ImageView imgPasswordEraser,
            @NonNull LinearLayout layoutCountry,
            @NonNull ConstraintLayout layoutRoot,
            @NonNull LinearLayout layoutMobileNumberEraserLogin,
            @NonNull ConstraintLayout layoutMobilePhone,
            @NonNull ConstraintLayout layoutPassword,
            @NonNull LinearLayout layoutPasswordEraserLogin,
            @NonNull ProgressBar progLoading,
            @NonNull TextView tvCountryCode,
            @NonNull TextView tvCountryName,
            @NonNull TextView tvCountryPlus,
            @NonNull TextView tvCustomerCenter,
            @NonNull TextView tvFindPhoneNumber,
            @NonNull TextView tvPasswordReset,
            @NonNull TextView tvTitleMobilePhone,
            @NonNull TextView tvTitlePassword,
            @NonNull View viewMobileNumberBottom,
            @NonNull View viewPasswordBottom) {
        this.rootView = rootView;
        this.btnMobilePhoneLogin = btnMobilePhoneLogin;
        this.etMobileNumber = etMobileNumber;
        this.etPassword = etPassword;
        this.ibShowCheckLogin = ibShowCheckLogin;
        this.imgMobileNumberEraser = imgMobileNumberEraser;
        this.imgPasswordEraser = imgPasswordEraser;
        this.layoutCountry = layoutCountry;
        this.layoutRoot = layoutRoot;
        this.layoutMobileNumberEraserLogin = layoutMobileNumberEraserLogin;
        this.layoutMobilePhone = layoutMobilePhone;
        this.layoutPassword = layoutPassword;
        this.layoutPasswordEraserLogin = layoutPasswordEraserLogin;
        this.progLoading = progLoading;
        this.tvCountryCode = tvCountryCode;
        this.tvCountryName = tvCountryName;
        this.tvCountryPlus = tvCountryPlus;
        this.tvCustomerCenter = tvCustomerCenter;
        this.tvFindPhoneNumber = tvFindPhoneNumber;
        this.tvPasswordReset = tvPasswordReset;
        this.tvTitleMobilePhone = tvTitleMobilePhone;
        this.tvTitlePassword = tvTitlePassword;
        this.viewMobileNumberBottom = viewMobileNumberBottom;
        this.viewPasswordBottom = viewPasswordBottom;
    }

    /**
     * Returns the view that bind received; after inflate this is the layout's own root, not the
     * parent.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MobilePhoneLoginBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout root itself; attaching through the
        // inflater would return parent instead, and bind would then receive parent rather than the
        // layout root.
        View root = inflater.inflate(R.layout.fragment_mobile_phone_login, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException; with false, parent only supplies layout parameters during
        // inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MobilePhoneLoginBinding2 bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress. Each step assigns it before searching, so on a
        // null result it already names the missing view.
        int id;
        // The 22 lookups are nested so each runs only if the one before it succeeded. Any null
        // skips the return and reaches break missingId, and from there the throw below.
        missingId: {
            id = R.id.btn_mobile_phone_login;
            // A view of the wrong class under this ID throws ClassCastException at the cast; only
            // a missing view gives null and the missing-view message.
            Button btnMobilePhoneLogin = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_mobile_phone_login);
            if (btnMobilePhoneLogin != null) {
                id = R.id.et_mobile_number_login;
                EditText etMobileNumber = (EditText) ViewBindings.findChildViewById(rootView, R.id.et_mobile_number_login);
                if (etMobileNumber != null) {
                    id = R.id.et_password_login;
                    EditText etPassword = (EditText) ViewBindings.findChildViewById(rootView, R.id.et_password_login);
                    if (etPassword != null) {
                        id = R.id.ib_show_check_login;
                        ImageButton ibShowCheckLogin = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.ib_show_check_login);
                        if (ibShowCheckLogin != null) {
                            id = R.id.img_mobile_number_eraser;
                            ImageView imgMobileNumberEraser = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_mobile_number_eraser);
                            if (imgMobileNumberEraser != null) {
                                id = R.id.img_password_eraser;
                                ImageView imgPasswordEraser = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_password_eraser);
                                if (imgPasswordEraser != null) {
                                    id = R.id.layout_country;
                                    LinearLayout layoutCountry = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_country);
                                    if (layoutCountry != null) {
                                        // No ID lookup and no update to id: the root is cast to
                                        // ConstraintLayout, so a root of another type fails with
                                        // ClassCastException rather than the missing-view message.
                                        ConstraintLayout layoutRoot = (ConstraintLayout) rootView;
                                        id = R.id.layout_mobile_number_eraser_login;
                                        LinearLayout layoutMobileNumberEraserLogin = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_mobile_number_eraser_login);
                                        if (layoutMobileNumberEraserLogin != null) {
                                            id = R.id.layout_mobile_phone;
                                            ConstraintLayout layoutMobilePhone = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layout_mobile_phone);
                                            if (layoutMobilePhone != null) {
                                                id = R.id.layout_password;
                                                ConstraintLayout layoutPassword = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layout_password);
                                                if (layoutPassword != null) {
                                                    id = R.id.layout_password_eraser_login;
                                                    LinearLayout layoutPasswordEraserLogin = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_password_eraser_login);
                                                    if (layoutPasswordEraserLogin != null) {
                                                        id = R.id.prog_loading;
                                                        ProgressBar progLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.prog_loading);
                                                        if (progLoading != null) {
                                                            id = R.id.tv_country_code;
                                                            TextView tvCountryCode = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_country_code);
                                                            if (tvCountryCode != null) {
                                                                id = R.id.tv_country_name;
                                                                TextView tvCountryName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_country_name);
                                                                if (tvCountryName != null) {
                                                                    id = R.id.tv_country_plus;
                                                                    TextView tvCountryPlus = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_country_plus);
                                                                    if (tvCountryPlus != null) {
                                                                        id = R.id.tv_customer_center;
                                                                        TextView tvCustomerCenter = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_customer_center);
                                                                        if (tvCustomerCenter != null) {
                                                                            id = R.id.tv_find_phone_number;
                                                                            TextView tvFindPhoneNumber = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_find_phone_number);
                                                                            if (tvFindPhoneNumber != null) {
                                                                                id = R.id.tv_password_reset;
                                                                                TextView tvPasswordReset = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_password_reset);
                                                                                if (tvPasswordReset != null) {
                                                                                    id = R.id.tv_title_mobile_phone;
                                                                                    TextView tvTitleMobilePhone = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title_mobile_phone);
                                                                                    if (tvTitleMobilePhone != null) {
                                                                                        id = R.id.tv_title_password;
                                                                                        TextView tvTitlePassword = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title_password);
                                                                                        if (tvTitlePassword != null) {
                                                                                            id = R.id.view_mobile_number_bottom;
                                                                                            // No cast here, because findChildViewById already
                                                                                            // returns View.
                                                                                            View viewMobileNumberBottom = ViewBindings.findChildViewById(rootView, R.id.view_mobile_number_bottom);
                                                                                            if (viewMobileNumberBottom != null) {
                                                                                                id = R.id.view_password_bottom;
                                                                                                View viewPasswordBottom = ViewBindings.findChildViewById(rootView, R.id.view_password_bottom);
                                                                                                if (viewPasswordBottom != null) {
                                                                                                    // rootView is passed twice, once as rootView and
                                                                                                    // once, through layoutRoot, as the root cast made
                                                                                                    // above.
                                                                                                    return new MobilePhoneLoginBinding2((ConstraintLayout) rootView, btnMobilePhoneLogin,
                                                                                                            etMobileNumber, etPassword, ibShowCheckLogin, imgMobileNumberEraser,
                                                                                                            imgPasswordEraser, layoutCountry, layoutRoot, layoutMobileNumberEraserLogin,
                                                                                                            layoutMobilePhone, layoutPassword, layoutPasswordEraserLogin, progLoading, tvCountryCode,
                                                                                                            tvCountryName, tvCountryPlus, tvCustomerCenter, tvFindPhoneNumber, tvPasswordReset,
                                                                                                            tvTitleMobilePhone, tvTitlePassword, viewMobileNumberBottom, viewPasswordBottom);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after some lookup returned null; on success the method returns from
            // inside the nested ifs.
            break missingId;
        }
        // Example: if tv_country_name is absent, id was set to R.id.tv_country_name just before
        // its lookup, so the message reads "Missing required view with ID: " followed by that ID's
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means a missing view fails at bind time instead of surfacing later as a
        // null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
