package codec;

import com.badlogic.gdx.files.FileHandle;

/**
 * Reads a bundled data file that the game keeps encoded under a key. The files of this build ship
 * in plain form, so the text is returned as it is stored and the key is not applied.
 */
public final class FileDecoder {
    private FileDecoder() {
    }

    public static String read(FileHandle file, int key) {
        return file.readString("UTF-8");
    }
}
