package app.game.level;

import app.scroll.ScreenModule;
import app.levelselect.SettingsPopup;
import loader.NativeLoader;

public class OptionsScreen extends ScreenModule<OptionsScreen,SettingsPopup> {

    public app.callbacks.Task backAction = new app.callbacks.Task(){@Override public void execute(){
        screen.show();
    }};

    /**
     * After the setting is applied, reloadAction re-sends the current mode to the mode listener.
     */
    public app.callbacks.Action<String> saveSettingAction = new app.callbacks.Action<String>(){@Override public void accept(String id){
        game.GameRuntime.textBindings.setLanguage(id);
        reloadAction.execute();
    }};

    public app.callbacks.Task reloadAction = new app.callbacks.Task(){@Override public void execute(){
        app.config.GameConfig.settingsMenuModule.modeListener.accept(app.config.GameConfig.settingsMenuModule.currentMode);
    }};
    static{NativeLoader.load();}
}
