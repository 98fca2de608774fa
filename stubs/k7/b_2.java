package k7;

/**
 * Stand-in for Google Play services' com.google.android.gms.common.api.ApiException (ProGuard
 * name k7.b_2): the failure of a Play services call, with its status code in the message.
 */
public class b_2 extends Exception {

    public b_2(int statusCode, String message) {
        super(statusCode + ": " + message);
    }
}
