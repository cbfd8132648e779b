package notify;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import account.manager.AuthManager;
import android.app.Activity;
import co.elvovik.R;
import co.elvovik.SpoonApplication;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import start.StartRunner;

/**
 * The session kept in the background. A signed-in user's token nears its end (the server refuses it
 * 90 s on) while the user stays on the main screen: the refresh that the sign-in schedules (AuthManager, each
 * minute) gets a new token from the server before the old one ends, and the notifications list opened next
 * shows the server's data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TokenRenewalTest {
  static {
    Seed.startServer();
  }

  @Test
  public void aTokenNearItsEndIsRenewedInTheBackground() throws Exception {
    Activity main = NotificationsTest.start();
    long n = System.nanoTime();
    Seed ann = Seed.user("ann" + n + "@mail.example", "secret1", "Ann");
    Seed tom = Seed.user("tom" + n + "@mail.example", "secret1", "Tom" + n % 1000);
    tom.call("POST", "users/" + ann.id + "/follow/", null);
    NotificationsTest.login("ann" + n + "@mail.example", "secret1");

    AuthManager auth = SpoonApplication.Companion.getAuthManager();
    JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(
        auth.getDeviceKey().split("\\.")[1]), StandardCharsets.UTF_8)).getAsJsonObject();
    long end = System.currentTimeMillis() / 1000 + 90;
    claims.addProperty("exp", end);
    String nearEnd = login.TasteTest.serverSigned(System.getProperties().get("notify.server"), claims.toString());
    auth.setSnsToken(nearEnd);

    // nothing is asked of the app meanwhile; the next minute's check renews the token
    for (int i = 0; i < 400 && nearEnd.equals(auth.getDeviceKey()); i++) StartRunner.settle(200);
    String renewed = auth.getDeviceKey();
    assertNotEquals(nearEnd, renewed);
    assertTrue("renewed before the old token ended", System.currentTimeMillis() / 1000 < end);
    Seed.call("GET", "notifications/", renewed, null);

    Activity list = NotificationsTest.tapSideMenu(main, R.id.nav_notification);
    String message = "Tom" + n % 1000 + " started following you.";
    NotificationsTest.await(() -> StartRunner.texts(list.getWindow().getDecorView()).contains(message));
    list.finish();
  }
}
