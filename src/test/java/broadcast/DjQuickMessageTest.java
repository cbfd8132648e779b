package broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import co.elvovik.R;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.WebSocket;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import start.StartRunner;

/** The DJ registers a quick message from the DJ screen's options and sends it with one tap (its own class: one login a test JVM). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class DjQuickMessageTest {
  static {
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  @Test
  public void djRegistersAndSendsQuickMessage() throws Exception {
    OnAirTest.Dj dj = OnAirTest.goOnAir("Quick DJ");
    DjRoomTest.option(dj.live, R.string.live_quick_message);
    ShadowActivity.IntentForResult register = Shadows.shadowOf(dj.live).getNextStartedActivityForResult();
    assertNotNull(register);
    Activity form = Robolectric.buildActivity(
        Class.forName(register.intent.getComponent().getClassName()).asSubclass(Activity.class), register.intent).setup().get();
    StartRunner.settle(1000);
    // the first of the empty slots: its title and its message
    RecyclerView slots = form.findViewById(R.id.rv_quick_message);
    assertEquals(3, slots.getAdapter().getItemCount());
    View row = slots.getChildAt(0);
    List<EditText> inputs = new java.util.ArrayList<>();
    collect(row, inputs);
    inputs.get(0).setText("Hello");
    inputs.get(1).setText("Welcome to my live!");
    StartRunner.settle(300);
    View save = form.findViewById(R.id.action_save);
    assertTrue(save.isEnabled());
    save.performClick();
    BroadcastTest.await(form::isFinishing);
    JsonObject stored = OnAirTest.call(co.elvovik.SpoonApplication.Companion.getAuthManager().getJwt(), "GET", "/lives/" + dj.liveId + "/quick-message/", null)
        .getAsJsonArray("results").get(0).getAsJsonObject();
    assertEquals("Hello", stored.get("title").getAsString());
    assertEquals("Welcome to my live!", stored.get("contents").getAsString());

    // back on the DJ screen the message shows; a tap says it in the live's chat, which a listener hears
    ShadowActivity form2 = Shadows.shadowOf(form);
    Shadows.shadowOf(dj.live).receiveResult(register.intent, form2.getResultCode(), form2.getResultIntent());
    StartRunner.settle(1000);
    View quick = DjRoomTest.find(dj.live.getWindow().getDecorView(), "Hello");
    assertNotNull(StartRunner.texts(dj.live.getWindow().getDecorView()).toString(), quick);
    dj.live.onBackPressed(); // the DJ closes the options panel, which lies over the row
    StartRunner.settle(500);
    StartRunner.screenshot(dj.live.getWindow().getDecorView(), new java.io.File("target/dj-quick-message.png"));
    RecyclerView shown = dj.live.findViewById(R.id.recycle_view_quick_message); // each message in the row, in the window
    assertEquals(shown.getAdapter().getItemCount(), shown.getChildCount());
    for (int i = 0; i < shown.getChildCount(); i++) settings.Start.inScreen(shown.getChildAt(i));
    settings.Start.inScreen(quick);
    String listener = OnAirTest.signUp("listener" + System.nanoTime());
    List<String> heard = new CopyOnWriteArrayList<>();
    WebSocket socket = OnAirTest.listen(dj.liveId, listener, heard);
    quick.performClick();
    BroadcastTest.await(() -> heard.toString().contains("Welcome to my live!"));
    socket.close(1000, null);
    OnAirTest.end(dj);
  }

  static void collect(View v, List<EditText> out) {
    if (v instanceof EditText) out.add((EditText) v);
    if (v instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
    }
  }
}
