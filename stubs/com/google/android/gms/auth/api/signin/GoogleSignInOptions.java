package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google Sign-In's GoogleSignInOptions: {@code z} is DEFAULT_GAMES_SIGN_IN and
 * {@code a_2} its Builder ({@code a()} = build()). The options change nothing here.
 */
public class GoogleSignInOptions {

    public static final GoogleSignInOptions z = new GoogleSignInOptions();

    public static class a_2 {

        public a_2(GoogleSignInOptions options) {
        }

        public GoogleSignInOptions a() {
            return new GoogleSignInOptions();
        }
    }
}
