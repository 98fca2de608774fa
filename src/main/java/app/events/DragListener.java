package app.events;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Follows the pointer over one actor: onPress when the pointer enters it, onDrag while it moves
 * over it, onRelease when it leaves.
 */
public abstract class DragListener extends InputListener {
    public abstract void onPress(InputEvent event, float x, float y, int pointer, Actor fromActor);

    public abstract void onRelease(InputEvent event, float x, float y, int pointer, Actor toActor);

    public abstract void onDrag(InputEvent event, float x, float y);

    @Override
    public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
        onPress(event, x, y, pointer, fromActor);
    }

    @Override
    public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
        onRelease(event, x, y, pointer, toActor);
    }

    @Override
    public boolean mouseMoved(InputEvent event, float x, float y) {
        onDrag(event, x, y);
        return false;
    }
}
