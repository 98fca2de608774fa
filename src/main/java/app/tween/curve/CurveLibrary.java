/*
 * Defines ready-made scale animations as pairs of keyframe curves, one per axis, each tied to a
 * setter from Setters.SETTERS and grouped into a GroupAction with a length. Each key passes a time
 * and a value first, and its last two numbers are equal. Between keys CurveAnimation blends with
 * Hermite curves and holds the end values outside them. Only zoomBounce calls loop.
 */
package app.tween.curve;

import app.action.GroupAction;
import app.config.GameConfig;
import app.timeline.TimedColor;
import game.Setters;
import keyframes.KeyframeTrackBase;
import loader.NativeLoader;

public class CurveLibrary extends GameConfig {

    static {
        NativeLoader.load();
    }

    /**
     * Starts at 1/12 with value 0, so earlier times hold 0; it rises past 1 to about 1.157 at 0.3,
     * dips to about 0.966 and settles at 1 at 2/3.
     */
    public CurveAnimation zoomInX = new CurveAnimation(
            new TimedColor(1f/12,0,5.339857f,5.339857f),
            new TimedColor(0.3f ,1.1569687f,2.2289026f , 2.2289026f),
            new TimedColor(31f/60 ,0.96585786f,-0.3272186f , -0.3272186f),
            new TimedColor(2f/3 ,1,0.22761375f , 0.22761375f)
    ).setExecutor(Setters.SETTERS.scaleX);

    /**
     * Same key times as zoomInX but a smaller overshoot, 1.05 at 0.3, so the two axes stretch
     * differently before both end at 1.
     */
    public CurveAnimation zoomInY = new CurveAnimation(
            new TimedColor(1f/12,0,4.8461537f,4.8461537f),
            new TimedColor(0.3f ,1.05f,2.451794f , 2.451794f),
            new TimedColor(31f/60 ,1.0624441f, -0.17942964f, -0.17942964f),
            new TimedColor(2f/3 ,1,-0.4162931f ,  -0.4162931f)

    ).setExecutor(Setters.SETTERS.scaleY);

    /**
     * Field initialisers run in order, so this group must stay below zoomInX and zoomInY or it
     * would receive null tracks; its length 2/3 equals their last key time.
     */
    public GroupAction zoomIn = new GroupAction(2f/3, new KeyframeTrackBase[]{zoomInX,zoomInY});

    /**
     * At a key's time the curve returns that key's value exactly, for example 1.0625 at
     * 0.28333333, which scaleX then scales by the weight.
     */
    public CurveAnimation zoomBounceX = new CurveAnimation(
            new TimedColor(0,1,0.22058824f , 0.22058824f),
            new TimedColor(0.28333333f,1.0625f,-0.014705872f , -0.014705872f),
            new TimedColor(0.53333336f,1,-0.087500024f , -0.087500024f),
            new TimedColor(0.8666667f,1.025f,-0.001973685f , -0.001973685f),
            new TimedColor(1.1833334f,1,-0.04526446f , -0.04526446f),
            new TimedColor(1.55f,0.99575335f,-8.9089386E-4f , -8.9089386E-4f),
            new TimedColor(1.9833333f,1,0.004899914f , 0.004899914f),
            new TimedColor(2.5f,1,0 , 0)
    ).setExecutor(Setters.SETTERS.scaleX);

    /**
     * Shares zoomBounceX's key times but moves the other way at first, 0.925 against 1.0625 at
     * 0.2833, so one axis squashes while the other stretches.
     */
    public CurveAnimation zoomBounceY = new CurveAnimation(
            new TimedColor(0,1,-0.2647052f , -0.2647052f),
            new TimedColor(0.28333333f,0.9250002f,0.06295891f , 0.06295891f),
            new TimedColor(0.53333336f,1.022656f,0.1186124f , 0.1186124f),
            new TimedColor(0.8666667f,0.97152317f,-0.019175323f , -0.019175323f),
            new TimedColor(1.1833334f,1.0079551f,0.008831784f , 0.008831784f),
            new TimedColor(1.55f,0.97224754f,-0.01666988f , -0.01666988f),
            new TimedColor(1.9833333f,1,0.03202213f , 0.03202213f),
            new TimedColor(2.5f,1,0 , 0)
    ).setExecutor(Setters.SETTERS.scaleY);

