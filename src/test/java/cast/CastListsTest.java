package cast;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import co.elvovik.R;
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
}
