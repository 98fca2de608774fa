package stage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

import app.component.Component;
import app.ui.graphic.TextNode;
import game.GameRuntime;

/**
 * A stage-wide component: it keeps the background music at the stored music volume and shows one
 * line of message text over the game. Subclasses build their own content in setup().
 */
public abstract class StageBase<T extends StageBase<T>> extends Component<T> {

    /** The playing background track, if the stage has one. */
    public Music music;
    /** The message line, built on the first showMessage. */
    public TextNode message;

    public abstract void setup();

    /**
     * The stage's background track, music/music.ogg, starts with the stage and loops at the stored
     * music volume (the settings' music slider; 0 silences it).
     */
    @Override
    public void onCreate() {
        music = Gdx.audio.newMusic(Gdx.files.internal("music/music.ogg"));
        music.setLooping(true);
        applyMusicVolume();
        music.play();
    }

    /**
     * Called after the music volume setting changes.
     */
    public void applyMusicVolume() {
        if (music != null)
            music.setVolume(GameRuntime.gameState.value.musicVolume);
    }

    public void showMessage(String text) {
        if (message == null)
            message = owner.addText(text);
        else
            message.setText(text);
    }

    public void clearMessage() {
        if (message != null)
            message.setText("");
    }

    /**
     * Brings the stage back in line with the stored settings, e.g. after the game was paused.
     */
    public void refresh() {
        applyMusicVolume();
    }
}
