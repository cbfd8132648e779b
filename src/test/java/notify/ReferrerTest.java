package notify;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The Play Store's install referrer, received by the app's receiver, is handed on to the attribution SDK. */
@RunWith(RobolectricTestRunner.class)
public class ReferrerTest {
  static {
    Seed.startServer();
  }

  @Test
  public void theInstallReferrerIsRecorded() {
    Application app = RuntimeEnvironment.getApplication();
    String referrer = "utm_source=friend&utm_campaign=invite" + System.nanoTime();
    // the Play Store's broadcast after the install, as the system delivers it to the manifest's receiver
    app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
        .putExtra("referrer", referrer));
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    // the attribution SDK keeps the referrer for the install's report
    assertTrue(app.getSharedPreferences("appsflyer-data", 0).getAll().values().stream()
        .anyMatch(v -> String.valueOf(v).contains(referrer)));
  }
}
