/*
 * Checks that a spoon aim entered on the live form reaches the server with the live it creates.
 * The static block starts the stub server once, before any test in the class runs. The form work
 * runs inside the callback handed to goOnAir, so the aim is set before the live is created.
 * Afterwards the aim is read back by the live's id.
 */
package broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import co.elvovik.R;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import start.StartRunner;

/** The live form's spoon aim icon sets the live's spoon aim, which the created live keeps. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class AddLiveSpoonAimTest {
  static {
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      // A static initializer cannot throw a checked exception, so the failure is wrapped; the
      // class then fails to load and no test runs without a server.
      throw new ExceptionInInitializerError(e);
    }
  }

  @Test
  public void formSetsSpoonAimOfTheLive() throws Exception {
    OnAirTest.Dj dj = OnAirTest.goOnAir("Aim DJ", form -> {
      form.findViewById(R.id.btn_spoon_aim).performClick();
      StartRunner.settle(300);
      Dialog aim = ShadowDialog.getLatestDialog();
      ((EditText) aim.findViewById(R.id.et_spoon_aim_title)).setText("New mic");
      ((EditText) aim.findViewById(R.id.et_spoon_aim_count)).setText("300");
      View submit = aim.findViewById(R.id.btn_submit);
      android.graphics.Rect shown = new android.graphics.Rect();
      // performClick works on a view the user cannot see, so this check is what shows the submit
      // button is shown and not clipped to zero height.
      assertTrue(submit.isShown() && submit.getGlobalVisibleRect(shown) && shown.height() > 0);
      submit.performClick();
      StartRunner.settle(300);
      // the form shows the aim beside its icon
      TextView tip = form.findViewById(R.id.tv_tooltip_spoon_aim);
      // The tooltip joins the title and count with one space: "New mic" and "300" give "New mic
      // 300".
      assertEquals("New mic 300", tip.getText().toString());
      assertTrue(tip.isShown() && tip.getGlobalVisibleRect(shown) && shown.width() > 0);
    });
    // The aim is read without a token and taken from the first entry of "results".
    JsonObject aim = OnAirTest.call(null, "GET", "/lives/" + dj.liveId + "/spoon-aim/", null)
        .getAsJsonArray("results").get(0).getAsJsonObject();
    assertEquals("New mic", aim.get("title").getAsString());
    assertEquals(300, aim.get("count").getAsInt());
  }
}
