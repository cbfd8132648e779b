/*
 * Runs the app under Robolectric against a seeded server: it creates two users, has one follow the
 * other, signs in as the followed user and opens the notifications list from the side menu. It
 * then checks the follow row's text, that tapping the row starts the follower's profile, and that
 * the server's record of the notification changes. The static helpers here (await, start, login,
 * tapSideMenu, classOf, find) are also used by the other tests in this package. login depends on
 * the app having been launched by start, and tapSideMenu needs the main activity that start
 * returns.
 */
package notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import account.manager.AuthManager;
import co.elvovik.R;
import co.elvovik.SpoonApplication;
import co.elvovik.core.model.auth.LoginType;
import co.elvovik.domain.models.Author;
import co.elvovik.home.noti.NotificationsActivity;
import co.elvovik.login.LoginManager;
import co.elvovik.user.ProfileActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.provider.FirebaseInitProvider;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import start.StartRunner;

/** The notifications list from the side menu shows the server's notifications; a row opens its target. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class NotificationsTest {
  static {
    // Runs when the class loads, so the seeded server is up before start() or any Seed call in the
    // test.
    Seed.startServer();
  }

  static void await(BooleanSupplier done) throws InterruptedException {
    // Checks at most 300 times, letting the app run 100 ms between checks, so a condition gets
    // about 30 seconds of app time; when done is already true the body never runs.
    for (int i = 0; i < 300 && !done.getAsBoolean(); i++) StartRunner.settle(100);
    // The last check turns a timeout into a failed assertion, so await never returns with the
    // condition still false.
    assertTrue("timed out", done.getAsBoolean());
  }

  /** The app's start; Robolectric starts no content provider, so Firebase's is started as the system would. */
  static Activity start() throws Exception {
    // Set up before launch so the provider's start-up work is done before the app's own start code
    // runs.
    Robolectric.setupContentProvider(FirebaseInitProvider.class, "co.elvovik.firebaseinitprovider");
    return StartRunner.launch();
  }

  /**
   * Signs in as the e-mail login screen does (EmailLoginPresenterImpl.login). The splash's timer
   * (LoginManager.onEnterMain) may drop the listener meanwhile, so the signed-in state is awaited.
   */
  static void login(String email, String password) throws InterruptedException {
    // Null until onFinished is called; only FALSE ends the wait early, and a TRUE result alone is
    // not waited for.
    AtomicReference<Boolean> result = new AtomicReference<>();
    LoginManager.INSTANCE.loginWithCredentials(LoginType.EMAIL, email, password,
        new LoginManager.LoginListener() {
          @Override public void onStart() {}
          @Override public void onFinished(boolean success) { result.set(success); }
        });
    AuthManager auth = SpoonApplication.Companion.getAuthManager();
    // Ends on a reported failure, or once the auth manager is signed in and no login is in
    // progress; the second branch does not rely on the listener, and a failure is then caught by
    // the assertion below.
    await(() -> Boolean.FALSE.equals(result.get())
        || auth.isLoggedIn() && !LoginManager.INSTANCE.isLoginInProgress());
    assertTrue(auth.isLoggedIn());
    StartRunner.settle(1500); // the main screen answers the login event first
    // what the start opened before the login (the walkthrough, when the splash ended first) is no later tap's
    while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {}
  }

  /** Taps a side-menu row of the main screen, as the drawer's NavigationView hands it on. */
  static Activity tapSideMenu(Activity main, int item) {
    NavigationView navi = main.findViewById(R.id.navi_view);
    // Runs the menu item's action directly with flags 0; the activity its handler starts is only
    // recorded by Robolectric, not created.
    navi.getMenu().performIdentifierAction(item, 0);
    Intent next = Shadows.shadowOf(main).getNextStartedActivity();
    // Building and setting up the activity from the recorded intent is what creates the next
    // screen; the menu item must start an activity with an explicit component.
    return Robolectric.buildActivity(classOf(next), next).setup().get();
  }

  /**
   * Resolves the class named by an explicit intent's component; a missing class becomes an
   * AssertionError, so callers need not handle a checked exception.
   */
  static Class<? extends Activity> classOf(Intent intent) {
    try {
      return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  /**
   * Depth-first search in pre-order for the first shown view of the given type; a hidden match is
   * skipped, but its children are still searched. Returns null if nothing matches.
   */
  static <T extends View> T find(View view, Class<T> type) {
    if (type.isInstance(view) && view.isShown()) return type.cast(view);
    if (view instanceof android.view.ViewGroup) {
      android.view.ViewGroup group = (android.view.ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        T found = find(group.getChildAt(i), type);
        if (found != null) return found;
      }
    }
    return null;
  }

  @Test
  public void listShowsNotificationAndRowOpensItsTarget() throws Exception {
    Activity main = start();
    // Nanosecond time makes each run's e-mails unique on the shared server; n % 1000 keeps display
    // names short, e.g. n = 123456789 gives Alice789 and Bob789.
    long n = System.nanoTime();
    Seed alice = Seed.user("alice" + n + "@mail.example", "secret1", "Alice" + n % 1000);
    Seed bob = Seed.user("bob" + n + "@mail.example", "secret1", "Bob" + n % 1000);
    // The follow is the server event that should produce the row Alice sees below.
    bob.call("POST", "users/" + alice.id + "/follow/", null);
    login("alice" + n + "@mail.example", "secret1");

    Activity list = tapSideMenu(main, R.id.nav_notification);
    assertTrue(list instanceof NotificationsActivity);
    String message = "Bob" + n % 1000 + " started following you.";
    // Waits until the text appears anywhere in the list screen's view tree, since the rows arrive
    // from the server after the screen opens.
    await(() -> StartRunner.texts(list.getWindow().getDecorView()).contains(message));

    // The rows sit inside the view pager, and find returns the first shown RecyclerView in it.
    RecyclerView rows = find(list.findViewById(R.id.viewpager), RecyclerView.class);
    View row = rows.getLayoutManager().findViewByPosition(0);
    // The row must be laid out with a height and be visible, so the click below reaches a real
    // row.
    assertTrue(row.getHeight() > 0 && row.isShown());
    row.performClick();
    Intent profile = Shadows.shadowOf(list).getNextStartedActivity();
    assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
    // The profile intent carries the follower as its user extra, so it must be Bob, not Alice.
    assertEquals(bob.id, ((Author) profile.getParcelableExtra("user")).getId());
    // Opening the row is expected to change the first notification's status on the server to 1; an
    // exception from the call becomes an AssertionError because the supplier cannot throw checked
    // exceptions.
    await(() -> {
      try {
        return alice.call("GET", "notifications/", null).getAsJsonArray("results").get(0)
            .getAsJsonObject().get("status").getAsInt() == 1;
      } catch (Exception e) {
        throw new AssertionError(e);
      }
    });
    list.finish();
  }
}
