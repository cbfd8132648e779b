package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import account.manager.AuthManager;
import android.app.Activity;
import android.content.Intent;
import co.elvovik.R;
import co.elvovik.user.TasteSettingActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import start.StartRunner;

/**
 * A signed-in user picks an interest among those the server offers; the server keeps it. The
 * user's access token has expired (as if its 30 minutes had passed): the app renews it with the server
 * before the screen's request, and the screen shows the server's interests.
 */
@RunWith(RobolectricTestRunner.class)
public class TasteTest {
  static {
    System.setProperty("stub.country", "us");
    try {
      StartRunner.startServer();
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  @Test
  public void pickedInterestIsKeptWithTheTokenRenewed() throws Exception {
    Activity main = LoginScreens.chooser();
    AuthManager auth = LoginScreens.signUpByEmail("Picker");
    long now = System.currentTimeMillis() / 1000;
    Object server = System.getProperties().get("stubserver@" + StartRunner.startServer());
    String expired = serverSigned(server, "{\"sub\":" + auth.getUserId() + ",\"did\":\"" + auth.getDeviceUuid()
        + "\",\"iat\":" + (now - 1860) + ",\"exp\":" + (now - 60) + "}");
    auth.setSnsToken(expired);

    Activity tastes = Robolectric.buildActivity(TasteSettingActivity.class,
        new Intent(main, TasteSettingActivity.class)).setup().get();
    StartRunner.settle(1500);
    assertNotEquals(expired, auth.getSnsToken());
    LoginScreens.tap(tastes.getWindow().getDecorView(), "Talk");
    tastes.findViewById(R.id.btn_start).performClick();
    LoginScreens.await(tastes::isFinishing);
    assertEquals(tastes.getString(R.string.result_saved), ShadowToast.getTextOfLatestToast());

    // the renewed token is the server's: it reads the kept interest with it
    HttpURLConnection c = (HttpURLConnection) new URL(StartRunner.startServer()
        + "/tastes/?tasteset_codes=live-category").openConnection();
    c.setRequestProperty("Authorization", auth.getBearerToken());
    try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
      JsonArray choices = new Gson().fromJson(in, JsonObject.class).getAsJsonArray("results").get(0)
          .getAsJsonObject().getAsJsonArray("taste_datas");
      assertTrue(choices.get(0).getAsJsonObject().get("is_choose").getAsBoolean());
      assertEquals(1, choices.asList().stream().filter(t -> t.getAsJsonObject().get("is_choose").getAsBoolean()).count());
    }
  }

  /** A token the given replacement server signs (its Data.sign) with the given claims. */
  public static String serverSigned(Object server, String claims) throws Exception {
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
