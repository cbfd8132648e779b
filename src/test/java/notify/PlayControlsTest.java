package notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import co.elvovik.R;
import co.elvovik.player.PlayServiceBinder;
import co.elvovik.player.SpoonPlayService;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.annotation.Config;
import start.StartRunner;

/** A playing cast's notification: its pause, play and close buttons control the play service. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PlayControlsTest {
  static {
    Seed.startServer();
  }

  /** The playing notification's controls as the status bar shows them; the user taps its play/pause button. */
  private static View tap(SpoonPlayService service, int button) {
    Notification shown = Shadows.shadowOf(service).getLastForegroundNotification();
    assertNotNull(shown);
    View controls = shown.bigContentView.apply(service, new FrameLayout(service));
    controls.findViewById(button).performClick();
    return controls;
  }

  @Test
  public void notificationButtonsPauseResumeAndCloseTheCast() throws Exception {
    long n = System.nanoTime();
    Seed dj = Seed.user("ivy" + n + "@mail.example", "secret1", "Ivy");
    String title = "Night radio " + n % 10000;
    JsonObject cast = dj.cast(title, "cast/night.m4a");
    // the device's media engine (the host's part) can play the cast's file: a minute of sound
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cast.get("voice_url").getAsString()),
        new ShadowMediaPlayer.MediaInfo(60_000, 0));
    RewardedAd.viewer = userId -> {}; // the ad is watched, its reward left unverified
    Activity main = NotificationsTest.start();
    Seed.user("jon" + n + "@mail.example", "secret1", "Jon");
    NotificationsTest.login("jon" + n + "@mail.example", "secret1");

    Activity player = Seed.openCast(main, title);
    player.findViewById(R.id.btn_voice_play).performClick();
    SpoonPlayService service = PlayServiceBinder.INSTANCE.getService();
    NotificationsTest.await(service::isCastPlaying);
    StartRunner.settle(500);

    View controls = tap(service, R.id.ib_play);
    assertEquals(title, ((TextView) controls.findViewById(R.id.tv_title)).getText().toString());
    NotificationsTest.await(() -> !service.isPlaying());
    StartRunner.settle(500);
    // the side menu's reward ad, watched while the cast is paused, leaves it paused
    ((NavigationView) main.findViewById(R.id.navi_view)).getMenu().performIdentifierAction(R.id.nav_reward_ad, 0);
    StartRunner.settle(1000);
    assertFalse(service.isPlaying());
    RewardedAd.viewer = null;
    tap(service, R.id.ib_play);
    NotificationsTest.await(service::isCastPlaying);
    StartRunner.settle(500);
    tap(service, R.id.ib_close);
    NotificationsTest.await(() -> !service.isPlaying());
    assertTrue(Shadows.shadowOf(service).isForegroundStopped());
  }
}
