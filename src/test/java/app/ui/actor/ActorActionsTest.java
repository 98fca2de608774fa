package app.ui.actor;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.Actor;
import org.junit.Test;

public class ActorActionsTest {
    @Test
    public void aRepeatedTurnKeepsTurningAboutTheCentre() {
        Actor spinner = new Actor();
        spinner.setSize(40f, 40f);
        new ActorActions(spinner).rotateBy(-180f).repeatForever();
        spinner.act(1f);
        spinner.act(1f);
        spinner.act(0.5f);
        // Two and a half turns of -180: -450, which the actor keeps as -90.
        assertEquals(-90f, spinner.getRotation(), 1e-3f);
        spinner.act(0.5f);
        assertEquals(-180f, spinner.getRotation(), 1e-3f);
        assertEquals(20f, spinner.getOriginX(), 0f);
    }

    @Test
    public void aPulseGrowsAndComesBack() {
        Actor actor = new Actor();
        new ActorActions(actor).pulse(2f);
        actor.act(1f);
        assertEquals(1.1f, actor.getScaleX(), 1e-5f);
        actor.act(1f);
        assertEquals(1f, actor.getScaleX(), 1e-5f);
    }
}
