package cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import co.elvovik.R;
import co.elvovik.SpoonApplication;
import co.elvovik.cast.CastActivity;
import co.elvovik.core.model.auth.LoginType;
import co.elvovik.home.create.AddContentsActivity;
import co.elvovik.login.LoginManager;
import co.elvovik.talk.TalkSingleActivity;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCropActivity;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import start.StartRunner;

/** What the cast and talk tests share: users and content made through the server, the app's start and login. */
final class Jobs {
  private Jobs() {}

  /** The reports the server keeps on the cast or talk id of kind ("casts", "talks"), as text: its own record, no endpoint lists them. */
  static String reports(String kind, int id) throws Exception {
    Object at = System.getProperties().get("stubserver@" + server());
    for (String name : new String[] {"data", kind}) {
      java.lang.reflect.Field f = at.getClass().getDeclaredField(name);
      f.setAccessible(true);
      at = f.get(at);
    }
    at = ((Map<?, ?>) at).get(id);
    java.lang.reflect.Field f = at.getClass().getDeclaredField("reports");
    f.setAccessible(true);
    return String.valueOf(f.get(at));
  }

  static String server() {
    try {
      return StartRunner.startServer();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  /** One call to the server as the user of jwt; the answer's JSON. */
  static JsonObject call(String jwt, String method, String path, Map<String, ?> body) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(server() + path).openConnection();
    c.setRequestMethod(method);
    c.setRequestProperty("Content-Type", "application/json");
    if (jwt != null) c.setRequestProperty("Authorization", "Bearer " + jwt);
    if (body != null) {
      c.setDoOutput(true);
      try (OutputStream out = c.getOutputStream()) {
        out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
      }
    }
    assertEquals(method + " " + path, 200, c.getResponseCode());
    return new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), JsonObject.class);
  }

  private static final List<String[]> made = new ArrayList<>();

  /** A cast or talk that another user made; its id. Deleted by {@link #deleteMade} after the test. */
  static int make(String jwt, String kind, Map<String, ?> body) throws Exception {
    int id = first(call(jwt, "POST", "/" + kind + "/", body)).get("id").getAsInt();
    made.add(new String[] {jwt, "/" + kind + "/" + id + "/"});
    return id;
  }

  /** What the signed-in app made at path (as "/casts/7/"): deleted after the test as well. */
  static void madeInApp(String path) {
    made.add(new String[] {SpoonApplication.Companion.getAuthManager().getJwt(), path});
  }

  /** Deletes what the test made and signs out, so the lists that later tests (in the same process) see are theirs. */
  static void deleteMade() throws Exception {
    for (String[] m : made) call(m[0], "DELETE", m[1], null);
    made.clear();
    LoginManager.INSTANCE.logout(); // the next test signs in as its own user
  }

  /** A cover the DJ uploaded to the image host; its key. */
  static String cover() throws Exception {
    Bitmap image = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
    image.eraseColor(Color.BLUE);
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    image.compress(Bitmap.CompressFormat.PNG, 100, png);
    String key = "cast/cover" + System.nanoTime() + ".png";
    HttpURLConnection c = (HttpURLConnection) new URL(server() + "/uploads/" + key).openConnection();
    c.setRequestMethod("PUT");
    c.setRequestProperty("Content-Type", "image/png");
    c.setDoOutput(true);
    try (OutputStream out = c.getOutputStream()) {
      out.write(png.toByteArray());
    }
    assertEquals(200, c.getResponseCode());
    return key;
  }

  /** The first result of an answer. */
  static JsonObject first(JsonObject answer) {
    return answer.getAsJsonArray("results").get(0).getAsJsonObject();
  }

  /** A new user signed up through the server; its token. */
  static String user(String nickname, String email, String password) throws Exception {
    Map<String, ?> auth = email == null
        ? Map.of("act_type", "google", "id_token", "t" + System.nanoTime())
        : Map.of("act_type", "email", "email", email, "password", password);
    String jwt = call(null, "POST", "/tokens/", Map.of("auth_data", auth, "device_unique_id", "dev"))
        .getAsJsonObject("data").get("jwt").getAsString();
    call(jwt, "POST", "/signup/", Map.of("nickname", nickname, "username", "u" + System.nanoTime(),
        "date_of_birth", "1990-01-01"));
    return jwt;
  }

  /** Runs the main looper until done, for at most two minutes of wall-clock time (a busy frame loop slows settle). */
  static void await(BooleanSupplier done) throws InterruptedException {
    long deadline = System.currentTimeMillis() + 120_000;
    while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) StartRunner.settle(100);
    assertTrue("timed out", done.getAsBoolean());
  }

  /**
   * Runs the main looper for millis as {@link StartRunner#settle} does, drawing the window after each step as the
   * device's screen would: Robolectric draws nothing by itself, and Compose lays out and sizes its images when drawn.
   */
  static void settleDrawn(Activity activity, long millis) throws InterruptedException {
    View root = activity.getWindow().getDecorView();
    for (long waited = 0; waited < millis; waited += 100) {
      StartRunner.settle(100);
      root.draw(new Canvas(Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
          Bitmap.Config.ARGB_8888)));
    }
  }

  /** The app started from its launcher, signed in as a new e-mail user through the e-mail login. */
  static Activity startSignedIn(String nickname) throws Exception {
    String email = "me" + System.nanoTime() + "@mail.example";
    user(nickname, email, "secret1");
    // Robolectric starts no content provider: Firebase's init provider is started as the system would
    Robolectric.setupContentProvider(FirebaseInitProvider.class, "co.elvovik.firebaseinitprovider");
    Activity activity = StartRunner.launch();
    StartRunner.settle(1000);
    signIn(email);
    return activity;
  }

  /**
   * Signs in through the e-mail login of the running app as the user of email (password secret1). The splash's
   * timer may drop the listener meanwhile, so the signed-in state is awaited.
   */
  static void signIn(String email) throws Exception {
    AtomicReference<Boolean> result = new AtomicReference<>();
    LoginManager.INSTANCE.loginWithCredentials(LoginType.EMAIL, email, "secret1",
        new LoginManager.LoginListener() {
          @Override public void onStart() {}
          @Override public void onFinished(boolean success) { result.set(success); }
        });
    await(() -> Boolean.FALSE.equals(result.get()) || SpoonApplication.Companion.getAuthManager().isLoggedIn()
        && !LoginManager.INSTANCE.isLoginInProgress());
    assertTrue(SpoonApplication.Companion.getAuthManager().isLoggedIn());
    StartRunner.settle(3000);
  }

  /** The texts that Compose content under view shows (its semantics tree). */
  static List<String> composeTexts(View view) {
    List<String> out = new ArrayList<>();
    if (view instanceof ViewRootForTest) {
      walk(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) out.addAll(composeTexts(group.getChildAt(i)));
    }
    return out;
  }

  /** Taps the Compose text under view as a user does: the click of the nearest clickable node that holds it. */
  static void tapCompose(View view, String text) {
    SemanticsNode node = findNode(view, text);
    assertNotNull(text + " not shown", node);
    while (node != null && SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick()) == null) {
      node = node.getParent();
    }
    assertNotNull(text + " not clickable", node);
    SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
  }

  /** Taps the Compose node described as description (an icon), as a user does. */
  static void tapDescribed(View view, String description) {
    tapNode(find(view, n -> {
      List<String> d = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
      return d != null && d.contains(description);
    }), description);
  }

  /** Taps the clickable Compose node on the row of text, left of it (a row's leading icon). */
  static void tapLeftOf(View view, String text) {
    Rect shown = findNode(view, text).getBoundsInRoot();
    float y = (shown.getTop() + shown.getBottom()) / 2;
    tapNode(find(view, n -> SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getOnClick()) != null
        && n.getBoundsInRoot().getRight() <= shown.getLeft() && n.getBoundsInRoot().getTop() <= y
        && n.getBoundsInRoot().getBottom() >= y), "left of " + text);
  }

  /** Types text into the first Compose text field under view. */
  static void typeCompose(View view, String text) {
    SemanticsNode field = find(view, n -> SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getSetText()) != null);
    assertNotNull("no text field", field);
    SemanticsConfigurationKt.getOrNull(field.getConfig(), SemanticsActions.INSTANCE.getSetText()).getAction()
        .invoke(new AnnotatedString(text, List.of(), List.of()));
  }

  /** Taps node as a user does: the click of the nearest clickable node that holds it. */
  static void tapNode(SemanticsNode node, String what) {
    assertNotNull(what + " not shown", node);
    while (node != null && SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick()) == null) {
      node = node.getParent();
    }
    assertNotNull(what + " not clickable", node);
    SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
  }

  /** The first Compose node under view that test holds, or null. */
  static SemanticsNode find(View view, Predicate<SemanticsNode> test) {
    if (view instanceof ViewRootForTest) {
      SemanticsNode found = find(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), test);
      if (found != null) return found;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        SemanticsNode found = find(((ViewGroup) view).getChildAt(i), test);
        if (found != null) return found;
      }
    }
    return null;
  }

  private static SemanticsNode find(SemanticsNode node, Predicate<SemanticsNode> test) {
    if (test.test(node)) return node;
    for (SemanticsNode child : node.getChildren()) {
      SemanticsNode found = find(child, test);
      if (found != null) return found;
    }
    return null;
  }

  private static SemanticsNode findNode(View view, String text) {
    if (view instanceof ViewRootForTest) {
      SemanticsNode found = findNode(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
      if (found != null) return found;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        SemanticsNode found = findNode(group.getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  private static SemanticsNode findNode(SemanticsNode node, String text) {
    List<AnnotatedString> shown = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
    if (shown != null) for (AnnotatedString s : shown) if (s.getText().equals(text)) return node;
    for (SemanticsNode child : node.getChildren()) {
      SemanticsNode found = findNode(child, text);
      if (found != null) return found;
    }
    return null;
  }

  private static void walk(SemanticsNode node, List<String> out) {
    List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
    if (text != null) for (AnnotatedString s : text) out.add(s.getText());
    for (SemanticsNode child : node.getChildren()) walk(child, out);
  }

  /** Whether a progress indicator shows under view. */
  static boolean spinning(View view) {
    return find(view, n -> SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getProgressBarRangeInfo()) != null) != null;
  }

  /** The shown view that shows text (not a field the text was typed into), or null. */
  static View find(View view, String text) {
    if (!view.isShown()) return null;
    if (view instanceof TextView && !(view instanceof EditText) && text.contentEquals(((TextView) view).getText())) return view;
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = find(group.getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** Taps the text as a user does: the nearest clickable view that holds it. */
  static void tap(Activity activity, String text) {
    View view = find(activity.getWindow().getDecorView(), text);
    assertNotNull(text + " not shown", view);
    while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
    assertTrue(view.performClick());
  }

  /** The activity that the last tap started, created as the system would. */
  static <T extends Activity> T next(Activity from, Class<T> type) {
    Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
    assertNotNull("nothing started", intent);
    assertEquals(type.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /** The cast tapped on the CAST tab of main, opened in the player. */
  static CastActivity openCast(Activity main, String title) throws Exception {
    main.findViewById(R.id.home_cast).performClick();
    StartRunner.settle(3000);
    tap(main, title);
    CastActivity player = next(main, CastActivity.class);
    StartRunner.settle(2000);
    return player;
  }

  /** The same, played from the play button of the player's page. */
  static Activity playCast(Activity main, String title) throws Exception {
    Activity player = openCast(main, title);
    View root = player.getWindow().getDecorView();
    onScreen(root, R.id.btn_voice_play, root.getWidth()).performClick();
    StartRunner.settle(1000);
    return player;
  }

  /** Two casts of a new DJ, older made first; their ids, older first. */
  static int[] twoCasts(String dj, String older, String newer) throws Exception {
    String jwt = user(dj, null, null);
    return new int[] {make(jwt, "casts", Map.of("title", older, "voice_key", "v2.m4a", "img_key", "c2.png")),
        make(jwt, "casts", Map.of("title", newer, "voice_key", "v1.m4a", "img_key", "c1.png"))};
  }

  /** The view of id on the player's page that shows inside the screen (the pager holds its neighbours too). */
  static View onScreen(View view, int id, int width) {
    if (view.getId() == id && view.isShown()) {
      int[] at = new int[2];
      view.getLocationOnScreen(at);
      if (at[0] >= 0 && at[0] < width) return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = onScreen(((ViewGroup) view).getChildAt(i), id, width);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** The talk tapped on the TALK tab of main; the talk's screen. */
  static Activity openTalk(Activity main, String title) throws Exception {
    main.findViewById(R.id.home_talk).performClick();
    StartRunner.settle(3000);
    tap(main, title);
    Activity talk = next(main, TalkSingleActivity.class);
    StartRunner.settle(3000);
    return talk;
  }

  /** The create chooser opened from the main screen's create button, on the page of tab (0: the page it opens on). */
  static Fragment createPage(Activity main, int tab, Class<? extends Fragment> page) throws Exception {
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    main.findViewById(R.id.btn_add).performClick();
    StartRunner.settle(500);
    Activity chooser = next(main, AddContentsActivity.class);
    StartRunner.settle(1000);
    if (tab != 0) {
      tap(chooser, chooser.getString(tab));
      StartRunner.settle(1000);
    }
    for (Fragment f : ((FragmentActivity) chooser).getSupportFragmentManager().getFragments()) {
      if (page.isInstance(f)) return f;
    }
    throw new AssertionError(page + " not in the chooser");
  }

  /** The form's picture button: the user picks a photo (name, of colour) in the system's picker, the crop screen crops it. */
  static void pickPhoto(Activity chooser, View form, String name, int width, int height, int colour) throws Exception {
    File photo = new File(chooser.getCacheDir(), name);
    Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    picture.eraseColor(colour);
    try (OutputStream out = new FileOutputStream(photo)) {
      picture.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    form.findViewById(R.id.btn_picture).performClick();
    ShadowActivity.IntentForResult pick = Shadows.shadowOf(chooser).getNextStartedActivityForResult();
    Shadows.shadowOf(chooser).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    StartRunner.settle(500);
    ShadowActivity.IntentForResult crop = Shadows.shadowOf(chooser).getNextStartedActivityForResult();
    ShadowActivity cropper = Shadows.shadowOf(Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get());
    Shadows.shadowOf(chooser).receiveResult(crop.intent, cropper.getResultCode(), cropper.getResultIntent());
    StartRunner.settle(2000);
  }

  /** The form's tag button: the user types keywords into its dialog and submits them. */
  static void addTags(View form, String keywords) throws Exception {
    form.findViewById(R.id.btn_tag).performClick();
    StartRunner.settle(500);
    ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_add_keyword)).setText(keywords);
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
    StartRunner.settle(500);
  }

  /** The cast form's category: the picker's featured category, confirmed. */
  static void pickCategory(Activity chooser, View form) throws Exception {
    form.findViewById(R.id.tv_selected_keyword).performClick();
    StartRunner.settle(1000);
    View picker = ((DialogFragment) ((FragmentActivity) chooser).getSupportFragmentManager()
        .findFragmentByTag("keyword_fragment")).requireDialog().getWindow().getDecorView();
    find(picker, "\u2B50 " + chooser.getString(R.string.cast_main_group_pick)).performClick();
    picker.findViewById(R.id.bt_confirm).performClick();
    StartRunner.settle(500);
  }

  /** What the cast and talk test classes share: the server started before the application, what a test made deleted after it. */
  public abstract static class Made {
    static {
      server(); // before the application reads app.server
    }

    @After
    public void deleteMade() throws Exception {
      Jobs.deleteMade();
    }
  }
}
