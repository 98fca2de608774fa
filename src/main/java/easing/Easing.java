/*
 * Collects ready-made easing curves as shared static instances, each an anonymous subclass whose
 * apply hands the progress value to a curve class from app.easing and returns that result. Curves
 * come in in-out, in and out groups, with a few extra out and elastic curves at the end. Callers
 * pick an instance and pass it around; Easings.interpolate applies it and treats null as no
 * easing.
 */
package easing;

import app.easing.Back;
import app.easing.Bounce;
import app.easing.Elastic;
import app.easing.ElasticIn;
import app.easing.ElasticOut;
import app.easing.Polynomial;
import app.easing.Sine;
import app.easing.Spring;

import loader.NativeLoader;

public abstract class Easing {

    static {
        // Runs NativeLoader.load once, when the class is first initialized, before any of the
        // static curves below are built.
        NativeLoader.load();
    }

    /**
     * Returns the input unchanged, so progress 0.25 stays 0.25; Easings.interpolate gives the same
     * result for a null easing.
     */
    public static Easing linear = new Easing() {
        @Override
        public float apply(float v) {
            return v;
        }
    };

    /**
     * Sine supplies the in-out, in and out sine curves used in each group.
     */
    public static Easing sineInOut = new Easing() {
        @Override
        public float apply(float v) {
            return Sine.easeInOut(v);
        }
    };

    /**
     * pow2InOut to pow7InOut differ only in the exponent they pass to Polynomial.easeInOut, which
     * matches the digit in the name.
     */
    public static Easing pow2InOut = new Easing() {
        @Override
        public float apply(float v) {
            return Polynomial.easeInOut(v, 2);
        }
    };

    public static Easing pow3InOut = new Easing() {
        @Override
        public float apply(float v) {
            return Polynomial.easeInOut(v, 3);
        }
    };

    public static Easing pow4InOut = new Easing() {
        @Override
        public float apply(float v) {
            return Polynomial.easeInOut(v, 4);
        }
    };

    public static Easing pow5InOut = new Easing() {
        @Override
        public float apply(float v) {
            return Polynomial.easeInOut(v, 5);
        }
    };

    public static Easing pow6InOut = new Easing() {
        @Override
        public float apply(float v) {
            return Polynomial.easeInOut(v, 6);
        }
    };

    public static Easing pow7InOut = new Easing() {
        @Override
        public float apply(float v) {
            return Polynomial.easeInOut(v, 7);
        }
    };

    /**
     * The spring, bounce and back curves forward to their own classes; Bounce names its methods
     * bounceInOut, bounceIn and bounceOut rather than ease.
     */
    public static Easing springInOut = new Easing() {
        @Override
        public float apply(float v) {
            return Spring.easeInOut(v);
        }
    };

    public static Easing bounceInOut = new Easing() {
        @Override
        public float apply(float v) {
            return Bounce.bounceInOut(v);
        }
    };

    /**
     * The in and out back curves further down call Back.easeIn and Back.easeOut in the same way.
     */
    public static Easing backInOut = new Easing() {
        @Override
        public float apply(float v) {
            return Back.easeInOut(v);
        }
    };

    // -------------------------------------- Ease In --------------------------------------

    public static Easing sineIn = new Easing() {
        @Override
        public float apply(float v) {
            return Sine.easeIn(v);
        }
    };

    /**
     * Unlike the in-out and out series, the power ease-in curves call Polynomial.power with the
     * exponent, 2 to 7, instead of an easeIn method.
     */
    public static Easing pow2In = new Easing() {
        @Override
        public float apply(float v) {
            return Polynomial.power(v, 2);
        }
    };

    public static Easing pow3In = new Easing() {
        @Override
        public float apply(float v) {
            return Polynomial.power(v, 3);
        }
    };

    public static Easing pow4In = new Easing() {
        @Override
        public float apply(float v) {
            return Polynomial.power(v, 4);
        }
    };

