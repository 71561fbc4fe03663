package com.weldero.hightail.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The layouts as the app inflates them: every data-binding layout through its generated binding class, and the
 * launch screen. The app's mapper and launcher activity are looked up by name, so this test compiles while they
 * are still left out of the build (it fails until they are in).
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /**
     * Each layout that DataBinderMapperImpl knows is inflated with DataBindingUtil, gets the scope and model objects
     * that its setters take (where they can be made with no arguments), and runs its bindings. Reports every layout
     * that fails.
     */
    @Test
    public void everyBindingLayoutInflatesAndBinds() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        FrameLayout parent = new FrameLayout(context);
        DataBinderMapper mapper = (DataBinderMapper) Class.forName("com.weldero.hightail.android.DataBinderMapperImpl")
                .getConstructor().newInstance();
        List<String> failures = new ArrayList<>();
        int known = 0;
        for (Field field : R.layout.class.getFields()) {
            String name = field.getName();
            int layoutId = field.getInt(null);
            if (mapper.getLayoutId("layout/" + name + "_0") != layoutId) {
                continue;
            }
            known++;
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
                if (binding == null) {
                    failures.add(name + ": no binding");
                    continue;
                }
                for (Method setter : binding.getClass().getMethods()) {
                    Object value = setter.getName().startsWith("set") && setter.getParameterTypes().length == 1
                            && setter.getDeclaringClass().getName().startsWith("com.weldero.")
                            ? newInstance(setter.getParameterTypes()[0]) : null;
                    if (value != null) {
                        setter.invoke(binding, value);
                    }
                }
                binding.executePendingBindings();
            } catch (Throwable e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failures.add(name + ": " + cause);
            }
        }
        assertEquals(35, known);
        assertTrue("binding layouts that fail: " + failures, failures.isEmpty());
    }

    /** The launcher activity starts and shows app_loading_screen. */
    @Test
    public void launcherShowsTheLoadingScreen() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Class<? extends Activity> startUp = Class.forName("com.weldero.hightail.android.spaces.activities.StartUpActivity_")
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(startUp, launch).create().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        View screen = content.getChildAt(0);
        assertTrue(screen instanceof FrameLayout);
        assertTrue(((ViewGroup) screen).getChildAt(0) instanceof ProgressBar);
    }

    /** A value for a binding setter: the app's scopes and models that have a no-argument constructor. */
    private static Object newInstance(Class<?> type) {
        if (type == Boolean.class) {
            return Boolean.TRUE;
        }
        if (type == String.class) {
            return "text";
        }
        if (!type.getName().startsWith("com.weldero.") || Modifier.isAbstract(type.getModifiers())
                || (type.isMemberClass() && !Modifier.isStatic(type.getModifiers()))) {
            return null;
        }
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
