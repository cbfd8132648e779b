/*
 * Follows a guest's first start from the splash through the walkthrough, the interest picker and
 * the recommended users screen. Before launching, it uses the server to create another user,
 * through a Google-type token and signup, and gives that user a live in the first category. The
 * users screen must later show that user's nickname. find is a depth-first search for the first
 * shown TextView whose text equals a string. It is used for interests and users that are matched
 * only by their text.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import co.elvovik.R;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import start.StartRunner;

/** A guest's first start opens the walkthrough, then interests, then recommended users. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class OnboardingTest extends LinkTests {
  private static View find(View view, String text) {
    // contentEquals compares the string with the view's CharSequence by content, and the isShown
    // check skips hidden copies of the same text.
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  @Test
  public void walkthroughSkipInterestsThenUsers() throws Exception {
    // The id token ends with the current nanoTime, so each run sends a different token; the jwt
    // from the response, prefixed with "Bearer ", authorizes the next two calls.
    String jwt = "Bearer " + Start.call("POST", "/tokens/", Map.of("auth_data", Map.of("act_type", "google", "id_token",
        "dj" + System.nanoTime()), "device_unique_id", "dev"), null).getAsJsonObject("data").get("jwt").getAsString();
    Start.call("POST", "/signup/", Map.of("nickname", "Recommended DJ", "date_of_birth", "1990-01-01"), jwt);
    // a live in the first interest the server offers ("Talk")
    Start.call("POST", "/lives/", Map.of("title", "Talk live", "categories", List.of("live-category-0")), jwt);
    Activity main = StartRunner.launch();
    StartRunner.settle(7000); // the first start's splash
    Activity walkthrough = Start.next(main);
    View root = walkthrough.getWindow().getDecorView();
    List<String> texts = StartRunner.texts(root);
    assertTrue(texts.toString(), texts.contains(walkthrough.getString(R.string.onboarding_guide1_text_b)));
    // the guide's text, the customer centre and the worded skip on the screen, the pager's picture clear of them
    Start.onScreen(root, walkthrough.getString(R.string.onboarding_guide1_text_b));
    View skip = Start.onScreen(root, walkthrough.getString(R.string.common_skip));
    android.graphics.Rect pager = new android.graphics.Rect(), center = new android.graphics.Rect();
    walkthrough.findViewById(R.id.vp_walkthrough).getGlobalVisibleRect(pager);
    Start.onScreen(root, walkthrough.getString(R.string.customer_title)).getGlobalVisibleRect(center);
    // The pager's visible rectangle must not overlap the customer centre's, so the picture does
    // not cover that text.
    assertTrue(pager + " " + center, !android.graphics.Rect.intersects(pager, center));

    // the region's (US) first login choice, a button with its word, on the screen
    Start.inScreen((View) Start.onScreen(root, walkthrough.getString(R.string.login_google)).getParent());
    skip.performClick();
    StartRunner.settle(1500);
    // Found by its text after the skip; the assertion message lists the screen's texts if it is
    // missing.
    View talk = find(root, "Talk");
    assertTrue(StartRunner.texts(root).toString(), talk != null);
    while (!talk.hasOnClickListeners()) talk = (View) talk.getParent();
    talk.performClick();
    StartRunner.settle(300);
    // the picked interest is told apart from an unpicked one
    TextView picked = (TextView) find(root, "Talk"), other = (TextView) find(root, "Music");
    Start.inScreen(picked);
    assertTrue(picked.isSelected() && !other.isSelected());
    // getCurrent returns the drawable for the view's present state, and the picked and unpicked
    // backgrounds must differ in colour, not only in the selected flag.
    assertTrue(((android.graphics.drawable.ColorDrawable) picked.getBackground().getCurrent()).getColor()
        != ((android.graphics.drawable.ColorDrawable) other.getBackground().getCurrent()).getColor());
    Start.inScreen(walkthrough.findViewById(R.id.btn_start));
    walkthrough.findViewById(R.id.btn_start).performClick();
    StartRunner.settle(1000);

    Activity users = Start.next(walkthrough);
    assertEquals("co.elvovik.discovery.user.UserDiscoveryActivity", users.getClass().getName());
    // Starting moves on to the users screen and also finishes the walkthrough.
    assertTrue(walkthrough.isFinishing());
    texts = StartRunner.texts(users.getWindow().getDecorView());
    View dj = find(users.getWindow().getDecorView(), "Recommended DJ");
    // The DJ's name must be found and laid out with a nonzero width, not only present in the tree.
    assertTrue(texts.toString(), dj != null && dj.getWidth() > 0);
  }
}
