package broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import account.manager.AuthManager;
import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.SystemClock;
import android.view.View;
import co.elvovik.live.LiveActivity;
import co.elvovik.live.service.SoriBroadcastService;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import co.elvovik.R;
import co.elvovik.SpoonApplication;
import co.elvovik.core.model.account.ServiceAgreement;
import co.elvovik.core.model.auth.LoginType;
import co.elvovik.login.LoginManager;
import co.elvovik.model.AgreementSignUpItem;
import com.google.firebase.provider.FirebaseInitProvider;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;
import start.StartRunner;

/** Issue 16: a new user opens the create chooser from the main screen's create button; its LIVE form. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class BroadcastTest {
  static {
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  static void await(BooleanSupplier done) throws InterruptedException {
    boolean ok = done.getAsBoolean();
    for (int i = 0; i < 300 && !ok; i++) {
      StartRunner.settle(100);
      ok = done.getAsBoolean();
    }
    assertTrue("timed out", ok);
  }

  /** The launcher, then a new e-mail account signed up as EmailSignUpTest does. */
  static Activity startSignedUp(String nickname) throws Exception {
    Robolectric.setupContentProvider(FirebaseInitProvider.class, "co.elvovik.firebaseinitprovider");
    Activity main = StartRunner.launch();
    AuthManager auth = SpoonApplication.Companion.getAuthManager();
    LoginManager.INSTANCE.loginWithCredentials(LoginType.EMAIL, "dj" + System.nanoTime() + "@mail.example", "secret1",
        new LoginManager.LoginListener() {
          @Override public void onStart() {}
          @Override public void onFinished(boolean success) {}
        });
    StartRunner.settle(1000);
    LoginManager.INSTANCE.getProfileDraft().setNickname(nickname);
    LoginManager.INSTANCE.getProfileDraft().setDateOfBirth("1990-01-01");
    LoginManager.INSTANCE.setSignUpItem(
        new AgreementSignUpItem(LoginType.EMAIL.getTitle(), LoginManager.INSTANCE.getProfileDraft(), ""));
    ServiceAgreement agreement = new ServiceAgreement();
    agreement.setServiceTerms(true);
    agreement.setPersonalInfoCol(true);
    LoginManager.INSTANCE.setServiceAgreement(agreement);
    await(() -> auth.isLoggedIn() && auth.getUserItem() != null);
    StartRunner.settle(2000);
    return main;
  }

  /** The create button of the main screen opens the chooser on its LIVE tab. */
  static Activity openChooser(Activity main) throws Exception {
    // the onboarding that a new user is shown first is left aside
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    main.findViewById(R.id.btn_add).performClick();
    Intent[] next = new Intent[1];
    await(() -> (next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
    Activity chooser = Robolectric.buildActivity(
        Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
    StartRunner.settle(1000);
    return chooser;
  }

  static void dump(View v, String ind) {
    if (!v.isShown()) return;
    int[] xy = new int[2];
    v.getLocationOnScreen(xy);
    System.out.println("DUMP " + ind + v.getClass().getSimpleName() + " " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "") + " " + xy[0] + "," + xy[1] + " " + v.getWidth() + "x" + v.getHeight()
        + (v instanceof TextView ? " '" + ((TextView) v).getText() + "' #" + Integer.toHexString(((TextView) v).getCurrentTextColor()) : ""));
    if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + " ");
  }

  @Test
  public void chooserOpensLiveFormThatRefusesAnEmptyTitle() throws Exception {
    Activity main = startSignedUp("Chooser DJ");
    Activity chooser = openChooser(main);
    assertEquals("co.elvovik.home.create.AddContentsActivity", chooser.getClass().getName());
    EditText title = chooser.findViewById(R.id.et_live_title);
    assertTrue(title.isShown());
    chooser.findViewById(R.id.btn_done).performClick();
    StartRunner.settle(500);
    assertEquals(chooser.getString(R.string.common_input_title), ShadowToast.getTextOfLatestToast());
    assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
  }

  /** Title, a category from the category dialog, the microphone granted at the system prompt, start. */
  @Test
  public void formCreatesLiveAndGoesOnAir() throws Exception {
    Activity main = startSignedUp("Form DJ");
    FragmentActivity chooser = (FragmentActivity) openChooser(main);
    String title = "Form live " + System.nanoTime();
    ((EditText) chooser.findViewById(R.id.et_live_title)).setText(title);
    chooser.findViewById(R.id.btn_keyword).performClick();
    StartRunner.settle(500);
    DialogFragment categories = (DialogFragment) chooser.getSupportFragmentManager().findFragmentByTag("keyword_fragment");
    RecyclerView list = categories.requireView().findViewById(R.id.rv_keywords);
    TextView first = list.getChildAt(0).findViewById(R.id.tv_keyword_title);
    first.performClick();
    categories.requireView().findViewById(R.id.bt_confirm).performClick();
    StartRunner.settle(500);
    assertEquals(first.getText().toString(), ((TextView) chooser.findViewById(R.id.tv_selected_keyword)).getText().toString());

    chooser.findViewById(R.id.btn_done).performClick();
    // the user grants the microphone at the system prompt, then starts again
    ShadowActivity.PermissionsRequest req = Shadows.shadowOf(chooser).getLastRequestedPermission();
    assertEquals(Manifest.permission.RECORD_AUDIO, req.requestedPermissions[0]);
    Shadows.shadowOf(chooser.getApplication()).grantPermissions(req.requestedPermissions);
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the system prompt
    StartRunner.settle(1000);
    chooser.findViewById(R.id.btn_done).performClick();
    Intent[] next = new Intent[1];
    await(() -> (next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
    assertEquals("co.elvovik.live.LiveActivity", next[0].getComponent().getClassName());

    // on air: the DJ screen binds the broadcast service, which the system creates and hands over
    Application app = RuntimeEnvironment.getApplication();
    SoriBroadcastService service = Robolectric.buildService(SoriBroadcastService.class).create().get();
    Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
        new ComponentName(app, SoriBroadcastService.class), service.onBind(new Intent(app, SoriBroadcastService.class)));
    // the microphone: the system hands its samples over in real time (a read waits for them)
    ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
      @Override public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
        SystemClock.sleep(size * 1000L / Math.max(1, record.getSampleRate() * record.getChannelCount() * 2));
        return size;
      }
    });
    Activity live = Robolectric.buildActivity(LiveActivity.class, next[0]).setup().get();
    // the user grants what the system prompt asks for
    ShadowActivity.PermissionsRequest storage = Shadows.shadowOf(live).getLastRequestedPermission();
    Shadows.shadowOf(app).grantPermissions(storage.requestedPermissions);
    live.onRequestPermissionsResult(storage.requestCode, storage.requestedPermissions, new int[storage.requestedPermissions.length]);
    StartRunner.settle(3000);
    System.out.println("FRAGS " + StartRunner.fragments(live) + " " + service.isConnected() + " " + live.isFinishing());
    System.out.println("TEXTS0 " + StartRunner.texts(live.getWindow().getDecorView()));
    await(service::isConnected);
    StartRunner.settle(2000);
    View screen = live.getWindow().getDecorView();
    StartRunner.screenshot(screen, new java.io.File("target/on-air.png"));
    System.out.println("TEXTS " + StartRunner.texts(screen));
    dump(screen, "");
    assertTrue(StartRunner.texts(screen).contains(title));
  }
}