    public static Easing pow5In = new Easing() {
        @Override
        public float apply(float v) {
            return Polynomial.power(v, 5);
        }
    };

    public static Easing pow6In = new Easing() {
        @Override
        public float apply(float v) {
            return Polynomial.power(v, 6);
        }
    };

    public static Easing pow7In = new Easing() {
        @Override
        public float apply(float v) {
            return Polynomial.power(v, 7);
        }
    };

    public static Easing springIn = new Easing() {
        @Override
        public float apply(float v) {
            return Spring.easeIn(v);
        }
    };

    public static Easing bounceIn = new Easing() {
        @Override
        public float apply(float v) {
            return Bounce.bounceIn(v);
        }
    };

    public static Easing backIn = new Easing() {
        @Override
        public float apply(float v) {
            return Back.easeIn(v);
        }
    };

    // -------------------------------------- Ease Out --------------------------------------

    public static Easing sineOut = new Easing() {
        @Override
        public float apply(float v) {
            return Sine.easeOut(v);
        }
    };

    /**
     * Out curves for powers call Polynomial.easeOut with the exponent in the name, the same scheme
     * as the in-out series.
     */
    public static Easing pow2Out = new Easing() {
        @Override
        public float apply(float v) {
            return Polynomial.easeOut(v, 2);
        }
    };

    public static Easing pow3Out = new Easing() {
        @Override
        public float apply(float v) {
            return Polynomial.easeOut(v, 3);
        }
    };

    public static Easing pow4Out = new Easing() {
        @Override
        public float apply(float v) {
            return Polynomial.easeOut(v, 4);
        }
    };

    public static Easing pow5Out = new Easing() {
        @Override
        public float apply(float v) {
            return Polynomial.easeOut(v, 5);
        }
    };

    public static Easing pow6Out = new Easing() {
        @Override
        public float apply(float v) {
            return Polynomial.easeOut(v, 6);
        }
    };

    public static Easing pow7Out = new Easing() {
        @Override
        public float apply(float v) {
            return Polynomial.easeOut(v, 7);
        }
    };

    public static Easing springOut = new Easing() {
        @Override
        public float apply(float v) {
            return Spring.easeOut(v);
        }
    };

    public static Easing bounceOut = new Easing() {
        @Override
        public float apply(float v) {
            return Bounce.bounceOut(v);
        }
    };

    public static Easing backOut = new Easing() {
        @Override
        public float apply(float v) {
            return Back.easeOut(v);
        }
    };

    /**
     * Exponent 17 stands apart from the 2 to 7 series above and uses the same Polynomial.easeOut
     * call.
     */
    public static Easing pow17Out = new Easing() {
        @Override
        public float apply(float v) {
            return Polynomial.easeOut(v, 17);
        }
    };

    /**
     * Both Alt curves call an easeOut method, ElasticIn.easeOut here and ElasticOut.easeOut below,
     * and use different classes from the Elastic-based curves after them.
     */
    public static Easing elasticInAlt = new Easing() {
        @Override
        public float apply(float v) {
            return ElasticIn.easeOut(v);
        }
    };

    public static Easing elasticOutAlt = new Easing() {
        @Override
        public float apply(float v) {
            return ElasticOut.easeOut(v);
        }
    };

    /**
     * elasticIn, elasticOut and elasticInOut all forward to Elastic, one method each.
     */
    public static Easing elasticIn = new Easing() {
        @Override
        public float apply(float v) {
            return Elastic.easeIn(v);
        }
    };

    public static Easing elasticOut = new Easing() {
        @Override
        public float apply(float v) {
            return Elastic.easeOut(v);
        }
    };

    public static Easing elasticInOut = new Easing() {
        @Override
        public float apply(float v) {
            return Elastic.easeInOut(v);
        }
    };

    /**
     * Maps a progress value to its eased value; the constants above hold no fields, so one
     * instance can serve any number of callers.
     */
    public abstract float apply(float v);
}
