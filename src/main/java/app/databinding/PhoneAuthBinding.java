/*
 * Builds a view-binding object for a phone sign-up form: mobile number, password and PIN code
 * inputs with eraser icons, a country picker, a birthday row and their labels. The static bind
 * method looks up each child view by resource id in a fixed order. It stops at the first view that
 * is absent and raises an error naming it. Only when all views are found does it call the private
 * constructor, which stores each reference in a final field. Extra getters expose some of those
 * fields under the names their ids carry.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

/**
 * The class is final and its constructor is private, so bind is the only way to get an instance.
 */
public final class PhoneAuthBinding {

  /**
   * Private copy of the root view. The public layoutRoot field holds the same ConstraintLayout,
   * because both come from the rootView passed to bind.
   */
  private final ConstraintLayout rootLayout;

  /**
   * Found under the id btn_pin_code_request_total, so the field name drops the _total suffix that
   * several of the ids carry.
   */
  public final Button btnPinCodeRequest;

  public final Button btnPinCodeVerify;

  /**
   * etMobileNumber, etPassword and etPinCode hold the three text inputs. Each is also returned by
   * a getter named after its _total id.
   */
  public final EditText etMobileNumber;

  public final EditText etPassword;

  public final EditText etPinCode;

  public final ImageButton ibShowCheck;

  public final ImageView imgBirthdayArrow;

  public final ImageView imgMobileNumberEraser;

  public final ImageView imgNotReceivePinCode;

  public final ImageView imgPasswordEraser;

  public final ImageView imgPinCodeEraser;

  public final ConstraintLayout layoutBirthday;

  public final LinearLayout layoutBirthdayTitle;

  public final LinearLayout layoutCountry;

  /**
   * Not filled by a child lookup: bind fills it by casting rootView itself.
   */
  public final ConstraintLayout layoutRoot;

  public final LinearLayout layoutMobileNumberEraser;

  public final ConstraintLayout layoutMobilePhone;

  public final LinearLayout layoutNotReceivePinCode;

  public final ConstraintLayout layoutPassword;

  public final LinearLayout layoutPasswordEraser;

  public final ConstraintLayout layoutPinCode;

  public final LinearLayout layoutPinCodeEraser;

  public final TextView tvBirthday;

  public final TextView tvBirthdayUnder14GuideAuth;

  public final TextView tvBirthdayUnder14GuideRule;

  public final TextView tvCertificationTime;

  public final TextView tvCountryCode;

  public final TextView tvCountryName;

  public final TextView tvCountryPlus;

  public final TextView tvPasswordRule;

  public final TextView tvPinCodeResult;

  public final TextView tvTitleMobilePhone;

  public final TextView tvTitlePassword;

  /**
   * The three *Bottom fields are typed as plain View, so bind stores them without a cast.
   */
  public final View viewMobileNumberBottom;

  public final View viewPasswordBottom;

  public final View viewPinCodeBottom;

  private PhoneAuthBinding(ConstraintLayout rootView, Button btnPinCodeRequest,
      Button btnPinCodeVerify, EditText etMobileNumber,
      EditText etPassword, EditText etPinCode, ImageButton ibShowCheck,
      ImageView imgBirthdayArrow, ImageView imgMobileNumberEraser,
      ImageView imgNotReceivePinCode, ImageView imgPasswordEraser,
      ImageView imgPinCodeEraser, ConstraintLayout layoutBirthday,
      LinearLayout layoutBirthdayTitle, LinearLayout layoutCountry,
      ConstraintLayout layoutRoot, LinearLayout layoutMobileNumberEraser,
      ConstraintLayout layoutMobilePhone, LinearLayout layoutNotReceivePinCode,
      ConstraintLayout layoutPassword, LinearLayout layoutPasswordEraser,
      ConstraintLayout layoutPinCode, LinearLayout layoutPinCodeEraser,
      TextView tvBirthday, TextView tvBirthdayUnder14GuideAuth,
      TextView tvBirthdayUnder14GuideRule, TextView tvCertificationTime,
      TextView tvCountryCode, TextView tvCountryName,
      TextView tvCountryPlus, TextView tvPasswordRule,
      TextView tvPinCodeResult, TextView tvTitleMobilePhone,
      TextView tvTitlePassword, View viewMobileNumberBottom,
      View viewPasswordBottom, View viewPinCodeBottom) {
    // Every argument is non-null when called from bind, which throws on the first missing view
    // before reaching here.
    this.rootLayout = rootView;
    this.btnPinCodeRequest = btnPinCodeRequest;
    this.btnPinCodeVerify = btnPinCodeVerify;
    this.etMobileNumber = etMobileNumber;
    this.etPassword = etPassword;
    this.etPinCode = etPinCode;
    this.ibShowCheck = ibShowCheck;
    this.imgBirthdayArrow = imgBirthdayArrow;
    this.imgMobileNumberEraser = imgMobileNumberEraser;
    this.imgNotReceivePinCode = imgNotReceivePinCode;
    this.imgPasswordEraser = imgPasswordEraser;
    this.imgPinCodeEraser = imgPinCodeEraser;
    this.layoutBirthday = layoutBirthday;
    this.layoutBirthdayTitle = layoutBirthdayTitle;
    this.layoutCountry = layoutCountry;
    this.layoutRoot = layoutRoot;
    this.layoutMobileNumberEraser = layoutMobileNumberEraser;
    this.layoutMobilePhone = layoutMobilePhone;
    this.layoutNotReceivePinCode = layoutNotReceivePinCode;
    this.layoutPassword = layoutPassword;
    this.layoutPasswordEraser = layoutPasswordEraser;
    this.layoutPinCode = layoutPinCode;
    this.layoutPinCodeEraser = layoutPinCodeEraser;
    this.tvBirthday = tvBirthday;
    this.tvBirthdayUnder14GuideAuth = tvBirthdayUnder14GuideAuth;
    this.tvBirthdayUnder14GuideRule = tvBirthdayUnder14GuideRule;
    this.tvCertificationTime = tvCertificationTime;
    this.tvCountryCode = tvCountryCode;
    this.tvCountryName = tvCountryName;
    this.tvCountryPlus = tvCountryPlus;
    this.tvPasswordRule = tvPasswordRule;
    this.tvPinCodeResult = tvPinCodeResult;
    this.tvTitleMobilePhone = tvTitleMobilePhone;
    this.tvTitlePassword = tvTitlePassword;
    this.viewMobileNumberBottom = viewMobileNumberBottom;
    this.viewPasswordBottom = viewPasswordBottom;
    this.viewPinCodeBottom = viewPinCodeBottom;
  }

