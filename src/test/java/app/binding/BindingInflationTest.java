/*
 * Robolectric tests that inflate ViewBinding classes against the app's linked resources. One test
 * checks a single layout's generated field against findViewById. The other scans the compiled
 * classes directory for binding classes in chosen packages, loads each one and calls its static
 * inflate method by reflection. It collects the failures instead of stopping at the first one. A
 * failure caused by a missing class whose source is under src/pending/java is ignored, and at
 * least one binding must inflate, so an empty scan cannot pass.
 */
package app.binding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The project's binding classes meet the linked resources: each layout inflates and binds through its own class. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflationTest {

    private LayoutInflater inflater() {
        // Inflating from a started AppCompat activity, rather than from the bare application,
        // gives the layouts an activity context.
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        return LayoutInflater.from(activity);
    }

    @Test
    public void splashLayoutInflatesAndBindsItsViews() {
        ActivitySplashBinding binding = ActivitySplashBinding.inflate(inflater());
        // The generated field and a fresh lookup by id must be the same object, and its parent
        // must be the root, so the view sits directly under the layout root.
        assertSame(binding.lottieSplash, binding.getRoot().findViewById(com.alvevel.yueduying.R.id.lottie_splash));
        assertSame(binding.getRoot(), binding.lottieSplash.getParent());
    }

    @Test
    public void everyBindingInTheBuildInflatesItsLayout() throws Exception {
        LayoutInflater inflater = inflater();
        // This path is relative to the working directory, so the test must run from the module
        // root. If the directory is missing, the scan finds nothing and the bound > 0 check fails.
        File classes = new File("target/classes");
        List<String> failures = new ArrayList<>();
        int bound = 0;
        for (String name : bindingClassNames(classes)) {
            Class<?> type = Class.forName(name);
            // Skips classes whose names match but that do not implement ViewBinding, and skips
            // abstract types.
            if (!ViewBinding.class.isAssignableFrom(type) || Modifier.isAbstract(type.getModifiers())) {
                continue;
            }
            try {
                ViewBinding binding;
                try {
                    // inflate is static, so the receiver is null; reflection wraps any error
                    // thrown inside inflate in an InvocationTargetException, which the catch below
                    // unwraps.
                    binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                } catch (NoSuchMethodException mergeRoot) {
                    // A <merge> layout inflates only into a parent.
                    binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                            .invoke(null, inflater, new FrameLayout(inflater.getContext()));
                }
                View root = binding.getRoot();
                // assertNotNull throws an AssertionError, which catch (Exception) does not take,
                // so a null root fails the test at once instead of being collected.
                assertNotNull(name, root);
                bound++;
            } catch (Exception e) {
                // Reflection failures carry the real error as their cause; an exception with no
                // cause is reported as itself.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                // An ignored pending failure is neither collected nor counted in bound.
                if (!viewClassStillPending(cause)) {
                    failures.add(name + ": " + cause);
                }
            }
        }
        // Guards against a run where every candidate was skipped or pending.
        assertTrue("no binding class found", bound > 0);
        assertTrue(failures.size() + " bindings failed:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /**
     * A layout may name a project view class that doesn't compile yet: it waits in src/pending/java (see README)
     * and the layout inflates once that class joins the build.
     */
    private static boolean viewClassStillPending(Throwable error) {
        // Follows the cause chain and decides on the first ClassNotFoundException found. Its
        // message is taken as the class name: for example, a.b.FooView maps to
        // src/pending/java/a/b/FooView, and the file with .java or .kt must exist.
        for (Throwable t = error; t != null; t = t.getCause()) {
            if (t instanceof ClassNotFoundException && t.getMessage() != null) {
                String path = "src/pending/java/" + t.getMessage().trim().replace('.', '/');
                return new File(path + ".java").exists() || new File(path + ".kt").exists();
            }
        }
        return false;
    }

    private static List<String> bindingClassNames(File root) {
        List<String> names = new ArrayList<>();
        collect(root, root, names);
        return names;
    }

    private static void collect(File root, File dir, List<String> names) {
        // listFiles returns null for a path that is not a readable directory, so a missing
        // target/classes gives an empty list.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                collect(root, f, names);
                continue;
            }
            // The path relative to the classes root, with / as the separator on every platform, is
            // what the package checks and the class-name conversion below rely on.
            String path = root.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/');
            boolean inBindingPackage = path.startsWith("app/binding/") || path.startsWith("app/binding2/")
                    || path.startsWith("app/camera/") || path.contains("/databinding/");
            // Matches names that end in Binding or in Binding plus one digit, e.g.
            // FooBinding.class or FooBinding2.class. An inner class such as FooBinding$1.class
            // does not match and is skipped.
            if (inBindingPackage && path.matches(".*Binding\\d?\\.class")) {
                // Drops .class and turns slashes into dots, e.g.
                // app/binding/ActivitySplashBinding.class becomes
                // app.binding.ActivitySplashBinding for Class.forName.
                names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
            }
        }
    }
}
