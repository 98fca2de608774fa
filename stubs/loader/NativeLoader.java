package loader;

/**
 * Stand-in for the APK protector's native loader, which the code calls in the static block of
 * almost every class. The protector is not part of this build, so both calls load nothing.
 */
public final class NativeLoader {
    private NativeLoader() {
    }

    public static void load() {
    }

    public static void init() {
    }
}
