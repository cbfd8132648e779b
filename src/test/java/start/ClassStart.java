package start;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Surefire's listener (pom.xml): initialises each test class in the test JVM's own class loader before its first
 * test, as plain JUnit does, so its static initializer starts the replacement server before Robolectric creates
 * the application (which reads app.server when it builds its hosts). Surefire loads test classes without
 * initialising them, and the sandbox's copy is initialised only after the application exists.
 */
public class ClassStart extends RunListener {
  @Override
  public void testStarted(Description description) throws Exception {
    Class.forName(description.getClassName(), true, ClassStart.class.getClassLoader());
  }
}
