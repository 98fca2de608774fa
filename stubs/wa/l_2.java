package wa;

/**
 * Stand-in for Firebase Remote Config's settings (com.google.firebase.remoteconfig.
 * FirebaseRemoteConfigSettings, ProGuard name wa.l_2) and its Builder ({@code b_2}, whose
 * {@code c()} is build()); the defaults are all the code asks for.
 */
public class l_2 {

    public static class b_2 {

        public l_2 c() {
            return new l_2();
        }
    }
}
