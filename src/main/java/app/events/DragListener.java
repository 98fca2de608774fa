package app.events;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Follows the pointer over one actor: onEnter when the pointer enters it, onMove while it moves
 * over it, onExit when it leaves.
 */
public abstract class DragListener extends InputListener {
    public abstract void onEnter(InputEvent event, float x, float y, int pointer, Actor fromActor);

    public abstract void onExit(InputEvent event, float x, float y, int pointer, Actor toActor);

    public abstract void onMove(InputEvent event, float x, float y);

    @Override
    public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
        onEnter(event, x, y, pointer, fromActor);
    }

    @Override
    public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
        onExit(event, x, y, pointer, toActor);
    }

    @Override
    public boolean mouseMoved(InputEvent event, float x, float y) {
        onMove(event, x, y);
        return false;
    }
}
