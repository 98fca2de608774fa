package app.io;

import com.badlogic.gdx.files.FileHandle;

/**
 * Reads the game's data files. The key names the file's hidden form; the bytes are returned as
 * stored, with no decoding.
 */
public class FileCodec {

    public static byte[] readBytes(FileHandle file, int key) {
        return file.readBytes();
    }
}
