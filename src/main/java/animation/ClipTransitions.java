package animation;

import app.action.GroupAction;
import app.collect.KeyValueMap;

import loader.NativeLoader;

/**
 * Maps each clip to the clip that follows it. reset begins from startClip.
 */
public class ClipTransitions {

    static {
        NativeLoader.load();
    }

    public KeyValueMap<GroupAction, GroupAction> transitions = new KeyValueMap<>();
    public GroupAction startClip;

    public ClipTransitions(GroupAction startClip) {
        this.startClip = startClip;
    }

    public GroupAction nextClip(GroupAction current) {
        return transitions.get(current);
    }

    /**
     * Returns this so calls can be chained.
     */
    public ClipTransitions addTransition(GroupAction from, GroupAction to) {
        transitions.put(from, to);
        return this;
    }
}
