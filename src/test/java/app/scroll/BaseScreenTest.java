package app.scroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import app.callbacks.Task;
import app.countdown.Countdown;
import app.scene.GameObject;
import app.scene.Node;
import desktop.DesktopServices;
import platform.PlatformHolder;

public class BaseScreenTest {
    /** A screen without animations: its transitions end at once. */
    static class Plain extends BaseScreen<Plain> {
        int builds;
        int shows;
        int hides;

        Plain(String name) {
            Node node = new Node();
            node.core = new GameObject(name);
            node.core.world = node;
            owner = node;
        }

        @Override
        public void buildLayout() {
            builds++;
        }

        @Override
        public void onShow() {
            shows++;
        }

        @Override
        public void onHide() {
            hides++;
        }

        @Override
        public Countdown showAnimation() {
            return null;
        }

        @Override
        public Countdown hideAnimation() {
            return null;
        }
    }

    @BeforeClass
    public static void platform() {
        if (PlatformHolder.services == null) PlatformHolder.services = new DesktopServices();
    }

    @After
    public void clear() {
        BaseScreen.openScreens.clear();
        BaseScreen.clickOwner = null;
    }

    @Test
    public void theLayoutIsBuiltOnceAndEveryShowIsReported() {
        Plain screen = new Plain("a");
        screen.show();
        screen.show();
        assertEquals(1, screen.builds);
        assertEquals(2, screen.shows);
        assertTrue(screen.shown);
        assertEquals(1, BaseScreen.openScreens.size());
    }

    @Test
    public void hidingSwitchesTheRootOffOnceTheCloseEnds() {
        Plain screen = new Plain("a");
        screen.show();
        screen.hide();
        assertFalse(screen.shown);
        assertFalse(screen.root.getValue().isActive());
        assertEquals(1, screen.hides);
        assertTrue(BaseScreen.openScreens.isEmpty());
        screen.hide();
        assertEquals(1, screen.hides);
    }

    @Test
    public void aClosedScreenIgnoresClicks() {
        Plain screen = new Plain("a");
        final int[] runs = {0};
        Task task = new Task() {
            @Override
            public void execute() {
                runs[0]++;
            }
        };
        BaseScreen.runClick(screen, task);
        assertEquals(0, runs[0]);
        screen.show();
        BaseScreen.runClick(screen, task);
        assertEquals(1, runs[0]);
    }

    @Test
    public void aScreenStillOpeningIgnoresClicks() {
        Plain screen = new Plain("a");
        screen.show();
        screen.transition = new Countdown();
        final int[] runs = {0};
        BaseScreen.runClick(screen, new Task() {
            @Override
            public void execute() {
                runs[0]++;
            }
        });
        assertEquals(0, runs[0]);
    }

    @Test
    public void aScreenShownFromAButtonTakesTheOwnersPlace() {
        final Plain menu = new Plain("menu");
        final Plain popup = new Plain("popup");
        menu.show();
        BaseScreen.runClick(menu, new Task() {
            @Override
            public void execute() {
                popup.show();
            }
        });
        assertFalse(menu.shown);
        assertTrue(popup.shown);
    }

    @Test
    public void aButtonThatShowsNothingLeavesItsOwnerOpen() {
        Plain screen = new Plain("list");
        screen.show();
        BaseScreen.runClick(screen, new Task() {
            @Override
            public void execute() {
            }
        });
        assertTrue(screen.shown);
    }
}
