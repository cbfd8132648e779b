package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import account.manager.AuthManager;
import android.app.Activity;
import android.content.Intent;
import co.elvovik.user.TasteSettingActivity;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import start.StartRunner;

/**
 * Issue 17: a signed-in user whose access token has expired (as if its 30 minutes had passed) opens a
 * screen of the server's data: the app renews the token with the server before the request, and the screen
 * shows the data.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest {
  static {
    System.setProperty("stub.country", "us");
    try {
      StartRunner.startServer();
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  @Test
  public void expiredTokenIsRenewedBeforeTheRequest() throws Exception {
    Activity main = LoginScreens.chooser();
    AuthManager auth = LoginScreens.signUpByEmail("Sleepy");
    long now = System.currentTimeMillis() / 1000;
    String expired = serverSigned("{\"sub\":" + auth.getUserId() + ",\"did\":\"" + auth.getDeviceUuid()
        + "\",\"iat\":" + (now - 1860) + ",\"exp\":" + (now - 60) + "}");
    auth.setSnsToken(expired);

    Activity tastes = Robolectric.buildActivity(TasteSettingActivity.class,
        new Intent(main, TasteSettingActivity.class)).setup().get();
    StartRunner.settle(1500);
    assertTrue(StartRunner.texts(tastes.getWindow().getDecorView()).contains("Talk"));
    assertNotEquals(expired, auth.getSnsToken());
    HttpURLConnection c = (HttpURLConnection) new URL(StartRunner.startServer()
        + "/tastes/?tasteset_codes=live-category").openConnection();
    c.setRequestProperty("Authorization", auth.getBearerToken());
    assertEquals(200, c.getResponseCode());
  }

  /** A token the replacement server signs (its Data.sign) with the given claims. */
  private static String serverSigned(String claims) throws Exception {
    Object server = System.getProperties().get("stubserver@" + StartRunner.startServer());
    Field field = server.getClass().getDeclaredField("data");
    field.setAccessible(true);
    Object data = field.get(server);
    ClassLoader loader = data.getClass().getClassLoader();
    Object json = loader.loadClass("com.google.gson.JsonParser").getMethod("parseString", String.class).invoke(null, claims);
    Method sign = data.getClass().getDeclaredMethod("sign", loader.loadClass("com.google.gson.JsonObject"));
    sign.setAccessible(true);
    return (String) sign.invoke(data, json);
  }
}
