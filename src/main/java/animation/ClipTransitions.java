/*
 * Maps each clip to the clip that plays after it, starting from startClip; AnimationState asks
 * nextClip when a non-looping clip ends and finishes when the answer is null.
 */
package animation;

import app.action.GroupAction;
import app.collect.KeyValueMap;

import loader.NativeLoader;

public class ClipTransitions {

    static {
        NativeLoader.load();
    }

    public KeyValueMap<GroupAction, GroupAction> transitions = new KeyValueMap<>();
    public GroupAction startClip;

    public ClipTransitions(GroupAction startClip) {
        this.startClip = startClip;
    }

    /**
     * Plays the clips one after the other in the given order; the last one has no follower.
     */
    public ClipTransitions(GroupAction[] clips) {
        // An empty array throws here, because clips[0] is read before the loop; a single clip
        // gives no transitions.
        this(clips[0]);
        for (int i = 0; i + 1 < clips.length; i++) {
            addTransition(clips[i], clips[i + 1]);
        }
    }

    public GroupAction nextClip(GroupAction current) {
        return transitions.get(current);
    }

    public ClipTransitions addTransition(GroupAction from, GroupAction to) {
        transitions.put(from, to);
        return this;
    }
}
