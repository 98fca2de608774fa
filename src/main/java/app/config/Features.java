package app.config;

import game.GameRuntime;

/**
 * Which optional services this start of the game uses.
 */
public class Features {

  public static Features current = new Features();

  /**
   * Google sign-in and the Play Games leaderboards exist only on Android; the desktop start has
   * no Play services.
   */
  public boolean isPlayGamesEnabled() {
    return !GameRuntime.isDesktop();
  }
}
