package settings;

import co.elvovik.login.LoginManager;
import org.junit.After;
import start.StartRunner;

/** The class setup of the deep-link tests: the server first, and each test signed out after it. */
public abstract class LinkTests {
  static {
    try {
      StartRunner.startServer(); // before the application reads app.server
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  @After
  public void reset() {
    LoginManager.INSTANCE.logout();
  }
}
