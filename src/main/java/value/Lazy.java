package value;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A handle to a scene actor that is looked up when it is needed, not when the handle is made.
 * GraphicComponent.setPriority reads the actor's draw order through it.
 */
public interface Lazy<T extends Actor> {

    T getValue();
}
