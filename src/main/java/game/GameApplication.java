package game;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import app.assets.ViewportSize;
import app.scene.GameBootstrap;
import app.engine.SceneEngine;
import desktop.DesktopServices;
import platform.PlatformHolder;

/**
 * The game as libGDX runs it, the same on desktop and Android. The launcher sets
 * PlatformHolder.services before libGDX calls create.
 */
public class GameApplication implements ApplicationListener {

	@Override
	public void create() {
		// The screen sizes come first: the camera is made from ViewportSize's width and height.
		GameRuntime.initServicesPlatform();
		if (TimeUtils.isDesktop()) {
			GameGlobals.desktopServices = (DesktopServices) PlatformHolder.services;
		}
		GameGlobals.cameraSettings = new ViewportSize();
		// The Back key is read by the open screen instead of closing the app.
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
		GameBootstrap.initialize();
		GameBootstrap.resizeViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}

	@Override
	public void render() {
		SceneEngine.instance.update(Gdx.graphics.getDeltaTime());
		GameBootstrap.renderFrame();
	}

	@Override
	public void resize(int width, int height) {
		// A desktop window resized after the start shows the design height at its new shape.
		GameRuntime.updateCameraSize();
		GameBootstrap.resizeViewport(width, height);
	}

	@Override
	public void pause() {
		GameBootstrap.refreshStage();
	}

	@Override
	public void resume() {
		// Past the first call, initialize only resumes the current scene.
		GameBootstrap.initialize();
	}

	@Override
	public void dispose() {
	}
}
