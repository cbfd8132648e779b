package login.pin;

/**
 * PinVerifyBaseFragment casts its component to this type to fill PinVerifyFragment fields.
 */
public interface PinVerifyFragmentComponent {
  void inject(PinVerifyFragment fragment);
}
