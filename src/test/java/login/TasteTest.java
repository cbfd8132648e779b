package login;

import static org.junit.Assert.assertEquals;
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
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import start.StartRunner;

/** Issue 17: a signed-in user picks an interest among those the server offers; the server keeps it. */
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
  public void pickedInterestIsKept() throws Exception {
    Activity main = LoginScreens.chooser();
    AuthManager auth = LoginScreens.signUpByEmail("Picker");
    Activity tastes = Robolectric.buildActivity(TasteSettingActivity.class,
        new Intent(main, TasteSettingActivity.class)).setup().get();
    StartRunner.settle(1500);
    LoginScreens.tap(tastes.getWindow().getDecorView(), "Talk");
    tastes.findViewById(R.id.btn_start).performClick();
    LoginScreens.await(tastes::isFinishing);
    assertEquals(tastes.getString(R.string.result_saved), ShadowToast.getTextOfLatestToast());

    HttpURLConnection c = (HttpURLConnection) new URL(StartRunner.startServer()
        + "/tastes/?tasteset_codes=live-category").openConnection();
    c.setRequestProperty("Authorization", "Bearer " + auth.getJwt());
    try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
      JsonArray choices = new Gson().fromJson(in, JsonObject.class).getAsJsonArray("results").get(0)
          .getAsJsonObject().getAsJsonArray("taste_datas");
      assertTrue(choices.get(0).getAsJsonObject().get("is_choose").getAsBoolean());
      assertEquals(1, choices.asList().stream().filter(t -> t.getAsJsonObject().get("is_choose").getAsBoolean()).count());
    }
  }
}
