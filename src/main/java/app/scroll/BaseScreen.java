package app.scroll;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;

import java.util.ArrayList;

import app.callbacks.Task;
import app.component.Component;
import app.countdown.Countdown;
import math.Vector2;
import app.motion.Button;
import app.scene.Node;
import app.screen.ModularScreen;
import app.ui.ScrollPanel;
import app.ui.graphic.ImageNode;
import app.ui.graphic.TextNode;
import game.GameGlobals;
import input.Switchable;

/**
 * Base of every screen and popup: a component whose node is the screen's root. The layout is
 * built once, before the first show. show() and hide() run the view's animations; while one of
 * them runs, the screen's buttons do not react.
 *
 * Every button is created with its owner screen. A click runs the button's task through
 * runClick(), and a screen shown by that task takes the owner's place: the owner closes. A task
 * that shows nothing (page arrows, sliders, toggles) leaves the owner open.
 */
public abstract class BaseScreen<TScreen extends BaseScreen<TScreen>> extends Component<TScreen> {
    /**
     * Length in seconds of a screen's open and close transition. The views split it in two
     * halves, one for the backdrop and one for the frame.
     */
    public static float transitionDuration = 0.4f;

    /**
     * Screens shown now, in the order they were opened. Only the last one gets the Back key.
     */
    public static final ArrayList<BaseScreen<?>> openScreens = new ArrayList<>();

    /**
     * Owner of the button whose task runs now, or null outside a click.
     */
    public static BaseScreen<?> clickOwner;

    /**
     * Root node of the screen: the node the screen component is attached to.
     */
    public Node root;
    public boolean built;
    public boolean shown;
    /**
     * The open or close animation that runs now, null once it has ended.
     */
    public Countdown transition;
    /**
     * Parts of the screen that take input only while it is open (its scroll panels).
     */
    public final ArrayList<Switchable<?>> inputParts = new ArrayList<>();

    /**
     * Runs a button's task for its owner screen. A null owner runs the task as it is. A screen
     * that is closed or still opening or closing ignores the click.
     */
    public static void runClick(BaseScreen<?> owner, Task task) {
        if (task == null) {
            return;
        }
        if (owner == null) {
            task.execute();
            return;
        }
        if (!owner.acceptsInput()) {
            return;
        }
        BaseScreen<?> previous = clickOwner;
        clickOwner = owner;
        try {
            task.execute();
        } finally {
            clickOwner = previous;
        }
    }

    /**
     * True while the screen is shown and no transition runs.
     */
    public boolean acceptsInput() {
        return shown && transition == null;
    }

    /**
     * Builds the layout if the screen has not started yet, then opens the screen with its show
     * animation. A screen that is already open is only refreshed. When a button of another open screen asked
     * for this one, that screen closes.
     */
    public TScreen show() {
        build();
        BaseScreen<?> replaced = clickOwner;
        if (replaced != null && replaced != this && replaced.shown) {
            replaced.hide();
        }
        if (shown) {
            onShow();
            notifyModuleShown();
            return self();
        }
        shown = true;
        openScreens.add(this);
        stopTransition();
        root.setActive(true);
        for (Switchable<?> part : inputParts) {
            part.enable();
        }
        onOpen();
        onShow();
        notifyModuleShown();
        startTransition(showAnimation(), false);
        return self();
    }

    /**
     * Closes the screen with its hide animation; the root node is switched off once the
     * animation has ended. Does nothing on a closed screen.
     */
    public TScreen hide() {
        if (!shown) {
            return self();
        }
        shown = false;
        openScreens.remove(this);
        stopTransition();
        for (Switchable<?> part : inputParts) {
            part.disable();
        }
        onHide();
        startTransition(hideAnimation(), true);
        return self();
    }

    /**
     * Keeps the scroll panel with this screen: it is switched on when the screen opens and off
     * when it closes.
     */
    public void addInputPart(ScrollPanel panel) {
        inputParts.add(panel);
    }

    /**
     * The layout is built when the screen starts (if prepare() has not built it already).
     */
    @Override
    public void onStart() {
        prepare();
    }

    /**
     * Builds the layout once, so the presenter can fill the view before its first show; a screen
     * that is not shown then stays switched off until show().
     */
    public final void prepare() {
        if (!built) {
            build();
            if (!shown) {
                root.setActive(false);
            }
        }
    }

    public final void build() {
        if (built) {
            return;
        }
        built = true;
        if (root == null) {
            root = owner;
        }
        buildLayout();
    }

