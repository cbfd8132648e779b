package start;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import stubserver.StubServer;

/**
 * The start command (README): starts the replacement server in-process, points the app at it,
 * boots the application under Robolectric, starts the launcher activity from its launcher intent,
 * prints what shows and saves a PNG of the screen (-Dstart.png, default target/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

  /** The server's URL; the app reads it from the app.server property when it builds its hosts. */
  public static String startServer() throws Exception {
    String url = System.getProperty("app.server");
    if (url == null) {
      StubServer server = StubServer.start(0);
      server.verbose = Boolean.getBoolean("stub.verbose");
      url = server.baseUrl();
      System.setProperty("app.server", url);
    }
    return url;
  }

  /**
   * Robolectric binds no service by itself: the play service that the main screen binds is created
   * here and its binder handed to bindService, as the system would.
   */
  public static void bindPlayService(Application app) throws Exception {
    Class<? extends Service> type =
        Class.forName("co.elvovik.player.SpoonPlayService").asSubclass(Service.class);
    Service service = Robolectric.buildService(type).create().get();
    IBinder binder = service.onBind(new Intent(app, type));
    Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type), binder);
  }

  /** The launcher activity, started through the launcher intent that the manifest declares. */
  public static Activity launch() throws Exception {
    Application context = RuntimeEnvironment.getApplication();
    bindPlayService(context);
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    Class<? extends Activity> type =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
    return controller.get();
  }

  /** Runs the main looper while the background threads (network, Rx) hand results back. */
  public static void settle(long millis) throws InterruptedException {
    for (long waited = 0; waited < millis; waited += 100) {
      Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(100);
    }
  }

  /** The texts that show on the screen, in drawing order. */
  public static List<String> texts(View view) {
    List<String> out = new ArrayList<>();
    collect(view, out);
    return out;
  }

  private static void collect(View view, List<String> out) {
    if (!view.isShown()) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      out.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
    }
  }

  /** The fragments that are added and visible, by class name. */
  public static List<String> fragments(Activity activity) {
    List<String> out = new ArrayList<>();
    if (activity instanceof FragmentActivity) {
      for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
        if (f.isVisible()) out.add(f.getClass().getName());
      }
    }
    return out;
  }

  public static void screenshot(View root, File file) throws Exception {
    Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
        Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }

  @Test
  public void start() throws Exception {
    System.out.println("server: " + startServer());
    Activity activity = launch();
    settle(Long.getLong("start.wait", 4000L));
    View root = activity.getWindow().getDecorView();
    System.out.println("activity: " + activity.getClass().getName());
    System.out.println("fragments: " + fragments(activity));
    System.out.println("texts: " + texts(root));
    File png = new File(System.getProperty("start.png", "target/start.png"));
    screenshot(root, png);
    System.out.println("screenshot: " + png.getAbsolutePath());
  }
}