    /**
     * The 2.5 length matches the last key of both tracks, where both hold 1, the same value they
     * have at time 0, so each loop ends where it starts.
     */
    public GroupAction zoomBounce = new GroupAction(2.5f, new KeyframeTrackBase[]{zoomBounceX,zoomBounceY}).loop();



    /**
     * X stretches to about 1.194 at 11/60 while hopY squashes to about 0.798, then the axes swap
     * before both reach 1 at 17/30 and hold it to 11/15.
     */
    public CurveAnimation hopX = new CurveAnimation(
            new TimedColor(0,1,1.057664f , 1.057664f),
            new TimedColor(11f/60,1.193905f,-0.40933204f , -0.40933204f),
            new TimedColor(0.3f,0.9750001f,-0.7506642f , -0.7506642f),
            new TimedColor(0.43333334f,1.025f,0.09374969f , 0.09374969f),
            new TimedColor(17f/30,1,-0.093749915f , -0.093749915f),
            new TimedColor(11f/15,1,0 , 0f)
    ).setExecutor(Setters.SETTERS.scaleX);

    public CurveAnimation hopY = new CurveAnimation(
            new TimedColor(0,1,-1.102842f , -1.102842f),
            new TimedColor(11f/60,0.7978123f,0.80661315f , 0.80661315f),
            new TimedColor(0.3f,1.1146871f,0.7404578f , 0.7404578f),
            new TimedColor(0.43333334f,0.9499999f,-0.4300761f , -0.4300761f),
            new TimedColor(17f/30,1,0.1875003f , 0.1875003f),
            new TimedColor(11f/15,1,0 , 0f)
    ).setExecutor(Setters.SETTERS.scaleY);

    public GroupAction hop = new GroupAction(11f/15, new KeyframeTrackBase[]{hopX,hopY});

    /**
     * Over 0.5333 X swings to about 1.05 twice, at 2/15 and 0.3833, returning to 1 between them
     * and at the end.
     */
    public CurveAnimation wobbleX = new CurveAnimation(
            new TimedColor(0,1,0.37851778f , 0.37851778f),
            new TimedColor(2f/15,1.0504688f,-0.027037008f , -0.027037008f),
            new TimedColor(0.25f,1,-0.026452262f , -0.026452262f),
            new TimedColor(0.38333333f,1.050625f,0.02109379f , 0.02109379f),
            new TimedColor(0.53333336f,1,-0.3374997f , -0.3374997f)
    ).setExecutor(Setters.SETTERS.scaleX);

    public CurveAnimation wobbleY = new CurveAnimation(
            new TimedColor(0,1,-1.003123f , -1.003123f),
            new TimedColor(2f/15,0.86625034f,0.1787944f , 0.1787944f),
            new TimedColor(0.25f,1.025f,0.4471537f , 0.4471537f),
            new TimedColor(0.38333333f,0.9628127f,-0.10924469f , -0.10924469f),
            new TimedColor(0.53333336f,1,0.2479151f , 0.2479151f)
    ).setExecutor(Setters.SETTERS.scaleY);

    /**
     * Declared after wobbleX and wobbleY for the same initialisation-order reason as zoomIn; the
     * length equals their last key time.
     */
    public GroupAction wobble = new GroupAction(0.53333336f, new KeyframeTrackBase[]{wobbleX,wobbleY});

    /**
     * These use the same keys as wobbleX and wobbleY but go to the image's own X and Y scale,
     * which ignore the weight, so values near 1 are applied as they are.
     */
    public CurveAnimation wobbleAltX = new CurveAnimation(
            new TimedColor(0,1,0.37851778f , 0.37851778f),
            new TimedColor(2f/15,1.0504688f,-0.027037008f , -0.027037008f),
            new TimedColor(0.25f,1,-0.026452262f , -0.026452262f),
            new TimedColor(0.38333333f,1.050625f,0.02109379f , 0.02109379f),
            new TimedColor(0.53333336f,1,-0.3374997f , -0.3374997f)
    ).setExecutor(Setters.SETTERS.imageScaleX);

