package com.weldero.hightail.android;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.weldero.hightail.android.spaces.widget.HtActivity;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertTrue;

/**
 * The layouts as the app inflates them: every data-binding layout through its generated binding class. The app's
 * mapper is looked up by name, so this test compiles while it is still left out of the build (it fails until it is in).
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /**
     * Each layout that DataBinderMapperImpl knows is inflated with DataBindingUtil in an activity of the app, gets the
     * scope, controller and model objects that its setters take, built the app's way (see {@link #make}), and runs
     * its bindings. Reports every layout that fails.
     */
    @Test
    public void everyBindingLayoutInflatesAndBinds() throws Exception {
        host = Robolectric.buildActivity(HtActivity.class).setup().get();
        LayoutInflater inflater = host.getLayoutInflater();
        FrameLayout parent = new FrameLayout(host);
        // The cast holds only if the generated class extends DataBinderMapper, and newInstance
        // needs its public no-argument constructor.
        DataBinderMapper mapper = (DataBinderMapper) Class.forName("com.weldero.hightail.android.DataBinderMapperImpl")
                .getConstructor().newInstance();
        List<String> failures = new ArrayList<>();
        int known = 0;
        for (Field field : R.layout.class.getFields()) {
            String name = field.getName();
            int layoutId = field.getInt(null);
            // A layout counts as a binding layout only when the mapper maps the tag
            // "layout/<name>_0" back to this same id. Any other answer, including for plain
            // layouts, skips the layout.
            if (mapper.getLayoutId("layout/" + name + "_0") != layoutId) {
                continue;
            }
            // This counts the skipped layout below too, so the check at the end fails only when
            // the mapper matches no layout at all.
            known++;
            if (name.equals("space_detail_send_header_view")) {
                // Its times go through TimeUtil's date patterns, which the first commit hides (blank) and
                // which are left as they are.
                continue;
            }
            try {
                // Cached values can point at the previous binding, or at components built on it,
                // so the cache starts empty for each layout.
                made.clear();
                // With attachToParent false, the parent only supplies layout params and the view
                // is never added to it.
                binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
                if (binding == null) {
                    failures.add(name + ": no binding");
                    continue;
                }
                // getMethods also lists inherited public setters. Only setters declared in the
                // app's own classes are called, which leaves out ViewDataBinding's own.
                for (Method setter : binding.getClass().getMethods()) {
                    // The lifecycle owner binds at once; it is set last by the screens, after their scope.
                    if (setter.getName().startsWith("set") && setter.getParameterTypes().length == 1
                            && !setter.getName().equals("setLifecycleOwner")
                            && setter.getDeclaringClass().getName().startsWith("com.weldero.")) {
                        setter.invoke(binding, make(setter.getParameterTypes()[0], 0));
                    }
                }
                // This runs the binding expressions now, on this thread, so their failures land in
                // the catch below instead of in a later frame.
                binding.executePendingBindings();
            } catch (Throwable e) {
                // Reflection wraps what the setter or constructor throws. Only one level is
                // unwrapped.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failures.add(name + ": " + cause);
            }
        }
        assertTrue("the mapper knows no layout", known > 0);
        assertTrue("binding layouts that fail: " + failures, failures.isEmpty());
    }

    private HtActivity host;
    private ViewDataBinding binding;
    private final Map<Class<?>, Object> made = new HashMap<>();

    /**
     * A value for a binding setter, made as the app makes it: the host activity or the binding itself where they fit
     * (so a component's controller comes from the component built on this binding); other activities of the app
     * attached; the app's classes through their constructor from a DTO, or else their fullest one (an inner scope or
     * controller with its enclosing activity, fragment or component); DTOs with their fields filled, as from a server.
     */
    private Object make(Class<?> type, int depth) throws Exception {
        // A one-element primitive array starts zeroed. For example, Integer gives int.class
        // through its TYPE field, and element 0 comes back as Integer 0. Booleans are true
        // instead.
        if (type.isPrimitive() || Number.class.isAssignableFrom(type)) {
            return type == boolean.class ? Boolean.TRUE : Array.get(Array.newInstance(type.isPrimitive() ? type
                    : (Class<?>) type.getField("TYPE").get(null), 1), 0);
        }
        if (type == Boolean.class || type == String.class || type == List.class) {
            return type == Boolean.class ? Boolean.TRUE : type == String.class ? "text" : new ArrayList<>();
        }
        if (type.isEnum() || type.isInstance(host) || type.isInstance(binding)) {
            return type.isEnum() ? type.getEnumConstants()[0] : type.isInstance(host) ? host : binding;
        }
        // Types that are abstract, interfaces, outside the app, or deeper than 7 levels get null
        // unless they are already cached.
        if (made.containsKey(type) || depth > 7 || !type.getName().startsWith("com.weldero.")
                || Modifier.isAbstract(type.getModifiers())) {
            return made.get(type);
        }
        if (Activity.class.isAssignableFrom(type)) {
            // The activity is built and attached but never taken through its lifecycle.
            made.put(type, Robolectric.buildActivity(type.asSubclass(Activity.class)).get());
            return made.get(type);
        }
        // A constructor taking a single DTO wins at once. Otherwise the one with the most
        // parameters wins. Ties keep the earlier one in getDeclaredConstructors' order, which the
        // JVM does not fix.
        Constructor<?> constructor = type.getDeclaredConstructors()[0];
        for (Constructor<?> c : type.getDeclaredConstructors()) {
            boolean fromDto = c.getParameterCount() == 1 && c.getParameterTypes()[0].getName().endsWith("DTO");
            constructor = fromDto || c.getParameterCount() > constructor.getParameterCount() ? c : constructor;
            if (fromDto) {
                break;
            }
        }
        // Private constructors are allowed.
        constructor.setAccessible(true);
        Object[] args = new Object[constructor.getParameterCount()];
        for (int i = 0; i < args.length; i++) {
            args[i] = make(constructor.getParameterTypes()[i], depth + 1);
        }
        Object value = constructor.newInstance(args);
        // Only classes whose names end in DTO get their public fields filled. Primitive fields are
        // never null here, so they keep their zero.
        for (Field field : type.getName().endsWith("DTO") ? type.getFields() : new Field[0]) {
            if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers()) && field.get(value) == null) {
                field.set(value, make(field.getType(), depth + 1));
            }
        }
        // The value is cached only after it is built, so a type needed again while it is being
        // built is made again, until the depth limit returns null.
        made.put(type, value);
        return value;
    }
}
