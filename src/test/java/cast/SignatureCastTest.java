/*
 * Signs in a new DJ, makes one of their casts directly through the server, then sets it as the
 * signature cast only through Compose taps on the PROFILE tab. Each wait uses Jobs.settleDrawn,
 * because Compose content is laid out only when drawn and is then found by its shown text. The
 * result is checked twice: the server's signature endpoint must name the cast, and after the
 * header is scrolled the title must lie inside the window. Jobs.Made deletes the cast and signs
 * out after the test.
 */
package cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.compose.ui.geometry.Rect;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import co.elvovik.R;
import co.elvovik.SpoonApplication;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A DJ picks one of their casts as signature from the PROFILE tab's signature card, which then shows it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class SignatureCastTest extends Jobs.Made {
  @Test
  public void djSetsSignatureCastShownOnProfile() throws Exception {
    Activity main = Jobs.startSignedIn("Signature DJ");
    String me = SpoonApplication.Companion.getAuthManager().getJwt();
    int myId = SpoonApplication.Companion.getAuthManager().getUserId();
    // The cover is really uploaded, so the cast points at an image the host serves; make also
    // records the cast for deletion after the test.
    int castId = Jobs.make(me, "casts", Map.of("title", "My signature song", "voice_key", "s.m4a", "img_key", Jobs.cover()));
    ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.home_profile);
    // Drawing while settling lets the profile's Compose card lay out, so its Register text is in
    // the semantics tree before it is tapped.
    Jobs.settleDrawn(main, 4000);
    FragmentManager fm = ((FragmentActivity) main).getSupportFragmentManager();
    View profile = fm.findFragmentByTag("PROFILE").requireView();
    // no signature yet: the card offers to register one, which opens the picker of the DJ's casts
    Jobs.tapCompose(profile, main.getString(R.string.common_register));
    Jobs.settleDrawn(main, 3000);
    View picker = fm.findFragmentByTag("CastSignatureFragment").requireView();
    Jobs.tapCompose(picker, "My signature song");
    Jobs.settleDrawn(main, 500);
    Jobs.tapCompose(picker, main.getString(R.string.common_done));
    Jobs.settleDrawn(main, 3000);

    // The endpoint answers with a results list, and its first entry must be the cast made above.
    assertEquals(castId, Jobs.first(Jobs.call(me, "GET", "/users/" + myId + "/casts/signature/", null)).get("id").getAsInt());
    assertNull("the picker stays open", fm.findFragmentByTag("CastSignatureFragment"));
    // the user's swipe up: the profile header scrolls until the signature card shows
    View card = profile.findViewById(R.id.signature_cast_compose);
    // The offset is minus the card's distance below 400 px: a card top of 1200 gives -800, and
    // Math.max keeps it at 0 for a card already higher, so the header is never pushed down.
    AppBarLayout header = profile.findViewById(R.id.appbar);
    ((AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) header.getLayoutParams()).getBehavior())
        .setTopAndBottomOffset(-Math.max(0, card.getTop() - 400));
    Jobs.settleDrawn(main, 500);
    // The whole text list is matched as a string, so a node whose texts merely contain the title
    // also counts.
    SemanticsNode shown = Jobs.find(profile, n -> {
      List<?> text = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getText());
      return text != null && text.toString().contains("My signature song");
    });
    assertNotNull("the signature cast is not on the profile", shown);
    // Window bounds are checked against the decor view's size, so a card that was composed but
    // laid out off-screen or at zero size fails.
    Rect at = shown.getBoundsInWindow();
    View root = main.getWindow().getDecorView();
    assertTrue(at.toString(), at.getWidth() > 0 && at.getHeight() > 0 && at.getTop() >= 0
        && at.getBottom() <= root.getHeight() && at.getRight() <= root.getWidth());
  }
}
