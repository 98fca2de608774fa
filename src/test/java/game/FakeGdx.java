/*
 * Replaces Gdx.files and Gdx.app with java.lang.reflect.Proxy objects so game code can run in
 * plain unit tests. install() must run before any code reads Gdx.files or Gdx.app, and each call
 * resets the shared stores map and makes a fresh temporary root. Each handle from the fake
 * Gdx.files resolves under that root. Each preferences name maps to one in-memory map in stores,
 * so two getPreferences calls with the same name see each other's writes. Methods the handlers do
 * not match answer defaultFor their return type.
 */
package game;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;

import java.io.File;
import java.io.IOException;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * A headless Gdx.app for rule tests: its preferences live in memory, its files (Gdx.files) lie in
 * an empty temporary folder, everything else does nothing.
 */
public final class FakeGdx {

    /**
     * Preferences values by preferences name. install clears them, so one test's saved data does
     * not reach the next.
     */
    public static final Map<String, Map<String, Object>> stores = new HashMap<>();

    public static File root;

    public static void install() {
        stores.clear();
        try {
            root = java.nio.file.Files.createTempDirectory("fakegdx").toFile();
            root.deleteOnExit();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        Gdx.files = (Files) Proxy.newProxyInstance(FakeGdx.class.getClassLoader(), new Class<?>[] {Files.class},
                (proxy, method, args) -> {
                    if (method.getReturnType() == FileHandle.class) {
                        // Whatever kind of handle is asked for, the first argument is taken as a
                        // path under root, so a file a test writes into root is the one the game
                        // reads.
                        return new FileHandle(new File(root, (String) args[0]));
                    }
                    if (method.getReturnType() == String.class) {
                        // Methods returning a String, such as the storage-path getters, all answer
                        // root's path.
                        return root.getPath();
                    }
                    return defaultFor(method.getReturnType());
                });
        Gdx.app = (Application) Proxy.newProxyInstance(FakeGdx.class.getClassLoader(), new Class<?>[] {Application.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("getPreferences")) {
                        return preferences(stores.computeIfAbsent((String) args[0], k -> new HashMap<>()));
                    }
                    if (method.getName().equals("getType")) {
                        return Application.ApplicationType.HeadlessDesktop;
                    }
                    return defaultFor(method.getReturnType());
                });
    }

    static Preferences preferences(Map<String, Object> values) {
        return (Preferences) Proxy.newProxyInstance(FakeGdx.class.getClassLoader(), new Class<?>[] {Preferences.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.startsWith("put")) {
                        values.put((String) args[0], args[1]);
                        // Returning the proxy keeps chained calls such as putInteger(...).flush()
                        // working.
                        return proxy;
                    }
                    if (name.startsWith("get") && args != null) {
                        Object value = values.get((String) args[0]);
                        // The stored value comes first, then the caller's default, then the type's
                        // zero. After putInteger("a", 3), getInteger("a", 0) gives 3,
                        // getInteger("b", 7) gives 7 and getInteger("b") gives 0.
                        return value != null ? value : args.length > 1 ? args[1] : defaultFor(method.getReturnType());
                    }
                    if (name.equals("contains")) {
                        return values.containsKey((String) args[0]);
                    }
                    if (name.equals("remove")) {
                        values.remove((String) args[0]);
                        return null;
                    }
                    if (name.equals("clear")) {
                        values.clear();
                        return null;
                    }
                    return defaultFor(method.getReturnType());
                });
    }

    static Object defaultFor(Class<?> type) {
        // A proxy that returns null from a method with a primitive return type throws
        // NullPointerException, so primitives get their zero and object types get null.
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        return null;
    }
}
