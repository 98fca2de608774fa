/*
 * Abstract base for a_2 and b_2 that implements d7_2 and declares the typed getters and q(boolean)
 * both define.
 */
package g9;

import i9.d7_2;

import java.util.Map;

public abstract class d_2 implements d7_2 {
    /**
     * The c_2 argument is neither stored nor read; both subclasses pass null.
     */
    public d_2(c_2 marker) {
    }

    public abstract String p();

    public abstract Long e();

    public abstract Double c();

    public abstract Integer d();

    public abstract Boolean b();

    public abstract Map q(boolean flag);
}
