package app.game.level;

import app.scroll.ScreenModule;
import app.levelselect.SettingsPopup;
import loader.NativeLoader;

public class OptionsScreen extends ScreenModule<OptionsScreen,SettingsPopup> {

    /**
     * After the language is set, closeAction opens the settings popup again in its current mode.
     */
    public app.callbacks.Action<String> chooseLanguageAction = new app.callbacks.Action<String>(){@Override public void accept(String id){
        game.GameRuntime.textBindings.setLanguage(id);
        closeAction.execute();
    }};

    public app.callbacks.Task closeAction = new app.callbacks.Task(){@Override public void execute(){
        app.config.GameConfig.settingsMenuModule.showModeAction.accept(app.config.GameConfig.settingsMenuModule.currentMode);
    }};
    static{NativeLoader.load();}
}
