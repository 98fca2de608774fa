/*
 * Plays a list of animated views one after another, each for its own duration, using the
 * countdown's time as the time left in the current step. init must run first because it fills
 * animators and durations. Each tick, updateTime counts down and animates the current view with
 * the step's progress; at zero, advance moves to the next index cyclically and refills the time.
 * With looping on, the sequence never stops; with it off, each wrap back to index 0 uses up one of
 * loopsRemaining.
 */
package app.countdown;

import app.scene.Node;
import easing.Easing;
import game.TimeUtils;
import java.util.ArrayList;
import java.util.Iterator;
import mathutil.CyclicIndex;
import scene.AnimatedView;
import loader.NativeLoader;

public class SequenceCountdown extends Countdown<SequenceCountdown> {
   public ArrayList<AnimatedView> animators;
   public ArrayList<Float> durations;
   public int currentIndex;
   public boolean looping;
   public int loopsRemaining;

   static {
      NativeLoader.init();
   }

   /**
    * After this, animators and durations are null, so any later method that reads them throws
    * NullPointerException.
    */
   @Override
   public void onDestroy() {
      super.onDestroy();
      Iterator iterator = this.animators.iterator();

      while(iterator.hasNext()) {
         AnimatedView animator = (AnimatedView)iterator.next();
         animator.reset();
      }

      this.animators.clear();
      this.animators = null;
      this.durations.clear();
      this.durations = null;
   }

   /**
    * Replaces the base step: there is no complete call and no infinite check, and reaching zero
    * hands over to advance instead.
    */
   @Override
   public void updateTime() {
      if (this.getTime() > 0.0F) {
         this.subtractTime(TimeUtils.getDelta(this.timeScaleMode));
         if (this.getTime() < 0.0F) {
            this.setTime(0.0F);
         }
      }

      this.notifyCurrent();
      if (this.getTime() == 0.0F) {
         this.advance();
      }

   }

   /**
    * Rewinds to the first step without restart's destroyed check or delay reset, and leaves
    * loopsRemaining unchanged.
    */
   @Override
   public Countdown resetAndStart() {
      this.running = true;
      this.currentIndex = 0;
      this.totalTime = this.durations.get(0);
      this.setTime(this.durations.get(this.currentIndex));
      return this;
   }

   /**
    * Calls onStop on the finishing view before the index moves. On the last loop the complete
    * listener runs before destroy, the reverse of the order in the base complete.
    */
   public final void advance() {
      this.startCurrent();
      this.currentIndex = CyclicIndex.next(this.currentIndex, this.animators.size());
      this.totalTime = this.durations.get(this.currentIndex);
      this.setTime(this.durations.get(this.currentIndex));
      if (!this.looping && this.currentIndex == 0) {
         --this.loopsRemaining;
         if (this.loopsRemaining == 0) {
            this.running = false;
            if (this.completeListener != null) {
               this.completeListener.execute();
            }

            if (this.destroyOnComplete) {
               this.destroy();
            }

            if (this.hideOnComplete) {
               this.setActive(false);
            }
         }
      }

   }

   /**
    * Also refills the current step's time, so the step in progress restarts at the new duration.
    */
   public SequenceCountdown setAllDurations(float duration) {
      for(int i = 0; i < this.durations.size(); ++i) {
         this.durations.set(i, duration);
      }

      this.setTime(duration);
      this.totalTime = duration;
      return this;
   }

   @Override
   public SequenceCountdown setEasing(Easing easing) {
      Iterator iterator = this.animators.iterator();

      while(iterator.hasNext()) {
         AnimatedView animator = (AnimatedView)iterator.next();
         animator.easing = easing;
      }

      return this.self();
   }

   /**
    * Needs a non-empty list, because it draws the first view at progress 0 and reads
    * durations.get(0). It sets linear easing on every view, so setEasing has to come after it.
    */
   public SequenceCountdown init(Node node, ArrayList<AnimatedView> animators, float duration) {
      this.owner = node;
      this.owner.runAction(this);
      this.animators = animators;
      this.durations = new ArrayList();
      Iterator iterator = this.animators.iterator();

      while(iterator.hasNext()) {
         AnimatedView animator = (AnimatedView)iterator.next();
         this.durations.add(duration);
         animator.easing = Easing.linear;
      }

      this.animators.get(0).animate(0.0F);
      this.setTime(this.durations.get(0));
      this.totalTime = this.durations.get(0);
      this.destroyOnComplete = false;
      this.running = true;
      this.looping = true;
      this.loopsRemaining = 1;
      return this;
   }

   private void notifyCurrent() {
      this.animators.get(this.currentIndex).animate(this.getProgress());
   }

   public void startCurrent() {
      this.animators.get(this.currentIndex).onStop();
   }
}
