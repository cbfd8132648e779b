/*
 * Checks two things another user sees on a DJ's profile: while the DJ has a live open, an on-air
 * mark over the avatar whose tap joins the live; and a tier set on the test server, shown as a
 * badge. Both tests reach the profile through ProfileTest.searchTab and openProfile. The room, dj
 * and liveId fields carry the first test's live over to leave, which destroys the room and closes
 * the live on the server.
 */
package profile;

import static org.junit.Assert.assertTrue;
import static profile.ProfileTest.account;
import static profile.ProfileTest.call;
import static profile.ProfileTest.first;
import static profile.ProfileTest.id;
import static profile.ProfileTest.png;
import static profile.ProfileTest.tap;
import static profile.ProfileTest.unique;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import co.elvovik.R;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import start.StartRunner;

/**
 * Another user's profile while their live is on air shows it on the avatar, whose tap joins the live; the tier
 * the operator gave a DJ shows as a badge on their profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileOnAirTest {
  static {
    // Reading SERVER here makes ProfileTest initialise when this class loads.
    ProfileTest.SERVER.length(); // the server starts before the application reads app.server
  }

  ActivityController<? extends Activity> room;
  String dj;
  int liveId;

  @After
  public void leave() throws Exception {
    if (room != null) room.pause().stop().destroy();
    // dj is set only by the on-air test; its live is closed with the DJ's own credentials.
    if (dj != null) call(dj, "POST", "/lives/" + liveId + "/close/", null);
    co.elvovik.login.LoginManager.INSTANCE.logout();
    StartRunner.settle(1000);
  }

  @Test
  public void onAirAvatarJoinsTheLive() throws Exception {
    dj = account(unique("oadj") + "@mail.example", unique("Airdj"));
    String djName = ProfileTest.nickname(dj);
    String title = unique("Aired live");
    liveId = first(call(dj, "POST", "/lives/", Map.of("title", title))).get("id").getAsInt();
    String email = unique("oafan") + "@mail.example";
    String me = account(email, unique("Tuner"));

    Activity main = ProfileTest.searchTab(email);
    Activity profile = ProfileTest.openProfile(main, djName);
    png(profile, "profile-on-air");
    // the on-air mark over the DJ's avatar, and the avatar's tap area, both inside the screen
    for (int v : new int[] {R.id.lt_live_on_air, R.id.v_on_air_click_container}) {
      Rect r = new Rect();
      View view = profile.findViewById(v);
      assertTrue(profile.getResources().getResourceEntryName(v),
          view.isShown() && view.getGlobalVisibleRect(r) && r.width() > 0 && r.bottom <= 891 * profile.getResources().getDisplayMetrics().density);
    }
    // Older recorded launches are drained so the one read after the tap is the live.
    while (Shadows.shadowOf(profile).getNextStartedActivity() != null) {}
    assertTrue(profile.findViewById(R.id.v_on_air_click_container).performClick());
    StartRunner.settle(3000);
    Intent started = Shadows.shadowOf(profile).getNextStartedActivity();
    // The launch may be recorded on the profile or on main, depending on which context starts it,
    // so both are checked.
    if (started == null) started = Shadows.shadowOf(main).getNextStartedActivity();
    assertTrue("no live started", started != null);
    room = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup();
    Activity live = room.get();
    ShadowActivity.PermissionsRequest req = Shadows.shadowOf(live).getLastRequestedPermission();
    // Answered only if the live screen actually asked for permissions.
    if (req != null) {
      Shadows.shadowOf(live.getApplication()).grantPermissions(req.requestedPermissions);
      live.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[req.requestedPermissions.length]);
    }
    StartRunner.settle(3000);
    png(live, "profile-on-air-joined");
    assertTrue(live.toString(), live instanceof co.elvovik.live.LiveActivity);
    assertTrue(StartRunner.texts(live.getWindow().getDecorView()).toString(),
        StartRunner.texts(live.getWindow().getDecorView()).contains(title));
    String myName = ProfileTest.nickname(me);
    // The DJ's listener list on the server must include the joined user, matched by nickname.
    assertTrue(call(dj, "GET", "/lives/" + liveId + "/listeners/", null).toString().contains(myName));
  }

  @Test
  public void operatorsTierShowsAsBadge() throws Exception {
    String tierDj = account(unique("tidj") + "@mail.example", unique("Tierdj"));
    String djName = ProfileTest.nickname(tierDj);
    // The test server is reached through a system property keyed by its address, and its setTier
    // method is called by reflection to play the operator assigning the tier.
    Object server = System.getProperties().get("stubserver@" + ProfileTest.SERVER); // the operator's side
    server.getClass().getMethod("setTier", int.class, String.class).invoke(server, id(tierDj), "Choice");
    String email = unique("tifan") + "@mail.example";
    account(email, unique("Badger"));

    Activity main = ProfileTest.searchTab(email);
    Activity profile = ProfileTest.openProfile(main, djName);
    png(profile, "profile-badge");
    ViewGroup row = profile.findViewById(R.id.ll_badge);
    Rect r = new Rect();
    // The badge row must hold at least one child whose visible rect has width and ends within the
    // screen height.
    assertTrue("no badge", row.isShown() && row.getChildCount() > 0 && row.getChildAt(0).getGlobalVisibleRect(r)
        && r.width() > 0 && r.bottom <= 891 * profile.getResources().getDisplayMetrics().density);
  }
}
