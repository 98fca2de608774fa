package app.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.ObjectMap;
import game.TimeUtils;

/**
 * Finds the game's art, fonts, sounds and particle effects under assets/ by name:
 * sprites are regions of images/game.atlas, or single images/NAME.png files; fonts are
 * fonts/NAME.fnt; sounds are sounds/NAME.ogg, .mp3 or .wav; particle effects are
 * particles/NAME.p, their images taken from the atlas. Everything is loaded once and kept.
 */
public class Assets {

    public static final String ATLAS = "images/game.atlas";
    public static final String IMAGE_DIR = "images/";
    public static final String FONT_DIR = "fonts/";
    public static final String SOUND_DIR = "sounds/";
    public static final String PARTICLE_DIR = "particles/";
    public static final String[] SOUND_TYPES = {".ogg", ".mp3", ".wav"};

    public static final ObjectMap<String, TextureRegion> regions = new ObjectMap<>();
    public static final ObjectMap<String, BitmapFont> fonts = new ObjectMap<>();
    public static final ObjectMap<String, Sound> sounds = new ObjectMap<>();
    public static final ObjectMap<String, ParticleEffect> effects = new ObjectMap<>();
    public static TextureRegion blank;

    public static boolean isSoundFile(String fileName) {
        for (String type : SOUND_TYPES)
            if (fileName.endsWith(type)) return true;
        return false;
    }

    /**
     * The atlas once the asset queue has loaded it, else null.
     */
    public static TextureAtlas getAtlas() {
        AssetManager manager = AssetHub.loader.manager;
        if (manager != null && manager.isLoaded(ATLAS)) return manager.get(ATLAS, TextureAtlas.class);
        return null;
    }

    /**
     * The sprite called name, or null when there is none (callers use this to test for a sprite).
     */
    public static TextureRegion findSprite(String name) {
        TextureRegion region = regions.get(name);
        if (region != null) return region;
        TextureAtlas atlas = getAtlas();
        if (atlas != null) region = atlas.findRegion(name);
        if (region == null) {
            FileHandle file = Gdx.files.internal(IMAGE_DIR + name + ".png");
            if (file.exists()) region = new TextureRegion(new Texture(file));
        }
        if (region != null) regions.put(name, region);
        return region;
    }

    /**
     * The sprite called name. A missing sprite is reported and shown as a blank white square, so
     * the screen still works.
     */
    public static TextureRegion loadSprite(String name) {
        TextureRegion region = findSprite(name);
        if (region != null) return region;
        TimeUtils.logError("missing sprite: " + name);
        return getBlank();
    }

    public static TextureRegion getBlank() {
        if (blank == null) {
            Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
            pixmap.setColor(1, 1, 1, 1);
            pixmap.fill();
            blank = new TextureRegion(new Texture(pixmap));
            pixmap.dispose();
        }
        return blank;
    }

    /**
     * A whole image file as one region, kept by its path. A missing file is reported and shown as
     * the blank square.
     */
    public static TextureRegion loadFromFile(FileHandle file) {
        TextureRegion region = regions.get(file.path());
        if (region != null) return region;
        if (!file.exists()) {
            TimeUtils.logError("missing image: " + file.path());
            return getBlank();
        }
        region = new TextureRegion(new Texture(file));
        regions.put(file.path(), region);
        return region;
    }

    /**
     * The font called name. A missing font is reported and replaced by libGDX's built-in font.
     */
    public static BitmapFont loadFont(String name) {
        BitmapFont font = fonts.get(name);
        if (font != null) return font;
        FileHandle file = Gdx.files.internal(FONT_DIR + name + ".fnt");
        if (file.exists()) font = new BitmapFont(file);
        else {
            TimeUtils.logError("missing font: " + name);
            font = new BitmapFont();
        }
        fonts.put(name, font);
        return font;
    }

    /**
     * A variant of a font, stored as its own font file: name followed by variant (for example
     * "_stroke").
     */
    public static BitmapFont loadFontVariant(String name, String variant) {
        return loadFont(name + variant);
    }

    /**
     * The sound called name, or null when there is none.
     */
    public static Sound findSound(String name) {
        Sound sound = sounds.get(name);
        if (sound != null) return sound;
        AssetManager manager = AssetHub.loader.manager;
        for (String type : SOUND_TYPES) {
            String path = SOUND_DIR + name + type;
            if (manager != null && manager.isLoaded(path)) sound = manager.get(path, Sound.class);
            else {
                FileHandle file = Gdx.files.internal(path);
                if (file.exists()) sound = Gdx.audio.newSound(file);
            }
            if (sound != null) {
                sounds.put(name, sound);
                return sound;
            }
        }
        return null;
    }

    /**
     * The particle effect called name, loaded once; players copy it (SpriteAnimation).
     */
    public static ParticleEffect loadParticleEffect(String name) {
        ParticleEffect effect = effects.get(name);
        if (effect != null) return effect;
        effect = new ParticleEffect();
        FileHandle file = Gdx.files.internal(PARTICLE_DIR + name + ".p");
        TextureAtlas atlas = getAtlas();
        if (atlas != null) effect.load(file, atlas);
        else effect.load(file, Gdx.files.internal(IMAGE_DIR));
        effects.put(name, effect);
        return effect;
    }
}
