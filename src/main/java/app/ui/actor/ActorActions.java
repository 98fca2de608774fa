package app.ui.actor;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

/**
 * Short scene2d animations on one actor, chained: each call adds its action to the actor at
 * once, and repeatForever turns the last one added into an endless loop.
 */
public class ActorActions {

    public final Actor actor;
    public Action last;

    public ActorActions(Actor actor) {
        this.actor = actor;
    }

    /**
     * Turns the actor by degrees about its centre over one second.
     */
    public ActorActions rotateBy(float degrees) {
        actor.setOrigin(Align.center);
        return add(Actions.rotateBy(degrees, 1f));
    }

    /**
     * Grows the actor by a tenth about its centre and back, taking duration seconds in all.
     */
    public ActorActions pulse(float duration) {
        actor.setOrigin(Align.center);
        float scaleX = actor.getScaleX();
        float scaleY = actor.getScaleY();
        return add(Actions.sequence(
                Actions.scaleTo(scaleX * 1.1f, scaleY * 1.1f, duration / 2f),
                Actions.scaleTo(scaleX, scaleY, duration / 2f)));
    }

    /**
     * Repeats the last action added for as long as the actor lives.
     */
    public ActorActions repeatForever() {
        if (last != null) {
            // Taken off the pool first: removing a pooled action would free it for reuse.
            last.setPool(null);
            actor.removeAction(last);
            add(Actions.forever(last));
        }
        return this;
    }

    private ActorActions add(Action action) {
        last = action;
        actor.addAction(action);
        return this;
    }
}
