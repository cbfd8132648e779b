/*
 * Checks that every generated view binding inflates and fills its view fields. It scans class-path
 * directories for top-level classes named with Binding, skipping the root android, androidx and
 * com packages, and inflates each through its shortest static inflate under the app theme. Then
 * every data-binding layout the generated mapper knows is inflated through DataBindingUtil. After
 * each inflation, check reports public final instance fields of view or binding type left null,
 * unless ASM finds a Nullable annotation on them. Hilt attach errors are listed apart; the test
 * fails on any failure or when no binding class is found.
 */
package res;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.Opcodes;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every binding class of the app (found on the class path at run time) inflates its layout and
 * finds each view and included binding that it holds in a public final field, except fields marked
 * Nullable.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {

  @Test
  public void everyBindingFindsItsViews() throws Exception {
    // TreeSet keeps the names sorted and unique, so bindings are checked and reported in a stable
    // order.
    Set<String> names = new TreeSet<>();
    for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
      File dir = new File(entry);
      // Only directory entries are walked; jar entries on the class path are skipped.
      if (dir.isDirectory()) collect(dir, "", names);
    }
    LayoutInflater inflater = LayoutInflater.from(
        new ContextThemeWrapper(RuntimeEnvironment.getApplication(), co.elvovik.R.style.AppTheme));
    List<String> failures = new ArrayList<>();
    List<String> hilt = new ArrayList<>();
    Set<Class<?>> declaring = new HashSet<>();
    int checked = 0;
    for (String name : names) {
      // Passing false to Class.forName loads the class without running its static initialiser.
      Method inflate = inflateMethod(Class.forName(name, false, getClass().getClassLoader()));
      // When several classes share one inherited inflate, declaring.add returns false after the
      // first, so that method is inflated only once.
      if (inflate == null || !declaring.add(inflate.getDeclaringClass())) continue;
      checked++;
      check(name, () -> inflate(inflate, inflater), failures, hilt);
    }
    // Data-binding classes that have no inflate of their own are made by the mapper from their layout.
    DataBinderMapper mapper = new co.elvovik.DataBinderMapperImpl();
    for (Field layout : co.elvovik.R.layout.class.getFields()) {
      // The generated mapper knows data-binding layouts by the tag "layout/name_0" and returns 0
      // for any other name, so plain layouts are skipped.
      if (mapper.getLayoutId("layout/" + layout.getName() + "_0") == 0) continue;
      checked++;
      check("layout/" + layout.getName(), () -> DataBindingUtil.inflate(
          inflater, layout.getInt(null), new FrameLayout(inflater.getContext()), false), failures, hilt);
    }
    System.out.println("bindings: " + checked + ", failures: " + failures.size()
        + ", not checkable (Hilt views need the app's start): " + hilt);
    // Without this, an empty scan would pass with nothing checked.
    assertTrue("no binding class found on the class path", !declaring.isEmpty());
    assertTrue(failures.size() + " failures:\n" + String.join("\n", failures), failures.isEmpty());
  }

  private static void check(String name, Callable<Object> inflate, List<String> failures, List<String> hilt) {
    try {
      Object binding = inflate.call();
      if (binding == null) {
        failures.add(name + ": inflate returned null");
        return;
      }
      // getFields includes public fields inherited from superclasses, so a base binding's fields
      // are checked as well.
      for (Field field : binding.getClass().getFields()) {
        if (Modifier.isFinal(field.getModifiers()) && !Modifier.isStatic(field.getModifiers())
            && (View.class.isAssignableFrom(field.getType()) || field.getType().getSimpleName().endsWith("Binding"))
            && field.get(binding) == null
            && !nullableFields(field.getDeclaringClass()).contains(field.getName())) {
          failures.add(name + ": field " + field.getName() + " is null");
        }
      }
    } catch (Throwable e) {
      // Reflection wraps the inflate's own exception in InvocationTargetException; the loop then
      // walks to the root cause, stopping at a cause that points to itself.
      Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
      while (cause.getCause() != null && cause.getCause() != cause) cause = cause.getCause();
      // String.valueOf turns a null message into "null", so contains never throws here.
      if (String.valueOf(cause.getMessage()).contains("Hilt view must be attached")) hilt.add(name);
      else failures.add(name + ": " + cause + " at " + cause.getStackTrace()[0]);
    }
  }

  private static void collect(File dir, String pkg, Set<String> names) {
    for (File file : dir.listFiles()) {
      String name = file.getName();
      if (file.isDirectory()) {
        // The exclusion applies only at the root: a top-level com directory is skipped whole,
        // while co/elvovik is walked.
        if (!(pkg.isEmpty() && (name.equals("android") || name.equals("androidx") || name.equals("com")))) {
          collect(file, pkg + name + ".", names);
        }
      } else if (name.contains("Binding") && name.endsWith(".class") && !name.contains("$")) {
        // pkg grows one segment per directory, so co/elvovik/databinding/XBinding.class becomes
        // co.elvovik.databinding.XBinding.
        names.add(pkg + name.substring(0, name.length() - ".class".length()));
      }
    }
  }

  /** The public static inflate that the class has or inherits, the shortest form first. */
  private static Method inflateMethod(Class<?> type) {
    Method found = null;
    for (Method m : type.getMethods()) {
      // Given inflate(LayoutInflater) and inflate(LayoutInflater, ViewGroup, boolean), the
      // one-parameter form is kept because fewer parameters win.
      if (m.getName().equals("inflate") && Modifier.isStatic(m.getModifiers())
          && m.getParameterCount() > 0 && m.getParameterTypes()[0] == LayoutInflater.class
          && (found == null || m.getParameterCount() < found.getParameterCount())) {
        found = m;
      }
    }
    return found;
  }

  private static Object inflate(Method inflate, LayoutInflater inflater) throws Exception {
    Class<?>[] params = inflate.getParameterTypes();
    if (params.length == 1) return inflate.invoke(null, inflater);
    ViewGroup parent = new FrameLayout(inflater.getContext());
    // The two-parameter form takes a parent; any longer form also gets attachToParent false, so
    // the view is never added to the throwaway FrameLayout.
    if (params.length == 2) return inflate.invoke(null, inflater, parent);
    return inflate.invoke(null, inflater, parent, false);
  }

  /** Fields whose declaration carries a Nullable annotation (class-retained, so read with ASM). */
  private static Set<String> nullableFields(Class<?> type) throws Exception {
    Set<String> out = new HashSet<>();
    // The class bytes are read through the class's own loader, as the same resource path the class
    // was loaded from.
    try (InputStream in = type.getClassLoader().getResourceAsStream(type.getName().replace('.', '/') + ".class")) {
      // SKIP_CODE leaves out method bodies, since only field annotations are read.
      new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
        @Override
        public FieldVisitor visitField(int access, String name, String desc, String sig, Object value) {
          return new FieldVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String annotation, boolean visible) {
              // Annotation descriptors end in "/Nullable;" whatever their package, so any
              // annotation named Nullable kept in the class file matches.
              if (annotation.endsWith("/Nullable;")) out.add(name);
              // Returning null skips the annotation's values, which are not needed.
              return null;
            }
          };
        }
      }, ClassReader.SKIP_CODE);
    }
    return out;
  }
}
