package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google Sign-In's GoogleSignInAccount: the local player; the code reads none of
 * its members.
 */
public class GoogleSignInAccount {
}
