/*
 * Checks under Robolectric that a sticker given in a live shows up in the live's fan displays. The
 * listener redeems a gift code, enters the live and gives a sticker. The top-fan avatar in the
 * header must be drawn topmost and open the fan ranking sheet with the listener's row. The spoon
 * count must open the sponsors sheet showing the listener and 30. The server's fan list must rank
 * the listener first with 30 spoons.
 */
package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.JsonObject;
import java.io.File;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/**
 * A listener gives the live a sticker with spoons; the live header shows them as its top fan, whose avatar
 * opens the live's fan ranking, listing the listener's row as the server ranks its fans; the spoon count opens the
 * live's sponsors, listing the listener with the sticker's spoons.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LiveFanRankingTest extends LiveRoom.Listening {
  @Test
  public void gifterShowsInTheFanRanking() throws Exception {
    room = LiveRoom.users("Fans live");
    // Taking nanoTime modulo 100000000 keeps the suffix to at most eight digits while still
    // varying it per run.
    String code = "LIVEFANS" + System.nanoTime() % 100000000L;
    // The code's 40 must cover the sticker's 30 that the later checks count.
    LiveGiftTest.operator("addGiftCode", code, 40);
    LiveJoinTest.call(room.listener, "POST", "/billings/giftcode/redeem/", Map.of("code", code));
    room.signIn();
    LiveJoinTest.clickable(room.card()).performClick();
    StartRunner.settle(4000);
    room.enter();
    LiveGiftTest.giveSticker(room);

    View root = room.live.getWindow().getDecorView();
    View avatar = room.live.findViewById(co.elvovik.R.id.int_top_fan).findViewById(co.elvovik.R.id.iv_profile_1);
    StartRunner.screenshot(root, new File("target/live-top-fan.png"));
    int[] at = new int[2];
    avatar.getLocationOnScreen(at);
    // onTop requires the view to be fully on screen and its centre to be drawn by the avatar
    // itself; the message gives its position and size.
    assertTrue(at[0] + "," + at[1] + " " + avatar.getWidth() + "x" + avatar.getHeight(), LiveDiscoveryTest.onTop(root, avatar));
    avatar.performClick();
    StartRunner.settle(3000);
    DialogFragment sheet = null;
    // Each activity fragment's child manager is searched for the sheet; if more than one holds it,
    // the last match wins.
    for (Fragment f : ((FragmentActivity) room.live).getSupportFragmentManager().getFragments()) {
      Fragment s = f.getChildFragmentManager().findFragmentByTag("[FansBottomSheetNew]");
      if (s != null) sheet = (DialogFragment) s;
    }
    assertNotNull(StartRunner.fragments(room.live).toString(), sheet);
    View sheetRoot = sheet.getDialog().getWindow().getDecorView();
    StartRunner.screenshot(sheetRoot, new File("target/live-fan-ranking.png"));
    View row = LiveJoinTest.find(sheetRoot, "Listener");
    assertNotNull(StartRunner.texts(sheetRoot).toString(), row);
    // The row must be drawn topmost at its centre inside the sheet's own window.
    assertTrue(LiveDiscoveryTest.onTop(sheetRoot, row));

    // the spoon count beside the like count opens the live's sponsors, the listener's row with the sticker's spoons
    sheet.dismiss();
    // Gives the dismissed sheet time to go, so the spoon count below can be reached.
    StartRunner.settle(1000);
    View spoons = room.live.findViewById(co.elvovik.R.id.tv_current_spoon);
    assertTrue(LiveDiscoveryTest.onTop(root, spoons));
    // Index 0 of the relative compound drawables is the start drawable.
    android.graphics.Rect spoon = ((android.widget.TextView) spoons).getCompoundDrawablesRelative()[0].getBounds(); // inline
    // The icon must have a size and fit within one text line: with a line height of 20, a 16-high
    // icon passes and a 24-high one fails.
    assertTrue(spoon.toString(), !spoon.isEmpty() && spoon.height() <= ((android.widget.TextView) spoons).getLineHeight());
    spoons.performClick();
    StartRunner.settle(3000);
    DialogFragment sponsors = null;
    for (Fragment f : ((FragmentActivity) room.live).getSupportFragmentManager().getFragments()) {
      Fragment s = f.getChildFragmentManager().findFragmentByTag("SponsorsBottomSheet");
      if (s != null) sponsors = (DialogFragment) s;
    }
    assertNotNull(StartRunner.fragments(room.live).toString(), sponsors);
    View sponsorsRoot = sponsors.getDialog().getWindow().getDecorView();
    StartRunner.screenshot(sponsorsRoot, new File("target/live-sponsors.png"));
    View sponsor = LiveJoinTest.find(sponsorsRoot, "Listener");
    assertNotNull(StartRunner.texts(sponsorsRoot).toString(), sponsor);
    assertTrue(LiveDiscoveryTest.onTop(sponsorsRoot, sponsor));
    // The sponsors sheet must show 30, the sticker's spoons.
    assertNotNull(StartRunner.texts(sponsorsRoot).toString(), LiveJoinTest.find(sponsorsRoot, "30"));

    // the server ranks the listener first among the live's fans, with the sticker's spoons
    JsonObject fan = LiveJoinTest.call(room.dj, "GET", "/lives/" + room.liveId + "/listeners/fans/", null)
        .getAsJsonArray("results").get(0).getAsJsonObject().getAsJsonArray("fans").get(0).getAsJsonObject();
    // The first fan of the first result is the top-ranked one, so this checks both the name and
    // the rank.
    assertEquals("Listener", fan.get("nickname").getAsString());
    assertEquals(30, fan.get("spoon_count").getAsInt());
  }
}
