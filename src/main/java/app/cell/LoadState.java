/*
 * Lists the three load states and gives each one a debug color from GameColors. The switch covers
 * all three constants, so the white fallback is there only to satisfy the compiler.
 */
package app.cell;

import game.GameColors;

import com.badlogic.gdx.graphics.Color;

import loader.NativeLoader;

public enum LoadState {
    loading, 
    loaded, 
    failedToLoad;

    static {
        NativeLoader.load();
    }

    public Color toDebugColor() {
        switch (this) {
            case loaded:
                return GameColors.LOADED_COLOR;
            case loading:
                return GameColors.LOADING_COLOR;
            case failedToLoad:
                return GameColors.FAILED_COLOR;
        }
        return Color.WHITE;
    }
}
