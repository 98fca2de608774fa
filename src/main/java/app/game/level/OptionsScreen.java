package app.game.level;

import app.scroll.ScrollScreen;
import app.levelselect.SettingsPopup;
import loader.NativeLoader;

public class OptionsScreen extends ScrollScreen<OptionsScreen,SettingsPopup> {

    public app.callbacks.Task backAction = new app.callbacks.Task(){@Override public void execute(){
        screen.show();
    }};

    /**
     * After the setting is applied, reloadAction re-sends the current mode to the mode listener.
     */
    public app.callbacks.Action<String> saveSettingAction = new app.callbacks.Action<String>(){@Override public void accept(String id){
        game.GameRuntime.audioManager.applySetting(id);
        reloadAction.execute();
    }};

    public app.callbacks.Task reloadAction = new app.callbacks.Task(){@Override public void execute(){
        app.config.GameConfig.modeToggle.modeListener.accept(app.config.GameConfig.modeToggle.currentMode);
    }};
    static{NativeLoader.load();}
}
