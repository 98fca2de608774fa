package com.zalteTor.Launchers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import app.platform.AndroidServices;
import app.platform.ServiceBridge;
import game.GameApplication;

/**
 * The Android start: the game view, the services around it, and what comes back to the activity
 * (the sign-in screen's result).
 */
public class AndroidLauncher extends AndroidApplication {

    /** Request code of the sign-in screen (PlayGamesManager.launchSignInIntent). */
    public static final int RC_SIGN_IN = 9002;

    public AndroidServices services;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // The game's ApplicationListener, the same one the desktop start creates.
        ApplicationListener game = new GameApplication();
        View gameView = initializeForView(game, config);
        services = new AndroidServices(this, gameView);
        // The shared code reaches the services from here on; the game itself starts later, on
        // the GL thread.
        ServiceBridge.install(services);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back in front: a silent sign-in and the ads that failed to load are tried again.
        services.refreshServices();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9001, the leaderboard screen, returns nothing to act on.
        if (requestCode == RC_SIGN_IN) {
            services.playGames.handleSignInResult(data);
        }
    }
}
