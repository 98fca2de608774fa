package app.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.zalteTor.Launchers.AndroidLauncher;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.collect.FluentList;
import app.config.Features;
import app.score.ScoreEntry;

/**
 * Scores go through the leaderboard stand-in, which keeps the local player's best score per
 * leaderboard; callbacks reach the game's thread through Gdx.app.postRunnable.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGamesManagerTest {

    private PlayGamesManager playGames;
    private final List<ScoreEntry> received = new ArrayList<>();

    @Before
    public void start() {
        Features.current = new Features() {
            @Override
            public boolean isPlayGamesEnabled() {
                return true;
            }
        };
        // The game's thread runs what is posted to it at once.
        Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[] {Application.class},
            (proxy, method, args) -> {
                if (method.getName().equals("postRunnable")) {
                    ((Runnable) args[0]).run();
                }
                return null;
            });
        com.google.android.gms.auth.api.signin.a_2.signedIn = null;
        playGames = new PlayGamesManager(Robolectric.buildActivity(AndroidLauncher.class).get());
    }

    @Test
    public void submittedScoreIsReadBack() {
        playGames.silentSignIn();
        assertTrue(playGames.isSignedIn());
        playGames.submitScore("levels", 120);
        playGames.submitScore("levels", 80);

        playGames.fetchPlayerScore("levels", received::add, false);

        assertEquals(1, received.size());
        assertEquals(120, received.get(0).rawScore);
        assertEquals(1, received.get(0).rank);
        assertTrue(received.get(0).highlighted);
    }

    @Test
    public void scoreSentWhileSignedOutIsDropped() {
        playGames.submitScore("stars", 50);
        playGames.silentSignIn();

        playGames.fetchPlayerScore("stars", received::add, false);

        // The player has no entry on this leaderboard, so the read fails and nothing comes back.
        assertEquals(0, received.size());
    }

    @Test
    public void topListShowsTheSubmittedScoreAsThePlayersRow() {
        playGames.silentSignIn();
        List<FluentList<ScoreEntry>> top = new ArrayList<>();
        List<FluentList<ScoreEntry>> page = new ArrayList<>();

        playGames.fetchScoresAndTop("coins", top::add, 10, page::add, 5, 300);

        assertEquals(1, top.size());
        assertEquals(1, top.get(0).size());
        assertEquals("300", top.get(0).first().displayScore);
        assertTrue(top.get(0).first().highlighted);
        assertEquals(1, page.get(0).size());
        assertEquals(1, playGames.windowStart);
    }

    @Test
    public void signedOutFetchSignsInFirst() {
        playGames.fetchPlayerScore("moves", received::add, false);
        assertTrue(playGames.isSignedIn());
        assertNull(playGames.pendingAction);
    }
}
