package cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.Shadows;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import co.elvovik.R;
import co.elvovik.cast.CastActivity;
import co.elvovik.domain.models.CastItem;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.StartRunner;

/** Issue 19: "more" of a CAST tab section opens the full cast list screen under its section title. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class CastListsTest {
  static {
    Jobs.server(); // before the application reads app.server
  }

  @After
  public void deleteMade() throws Exception {
    Jobs.deleteMade();
  }

  @Test
  public void moreOfNewCastsOpensTheFullList() throws Exception {
    String dj = Jobs.user("List DJ", null, null);
    Jobs.make(dj, "casts", Map.of("title", "Listed cast", "voice_key", "v.m4a", "img_key", "c.png"));
    Activity main = Jobs.startSignedIn("Listener");
    main.findViewById(R.id.home_cast).performClick();
    StartRunner.settle(3000);
    View row = Jobs.find(main.getWindow().getDecorView(), "New casts");
    assertNotNull(row);
    while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
    row.findViewById(R.id.iv_arrow).performClick();
    StartRunner.settle(3000);
    List<String> texts = Jobs.composeTexts(main.getWindow().getDecorView());
    assertTrue(StartRunner.fragments(main).contains("co.elvovik.ui.cast.CastListFragment"));
    assertTrue(texts.toString(), texts.contains("New casts"));
  }

  @Test
  public void infoOfAListedCastShowsItsPreviewWhichPlaysIt() throws Exception {
    String dj = Jobs.user("Preview DJ", null, null);
    int castId = Jobs.make(dj, "casts", Map.of("title", "Previewed cast", "voice_key", "v.m4a", "img_key", "c.png"));
    Activity main = Jobs.startSignedIn("Previewer");
    main.findViewById(R.id.home_cast).performClick();
    StartRunner.settle(3000);
    View row = Jobs.find(main.getWindow().getDecorView(), "New casts");
    while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
    row.findViewById(R.id.iv_arrow).performClick();
    Jobs.settleDrawn(main, 3000);
    Jobs.tapDescribed(main.getWindow().getDecorView(), "Info Icon");
    StartRunner.settle(1500);
    DialogFragment sheet = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager()
        .findFragmentByTag("cast_preview_bottom_sheet");
    View shown = Jobs.find(sheet.requireDialog().getWindow().getDecorView(), "Previewed cast");
    assertNotNull(shown);
    int[] at = new int[2];
    shown.getLocationOnScreen(at);
    assertTrue(shown.getWidth() > 0 && at[1] >= 0 && at[1] + shown.getHeight() <= main.getWindow().getDecorView().getHeight());
    sheet.requireDialog().findViewById(R.id.btn_start_cast).performClick();
    StartRunner.settle(2000);
    Intent started = Shadows.shadowOf(main).getNextStartedActivity();
    assertNotNull("nothing started", started);
    assertEquals(CastActivity.class.getName(), started.getComponent().getClassName());
    assertEquals(castId, ((CastItem) started.getParcelableExtra("spoon_cast_item")).getId());
  }
}