    public CurveAnimation wobbleAltY = new CurveAnimation(
            new TimedColor(0,1,-1.003123f , -1.003123f),
            new TimedColor(2f/15,0.86625034f,0.1787944f , 0.1787944f),
            new TimedColor(0.25f,1.025f,0.4471537f , 0.4471537f),
            new TimedColor(0.38333333f,0.9628127f,-0.10924469f , -0.10924469f),
            new TimedColor(0.53333336f,1,0.2479151f , 0.2479151f)
    ).setExecutor(Setters.SETTERS.imageScaleY);

    public GroupAction wobbleAlt = new GroupAction(0.53333336f, new KeyframeTrackBase[]{wobbleAltX,wobbleAltY});

    /**
     * Begins at 0.01 rather than 0 and rises fast to about 0.97 by 0.15, then rings around 1 until
     * 0.5667.
     */
    public CurveAnimation shakeX = new CurveAnimation(
            new TimedColor(0,1/100f,6.4035144f , 6.4035144f),
            new TimedColor(0.15f,0.9705272f,3.158496f , 3.158496f),
            new TimedColor(0.25f,0.961875f,0.1854891f , 0.1854891f),
            new TimedColor(0.33333334f,1,0.2896849f , 0.2896849f),
            new TimedColor(0.43333334f,1.012187f,0.015233758f , 0.015233758f),
            new TimedColor(0.56666666f,1,-0.09140254f , -0.09140254f)
    ).setExecutor(Setters.SETTERS.scaleX);

    /**
     * Also starts at 0.01, but is flat at 1 from 0.3333 on, while shakeX still overshoots to about
     * 1.012 at 0.4333.
     */
    public CurveAnimation shakeY = new CurveAnimation(
            new TimedColor(0,1/100f,5.849998f , 5.849998f),
            new TimedColor(0.15f,0.88749975f,3.472952f , 3.472952f),
            new TimedColor(0.25f,0.9970902f,0.56541145f , 0.56541145f),
            new TimedColor(0.33333334f,1,0.017458683f , 0.017458683f),
            new TimedColor(0.43333334f,1,0f , 0f),
            new TimedColor(0.56666666f,1,0f , 0f)
    ).setExecutor(Setters.SETTERS.scaleY);

    public GroupAction shake = new GroupAction(0.56666666f, new KeyframeTrackBase[]{shakeX,shakeY});

    /**
     * Shrinks from 1 to 0 by 0.3333 after a small swell to about 1.118 at 0.1167.
     */
    public CurveAnimation fallX = new CurveAnimation(
            new TimedColor(0,1,1.013794f , 1.013794f),
            new TimedColor(0.116666675f,1.1182759f,-2.612699f , -2.612699f),
            new TimedColor(0.25f,0.2863837f,-4.837898f , -4.837898f),
            new TimedColor(0.33333334f,0,-3.436604f , -3.436604f)
    ).setExecutor(Setters.SETTERS.scaleX);

    /**
     * Follows fallX's key times with a smaller swell, about 1.012, and reaches 0 at the same time.
     */
    public CurveAnimation fallY = new CurveAnimation(
            new TimedColor(0,1,0.1009195f , 0.1009195f),
            new TimedColor(0.116666675f,1.0117741f,-2.091138f , -2.091138f),
            new TimedColor(0.25f,0.4406813f,-4.785685f , -4.785685f),
            new TimedColor(0.33333334f,0,-5.288175f , -5.288175f)
    ).setExecutor(Setters.SETTERS.scaleY);

    /**
     * The length 0.56666666 runs past the last key at 0.3333, and from there evaluate returns the
     * last key's value, so both curves hold 0 for the rest.
     */
    public GroupAction fall = new GroupAction(0.56666666f, new KeyframeTrackBase[]{fallX,fallY});

}
