/*
 * Robolectric checks that every view binding class in the main source tree inflates against a real
 * themed activity, and that resources the app looks up by name at runtime exist. Failures are
 * collected per binding or name and reported together in one assertion, so a single run lists
 * everything that broke.
 */
package com.jaltavel.binding;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import com.jaltavel.v1.activity.HelperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    /**
     * Tries the binding's static inflate(LayoutInflater) first. If there is none, it derives the
     * layout name from the class name and calls bind(View) on the inflated root. For
     * "ItemNoteListBinding", the suffix is removed, underscores go before inner capitals and the
     * result is lowercased, giving "item_note_list". A missing layout makes getIdentifier return
     * 0, and the inflate then fails into the caller's catch.
     */
    private static Object inflate(Class<?> binding, Activity activity) throws Exception {
        LayoutInflater inflater = activity.getLayoutInflater();
        try {
            return binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
        } catch (NoSuchMethodException e) {
            String layout = binding.getSimpleName().replaceAll("Binding$", "")
                    .replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
            int id = activity.getResources().getIdentifier(layout, "layout", activity.getPackageName());
            View root = inflater.inflate(id, null, false);
            return binding.getMethod("bind", View.class).invoke(null, root);
        }
    }

    @Test
    public void everyBindingInflatesWithAThemedActivity() throws Exception {
        // HelperActivity is used so the layouts are inflated with the app's theme attributes
        // available.
        Activity activity = Robolectric.buildActivity(HelperActivity.class).setup().get();
        // The path is relative, so the test must run with the module directory as the working
        // directory. Sorting keeps the failure list in a stable order.
        String[] files = new File("src/main/java/com/jaltavel/binding").list();
        Arrays.sort(files);
        List<String> failures = new ArrayList<>();
        for (String file : files) {
            String name = file.replace(".java", "");
            try {
                Class<?> binding = Class.forName("com.jaltavel.binding." + name);
                Object result = inflate(binding, activity);
                Method root = null;
                // Only a getRoot or getRootView declared by the binding class itself counts. When
                // none is found, the root check is skipped and only a null binding fails.
                for (Method method : binding.getMethods()) {
                    if (method.getName().matches("getRoot(View)?") && method.getDeclaringClass() == binding) {
                        root = method;
                    }
                }
                if (result == null || root != null && root.invoke(result) == null) {
                    failures.add(name + ": no binding or root");
                }
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                // Walks to the deepest cause and stops if a cause refers to itself, so the report
                // shows both the direct error and its root.
                while (cause.getCause() != null && cause.getCause() != cause) {
                    cause = cause.getCause();
                }
                failures.add(name + ": " + e.getCause() + " <- " + cause);
            } catch (Exception | Error e) {
                failures.add(name + ": " + e);
            }
        }
        assertTrue(failures.size() + " bindings failed:\n" + String.join("\n", failures), failures.isEmpty());
    }

    @Test
    public void resourcesLookedUpByNameExist() {
        Activity activity = Robolectric.buildActivity(HelperActivity.class).setup().get();
        Resources res = activity.getResources();
        String pkg = activity.getPackageName();
        List<String> missing = new ArrayList<>();
        List<String[]> names = new ArrayList<>();
        // The list builds 9 theme styles, 5 mood icon sets times 6 icons, 8 widget layouts, 8
        // widget icons and 3 default category strings, 58 names in all. getIdentifier returns 0
        // for any that does not exist.
        for (String theme : new String[]{"Default", "pink_cyan", "dark_purple", "blue_enchantress", "Grass",
                "star_desert", "green_gray", "sand_dune", "dark_cyan_green"}) {
            names.add(new String[]{"Theme_" + theme, "style"});
        }
        for (String set : new String[]{"default", "cat", "dog", "fruit", "square"}) {
            for (int n = 1; n <= 6; n++) {
                names.add(new String[]{"ic_" + set + "_mood_" + n, "mipmap"});
            }
        }
        for (int i = 1; i <= 8; i++) {
            // The "0" is prefixed literally, giving app_widget_item_01 to _08. That pattern holds
            // only while i stays below 10.
            names.add(new String[]{"app_widget_item_0" + i, "layout"});
            names.add(new String[]{"ic_widget_0" + i, "mipmap"});
        }
        for (int i = 1; i <= 3; i++) {
            names.add(new String[]{"default_category_" + i, "string"});
        }
        for (String[] name : names) {
            if (res.getIdentifier(name[0], name[1], pkg) == 0) {
                missing.add(name[1] + "/" + name[0]);
            }
        }
        assertTrue("not found: " + missing, missing.isEmpty());
    }
}
