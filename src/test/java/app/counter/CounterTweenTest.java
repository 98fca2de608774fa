package app.counter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.BeforeClass;
import org.junit.Test;

import app.component.Component;
import app.countdown.Countdown;
import app.scene.GameObject;
import app.scene.Node;
import desktop.DesktopServices;
import platform.PlatformHolder;

public class CounterTweenTest {
    static class Holder extends Component<Holder> {
        Holder() {
            Node node = new Node();
            node.core = new GameObject("counter");
            node.core.world = node;
            owner = node;
        }
    }

    private float shown = -1f;

    @BeforeClass
    public static void platform() {
        if (PlatformHolder.services == null) PlatformHolder.services = new DesktopServices();
    }

    private CounterTween counter() {
        return new CounterTween(new Holder(), true, 1f) {
            @Override
            public void onUpdate(float value) {
                shown = value;
            }
        };
    }

    @Test
    public void runsFromTheShownValueToTheNewOne() {
        CounterTween counter = counter().setValue(10f);
        assertEquals(10f, shown, 0f);
        counter.animateTo(20f);
        counter.tween.setProgress(0.5f).flush();
        // pow3InOut at a half is a half.
        assertEquals(15f, shown, 1e-4f);
        counter.tween.setProgress(1f).flush();
        assertEquals(20f, shown, 1e-4f);
    }

    @Test
    public void followingTheSameTargetKeepsTheRunningTween() {
        CounterTween counter = counter();
        counter.update(5f);
        Countdown<?> first = counter.tween;
        counter.update(5f);
        assertSame(first, counter.tween);
        counter.update(7f);
        assertNotSame(first, counter.tween);
        assertEquals(true, first.destroyed);
    }

    @Test
    public void setValueStopsTheTween() {
        CounterTween counter = counter();
        counter.animateTo(3f);
        counter.setValue(1f);
        assertNull(counter.tween);
        assertEquals(1f, shown, 0f);
    }
}
