package agreement;

import app.events.EventBus;
import co.elvovik.settings.AppSettings;
import dagger.MembersInjector;

/**
 * Sets the injected fields of AgreementBottomSheet one by one. Each field must be visible from this package.
 */
public final class AgreementBottomSheet_MembersInjector implements MembersInjector<AgreementBottomSheet> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(AgreementBottomSheet instance) {
    ((AgreementBottomSheet_GeneratedInjector) ((dagger.hilt.internal.GeneratedComponentManager<?>) instance).generatedComponent()).injectAgreementBottomSheet(instance);
  }

  public static void injectRxEventBus(AgreementBottomSheet instance, EventBus rxEventBus) {
    instance.rxEventBus = rxEventBus;
  }

  public static void injectCommonSettings(AgreementBottomSheet instance, AppSettings commonSettings) {
    instance.commonSettings = commonSettings;
  }
}
