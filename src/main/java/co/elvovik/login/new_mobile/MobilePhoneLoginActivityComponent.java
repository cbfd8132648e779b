package co.elvovik.login.new_mobile;

/**
 * The Hilt mobile login activity base casts its component to this type for injection.
 */
public interface MobilePhoneLoginActivityComponent {
  void inject(MobilePhoneLoginActivity activity);
}
