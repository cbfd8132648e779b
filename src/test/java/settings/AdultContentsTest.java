package settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import account.manager.AuthManager;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import co.elvovik.R;
import co.elvovik.SpoonApplication;
import co.elvovik.core.model.auth.LoginType;
import co.elvovik.login.LoginManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import start.StartRunner;

/** In Korea, Settings' adult contents switch decides whether a certified adult's LIVE tab lists adult lives. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AdultContentsTest {
  static {
    System.setProperty("stub.country", "kr"); // the region whose Settings offer the switch
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  private final AuthManager auth = SpoonApplication.Companion.getAuthManager();

  @After
  public void reset() {
    LoginManager.INSTANCE.logout();
  }

  /** Opens Settings from the side menu, taps its adult contents switch if [flip], closes it; the switch. */
  private static SwitchCompat adultSwitch(Activity main, boolean flip) throws Exception {
    Activity settings = Start.menu(main, R.id.nav_settings);
    RecyclerView rows = settings.findViewById(R.id.rv_options);
    SwitchCompat toggle = null;
    for (int i = 0; i < rows.getChildCount(); i++) {
      if (StartRunner.texts(rows.getChildAt(i)).contains(settings.getString(R.string.settings_adult_setting))) {
        toggle = rows.getChildAt(i).findViewById(R.id.btn_on_off);
      }
    }
    assertTrue(StartRunner.texts(rows).toString(), toggle != null && toggle.isShown());
    if (flip) toggle.performClick();
    settings.findViewById(R.id.iv_close).performClick();
    Shadows.shadowOf(main).receiveResult(settings.getIntent(), Shadows.shadowOf(settings).getResultCode(),
        Shadows.shadowOf(settings).getResultIntent());
    StartRunner.settle(3000);
    return toggle;
  }

  /** The shown TextView reading [text] under view. */
  private static View shown(View view, String text) {
    if (!view.isShown()) return null;
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = shown(((ViewGroup) view).getChildAt(i), text);
      if (found != null) return found;
    }
    return null;
  }

  /**
   * The shown cards titled [title] in the LIVE tab's sections but "For you", which the app asks of the
   * recommendation server by the adult grant alone (LiveListRepository.getRecommendPersonalTaste).
   */
  private static List<View> onLiveTab(Activity main, String title) {
    RecyclerView list = main.findViewById(R.id.rv_home);
    List<View> cards = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      View card = shown(list.getChildAt(i), title);
      if (card != null && !StartRunner.texts(list.getChildAt(i)).contains(main.getString(R.string.live_main_group_recommendation1))) {
        cards.add(card);
      }
    }
    return cards;
  }

  /** Whether one of the cards lies inside the screen, between the list's top and the bottom navigation. */
  private static boolean inScreen(Activity main, List<View> cards) {
    int[] top = new int[2];
    int[] nav = new int[2];
    int[] at = new int[2];
    main.findViewById(R.id.rv_home).getLocationOnScreen(top);
    main.findViewById(R.id.bottom_navigation).getLocationOnScreen(nav);
    int width = main.getWindow().getDecorView().getWidth();
    for (View card : cards) {
      card.getLocationOnScreen(at);
      if (card.getWidth() > 0 && card.getHeight() > 0 && at[0] >= 0 && at[1] >= top[1]
          && at[0] + card.getWidth() <= width && at[1] + card.getHeight() <= nav[1]) return true;
    }
    return false;
  }

  /** Another user's live, made through POST /lives/; its title. */
  private static String liveBy(String nickname, boolean adult) throws Exception {
    String dj = "Bearer " + Start.call("POST", "/tokens/", Map.of("auth_data", Map.of("act_type", "google", "id_token",
        "a" + System.nanoTime()), "device_unique_id", "dev"), null).getAsJsonObject("data").get("jwt").getAsString();
    Start.call("POST", "/signup/", Map.of("nickname", nickname, "date_of_birth", "1990-01-01"), dj);
    String title = nickname + " live " + System.nanoTime();
    Start.call("POST", "/lives/", Map.of("title", title, "is_adult", adult), dj);
    return title;
  }

  @Test
  public void adultContentsSwitchHidesAdultLivesInKorea() throws Exception {
    String plain = liveBy("Plain DJ", false);
    String adult = liveBy("Adult DJ", true); // the newest: first in its lists
    Activity main = Start.launch(true);
    while (Shadows.shadowOf(main).getNextStartedActivity() != null) {} // what the start opened
    // the certification page's service certifies the user (login/CertificationTest), who signs in again
    Start.operator("certifyAdult", auth.getUserId());
    LoginManager.INSTANCE.logout();
    LoginManager.INSTANCE.loginWithCredentials(LoginType.EMAIL, Start.email, "secret1", null);
    for (int i = 0; i < 300 && !(auth.isLoggedIn() && auth.isAdult()); i++) StartRunner.settle(100);
    StartRunner.settle(1500);

    assertTrue(adultSwitch(main, false).isChecked()); // adult contents show by default
    List<String> texts = StartRunner.texts(main.findViewById(R.id.rv_home));
    assertTrue(texts.toString(), inScreen(main, onLiveTab(main, adult)));

    assertFalse(adultSwitch(main, true).isChecked()); // switched off
    texts = StartRunner.texts(main.findViewById(R.id.rv_home));
    assertTrue(texts.toString(), onLiveTab(main, adult).isEmpty());
    assertTrue(texts.toString(), inScreen(main, onLiveTab(main, plain)));
  }
}