  /**
   * Throws NullPointerException when a required view is absent. Throws ClassCastException when a
   * view exists but has an unexpected type. rootView must be a ConstraintLayout, since it is cast
   * to one twice.
   */
  public static PhoneAuthBinding bind(View rootView) {
    // On the first missing view, id keeps its resource ID for the error below.
    int id;
    // Labeled block: every failed lookup uses break missingId to jump past the return to the error
    // code, giving one exit for all missing views.
    missingId: {
      // id is set before each lookup so that, after a break, it names the view that failed. For
      // example, if et_password_total is the first view absent, the error reports that id and not
      // a later one.
      id = R.id.btn_pin_code_request_total;
      // ViewBindings.findChildViewById searches rootView's children and their descendants, not
      // rootView itself. It returns null when there is no match or when rootView is not a
      // ViewGroup.
      Button btnPinCodeRequest = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnPinCodeRequest == null) {
        break missingId;
      }

      id = R.id.btn_pin_code_verify_total;
      Button btnPinCodeVerify = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnPinCodeVerify == null) {
        break missingId;
      }

      id = R.id.et_mobile_number_total;
      EditText etMobileNumber = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etMobileNumber == null) {
        break missingId;
      }

      id = R.id.et_password_total;
      EditText etPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_pin_code_total;
      EditText etPinCode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPinCode == null) {
        break missingId;
      }

      // Unlike the input ids before it, ib_show_check has no _total suffix. Each id must match the
      // layout exactly, or bind fails at that step.
      id = R.id.ib_show_check;
      ImageButton ibShowCheck = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibShowCheck == null) {
        break missingId;
      }

      id = R.id.img_birthday_arrow;
      ImageView imgBirthdayArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBirthdayArrow == null) {
        break missingId;
      }

      id = R.id.img_mobile_number_eraser;
      ImageView imgMobileNumberEraser = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMobileNumberEraser == null) {
        break missingId;
      }

      id = R.id.img_not_receive_pin_code;
      ImageView imgNotReceivePinCode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgNotReceivePinCode == null) {
        break missingId;
      }

      id = R.id.img_password_eraser;
      ImageView imgPasswordEraser = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPasswordEraser == null) {
        break missingId;
      }

      id = R.id.img_pin_code_eraser;
      ImageView imgPinCodeEraser = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPinCodeEraser == null) {
        break missingId;
      }

      // Layout containers are required as well: a missing layout_birthday stops binding just as a
      // missing input does.
      id = R.id.layout_birthday;
      ConstraintLayout layoutBirthday = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBirthday == null) {
        break missingId;
      }

      id = R.id.layout_birthday_title;
      LinearLayout layoutBirthdayTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBirthdayTitle == null) {
        break missingId;
      }

      id = R.id.layout_country;
      LinearLayout layoutCountry = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCountry == null) {
        break missingId;
      }

      // There is no lookup or null check here. The root becomes layoutRoot by a direct cast, which
      // is why a lookup of the root could not be used.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      // Lookups resume in field order after the root. When several views are absent, this order
      // decides which id is reported, since only the first is named.
      id = R.id.layout_mobile_number_eraser_total;
      LinearLayout layoutMobileNumberEraser = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMobileNumberEraser == null) {
        break missingId;
      }

      id = R.id.layout_mobile_phone;
      ConstraintLayout layoutMobilePhone = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMobilePhone == null) {
        break missingId;
      }

      id = R.id.layout_not_receive_pin_code;
      LinearLayout layoutNotReceivePinCode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutNotReceivePinCode == null) {
        break missingId;
      }

      id = R.id.layout_password;
      ConstraintLayout layoutPassword = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layout_password_eraser;
      LinearLayout layoutPasswordEraser = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPasswordEraser == null) {
        break missingId;
      }

      id = R.id.layout_pin_code;
      ConstraintLayout layoutPinCode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPinCode == null) {
        break missingId;
      }

      id = R.id.layout_pin_code_eraser_total;
      LinearLayout layoutPinCodeEraser = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPinCodeEraser == null) {
        break missingId;
      }

      // The birthday text is bound here as tvBirthday and is also exposed by getTvBirthdayOption.
      id = R.id.tv_birthday;
      TextView tvBirthday = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_birthday_under_14_guide_auth;
      TextView tvBirthdayUnder14GuideAuth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayUnder14GuideAuth == null) {
        break missingId;
      }

      id = R.id.tv_birthday_under_14_guide_rule;
      TextView tvBirthdayUnder14GuideRule = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayUnder14GuideRule == null) {
        break missingId;
      }

      id = R.id.tv_certification_time;
      TextView tvCertificationTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCertificationTime == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView tvCountryCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_country_name;
      TextView tvCountryName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      id = R.id.tv_country_plus;
      TextView tvCountryPlus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountryPlus == null) {
        break missingId;
      }

      id = R.id.tv_password_rule;
      TextView tvPasswordRule = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordRule == null) {
        break missingId;
      }

      id = R.id.tv_pin_code_result;
      TextView tvPinCodeResult = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPinCodeResult == null) {
        break missingId;
      }

      id = R.id.tv_title_mobile_phone;
      TextView tvTitleMobilePhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMobilePhone == null) {
        break missingId;
      }

      id = R.id.tv_title_password;
      TextView tvTitlePassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePassword == null) {
        break missingId;
      }

      id = R.id.view_mobile_number_bottom;
      // findChildViewById already returns View, so these last three lookups need no cast.
      View viewMobileNumberBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewMobileNumberBottom == null) {
        break missingId;
      }

      id = R.id.view_password_bottom;
      View viewPasswordBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewPasswordBottom == null) {
        break missingId;
      }

      // This is the last required view; passing this check means every lookup succeeded.
      id = R.id.view_pin_code_bottom;
      View viewPinCodeBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewPinCodeBottom == null) {
        break missingId;
      }

      // rootView is cast again for the private rootLayout field, and the local layoutRoot fills
      // the public field, so both refer to the same view.
      return new PhoneAuthBinding((ConstraintLayout) rootView, btnPinCodeRequest,
          btnPinCodeVerify, etMobileNumber, etPassword, etPinCode, ibShowCheck, imgBirthdayArrow,
          imgMobileNumberEraser, imgNotReceivePinCode, imgPasswordEraser, imgPinCodeEraser,
          layoutBirthday, layoutBirthdayTitle, layoutCountry, layoutRoot, layoutMobileNumberEraser,
          layoutMobilePhone, layoutNotReceivePinCode, layoutPassword, layoutPasswordEraser,
          layoutPinCode, layoutPinCodeEraser, tvBirthday, tvBirthdayUnder14GuideAuth,
          tvBirthdayUnder14GuideRule, tvCertificationTime, tvCountryCode, tvCountryName,
          tvCountryPlus, tvPasswordRule, tvPinCodeResult, tvTitleMobilePhone, tvTitlePassword,
          viewMobileNumberBottom, viewPasswordBottom, viewPinCodeBottom);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, for example one ending in id/tv_country_code. It throws
    // Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The names of the ids these views carry (the sign-up screen reads them so).

  public EditText getEtMobileNumberTotal() {
    // Same EditText as the public etMobileNumber field, found under et_mobile_number_total.
    return etMobileNumber;
  }

  public EditText getEtPasswordTotal() {
    // Same object as etPassword, bound from et_password_total.
    return etPassword;
  }

  public EditText getEtPinCodeTotal() {
    // Same object as etPinCode, bound from et_pin_code_total.
    return etPinCode;
  }

  public Button getBtnPinCodeVerifyTotal() {
    // Same object as btnPinCodeVerify, bound from btn_pin_code_verify_total.
    return btnPinCodeVerify;
  }

  public LinearLayout getLayoutMobileNumberEraserTotal() {
    // Same object as layoutMobileNumberEraser, bound from layout_mobile_number_eraser_total.
    return layoutMobileNumberEraser;
  }

  public LinearLayout getLayoutPinCodeEraserTotal() {
    // Same object as layoutPinCodeEraser, bound from layout_pin_code_eraser_total.
    return layoutPinCodeEraser;
  }

  // The name the sign-up screen reads the birthday under.

  public TextView getTvBirthdayOption() {
    // Same object as tvBirthday, bound from tv_birthday, so reading through either name gives the
    // same view.
    return tvBirthday;
  }
}
