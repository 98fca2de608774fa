/*
 * Groups keyframe tracks into one action. applyUpdate passes the same state and time to every
 * track in insertion order. The duration comes either from the caller or from the tracks' last
 * keyframes, and loop sets the looping flag and returns this for chaining.
 */
package app.action;

import animation.AnimationState;
import app.collect.FluentList;
import app.config.GameConfig;
import java.util.Iterator;
import keyframes.KeyframeTrackBase;
import loader.NativeLoader;

public class GroupAction extends GameConfig {
   public FluentList<KeyframeTrackBase> tracks = new FluentList();
   public float duration;
   public boolean looping;

   static {
      NativeLoader.init();
   }

   /**
    * Takes the duration as given and does not compare it with the tracks' keyframe times.
    */
   public GroupAction(float duration, KeyframeTrackBase... tracks) {
      this.duration = duration;

      for(int i = 0; i < tracks.length; ++i) {
         this.tracks.add(tracks[i]);
      }

   }

   public void applyUpdate(AnimationState state, float time) {
      Iterator iterator = this.tracks.iterator();

      while(iterator.hasNext()) {
         KeyframeTrackBase track = (KeyframeTrackBase)iterator.next();
         track.apply(state, time);
      }

   }

   /**
    * Derives duration as the latest final-keyframe time across all tracks, e.g. tracks ending at
    * 1.5 and 2.0 give 2.0; with no tracks it stays 0.
    */
   public GroupAction(KeyframeTrackBase<?>... tracks) {
      this.duration = 0.0F;

      for(int i = 0; i < tracks.length; ++i) {
         this.tracks.add(tracks[i]);
         float end = tracks[i].keyframes.last().time;
         if (end > this.duration) {
            this.duration = end;
         }
      }

   }

   public GroupAction loop() {
      this.looping = true;
      return this;
   }
}