    public final void startTransition(Countdown countdown, final boolean closing) {
        if (countdown == null) {
            endTransition(closing);
            return;
        }
        transition = countdown;
        countdown.setCompleteListener(new Task() {
            @Override
            public void execute() {
                endTransition(closing);
            }
        });
    }

    public final void endTransition(boolean closing) {
        transition = null;
        // A show that came while closing has already switched the root back on.
        if (closing && !shown) {
            root.setActive(false);
        }
    }

    /**
     * Drops the running transition without its end, so a new one can start at once.
     */
    public final void stopTransition() {
        if (transition != null) {
            transition.completeListener = null;
            transition = null;
        }
    }

    public final void notifyModuleShown() {
        if (this instanceof ModularScreen) {
            ScreenModule module = ((ModularScreen) this).module;
            if (module != null) {
                module.onShow();
            }
        }
    }

    /**
     * Per frame while the screen is open: the view's onFrame, the presenter's refresh, and the Back
     * key (Escape on the desktop) for the screen opened last.
     */
    @Override
    public void onUpdate() {
        if (!shown) {
            return;
        }
        onFrame();
        if (this instanceof ModularScreen) {
            ScreenModule module = ((ModularScreen) this).module;
            if (module != null) {
                module.onRefresh();
            }
        }
        if (acceptsInput() && openScreens.get(openScreens.size() - 1) == this
                && Gdx.input != null && (Gdx.input.isKeyJustPressed(Input.Keys.BACK) || Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE))) {
            BaseScreen<?> previous = clickOwner;
            clickOwner = this;
            try {
                onBack();
            } finally {
                clickOwner = previous;
            }
        }
    }

    /**
     * Builds the screen's nodes; runs once, when the screen starts or at its first show if that
     * comes first.
     */
    public void buildLayout() {
    }

    /**
     * Runs as the closed screen opens, before onShow: a screen restarts its idle animations here,
     * and the main menu holds the level that ran under it.
     */
    public void onOpen() {
    }

    /**
     * Runs on every show, after the layout is built and before the show animation.
     */
    public void onShow() {
    }

    /**
     * Runs on every hide, before the hide animation.
     */
    public void onHide() {
    }

    /**
     * Runs each frame while the screen is open.
     */
    public void onFrame() {
    }

    /**
     * The Back key, while this screen is the one opened last and no transition runs.
     */
    public void onBack() {
    }

    /**
     * The open animation; the screen takes input once it has ended. By default the root fades in.
     */
    public Countdown showAnimation() {
        root.setAlpha(0.0f);
        return root.getValue().createAlphaAction(1.0f, transitionDuration);
    }

    /**
     * The close animation; the root is switched off once it has ended. By default the root fades
     * out.
     */
    public Countdown hideAnimation() {
        return root.getValue().createAlphaAction(0.0f, transitionDuration);
    }

    /**
     * A dimmed full-screen image behind a popup.
     */
    public ImageNode addBackdrop() {
        ImageNode backdrop = root.addSprite(GameGlobals.pixelSprite);
        backdrop.setSize(GameGlobals.rightBound - GameGlobals.leftBound, GameGlobals.topBound - GameGlobals.bottomBound);
        // setColor takes the colour's RGB only; the see-through 0.7 is the node's alpha, so that the
        // screens' fades of the backdrop's own alpha from 0 to 1 end at 0.7.
        backdrop.setColor(new Color(0.0f, 0.0f, 0.0f, 0.7f)).owner.setAlpha(0.7f);
        return backdrop;
    }

    public ImageNode addSprite(String name) {
        return root.addSprite(name);
    }

    public TextNode addText(String text) {
        return root.addText(text);
    }

    public Button addButton(String name, Task task, BaseScreen<?> screen) {
        return root.addButton(name, task, screen);
    }

    public TScreen setAlpha(float alpha) {
        root.setAlpha(alpha);
        return self();
    }

    public TScreen setRootX(float x) {
        root.setX(x);
        return self();
    }

    public Countdown animateTo(Vector2 position, float duration) {
        return root.getValue().createMoveAction(position, duration);
    }

    /**
     * x at the given distance from the left screen edge.
     */
    public float xOffset(float distance) {
        return GameGlobals.leftBound + distance;
    }

    /**
     * y at the given distance below the top screen edge.
     */
    public float yOffset(float distance) {
        return GameGlobals.topBound - distance;
    }
}
