/*
 * Counts a stored time down from totalTime to zero by the scaled frame delta, after an optional
 * initial delay, and reports each step to an animator and listeners. The time lives in
 * currentTime, or in a FloatValue once enableAnimator has run, and setTime, subtractTime, getTime
 * and getRemaining pick the store by useAnimator. start attaches the countdown to a node, and
 * registerUpdate schedules tickTask, which runs update only while running and not realTime. At
 * zero, complete stops it and, depending on flags, destroys it, hides it, runs the complete
 * listener and restarts it.
 */
package app.countdown;

import app.callbacks.Action;
import app.callbacks.RunnableFactory;
import app.callbacks.Task;
import app.scene.Node;
import easing.Easing;
import game.Resources;
import game.TimeUtils;
import hud.Align;
import hud.DebugText;
import scene.AnimatedView;
import value.FloatValue;
import timing.TimeScaling;
import app.component.Component;
import loader.NativeLoader;

public class Countdown<TCountdown extends Countdown<TCountdown>> extends Component<TCountdown> {
   public boolean showDebugText;
   public String debugLabel;
   public AnimatedView animator;
   public float currentTime;
   public boolean running;
   public boolean repeat;
   public boolean infinite;
   public boolean destroyOnComplete;
   public boolean destroyed;
   public boolean realTime;
   public float totalTime;
   public TimeScaling.TimeScaleMode timeScaleMode;
   public Task updateListener;
   public Task completeListener;
   /**
    * Receives the remaining time, not the progress fraction.
    */
   public Action<Float> progressListener;
   public boolean hideOnComplete;
   public boolean destroyOwner;
   public boolean delayed;
   public float delayRemaining;
   public float initialDelay;
   public boolean useAnimator;
   public FloatValue animatedTime;
   /**
    * Scheduled by registerUpdate; while realTime is set or the countdown is paused, a tick does
    * nothing.
    */
   public final Task tickTask = new Task() {
      @Override
      public void execute() {
         if (!Countdown.this.realTime && Countdown.this.running) {
            Countdown.this.update();
         }

      }

      @Override
      public Runnable asRunnable() {
         return RunnableFactory.toRunnable(this);
      }
   };

   static {
      NativeLoader.init();
   }

   public Countdown resetAndStart() {
      restart();
      return this;
   }

   /**
    * Adds time but never goes above totalTime: with a total of 10 and a time of 8, adding 5 gives
    * 13, which is clamped to 10.
    */
   public Countdown addTime(float amount) {
      if (this.useAnimator) {
         this.animatedTime.add(amount);
      } else {
         this.currentTime += amount;
      }

      if (this.getTime() > this.totalTime) {
         this.setTime(this.totalTime);
      }

      return this;
   }

   public void destroy() {
      // Teardown runs only while node.isPending(), but destroyed is set in every case, so later
      // calls to restart throw.
      if (this.owner.isPending()) {
         this.onDestroy();
         this.owner.removeAction(this);
         if (this.destroyOwner) {
            this.owner.destroy();
         }
      }

      this.destroyed = true;
   }

   public Countdown repeat() {
      this.repeat = true;
      // Clears destroyOnComplete because complete would otherwise destroy the countdown before
      // resetAndStart, and restart throws once destroyed is set.
      this.destroyOnComplete = false;
      return this;
   }

   /**
    * When destroyOnComplete is set, destroy runs before the complete listener, so the listener
    * already sees destroyed set; the repeat restart comes last, after hiding.
    */
   public void complete() {
      this.onStop();
      this.running = false;
      if (this.destroyOnComplete) {
         this.destroy();
      }

      if (this.hideOnComplete) {
         this.setActive(false);
      }

      if (this.completeListener != null) {
         this.completeListener.execute();
      }

      if (this.repeat) {
         this.resetAndStart();
      }

   }

   /**
    * Refills the time to totalTime and re-arms the initial delay. delayed is set even when
    * initialDelay is 0; the next update then clears it and counts time in the same tick. A
    * countdown with destroyOnComplete set only gets a printed warning, not an exception.
    */
   public final void restart() {
      if (this.destroyed) {
         throw new RuntimeException("Warning: Restarting Countdown but the countdown is destroyed, run NotDestroyOnComplete() when init countdown.");
      } else {
         if (this.destroyOnComplete) {
            (new RuntimeException(Resources.messages.resolve("Warning: Restarting Countdown while countdown is destroyOnComplete, run NotDestroyOnComplete() when init countdown."))).printStackTrace();
         }

         this.setTime(this.totalTime);
         this.delayRemaining = this.initialDelay;
         this.delayed = true;
         this.running = true;
         if (this.animator != null) {
            this.animator.onStop();
         }

      }
   }

   /**
    * Unlike destroy, tears down without checking owner.isPending(), and marks destroyed before the
    * teardown.
    */
   public void destroyImmediately() {
      this.destroyed = true;
      this.onDestroy();
      this.owner.removeAction(this);
      if (this.destroyOwner) {
         this.owner.destroy();
      }

   }

   /**
    * Also sets destroyOwner, so the teardown on completion destroys the owner node as well.
    */
   public TCountdown destroyOnComplete() {
      this.destroyOwner = true;
      this.destroyOnComplete = true;
      return (TCountdown) this;
   }

   /**
    * The two checks are separate so that the tick which ends the delay also counts down. With 0.1
    * of delay left and a delta of 0.15, the delay clamps to 0 and the full 0.15 is still
    * subtracted from the time.
    */
   public void update() {
      if (this.delayed) {
         this.updateDelay();
      }

      if (!this.delayed) {
         this.updateTime();
      }

      if (this.showDebugText) {
         DebugText.show(this.debugLabel, TimeUtils.round(this.getTime(), 1) + "", Resources.debugFont, Align.RIGHT);
      }

   }

   public void updateDelay() {
      if (this.delayRemaining > 0.0F) {
         this.delayRemaining -= TimeUtils.getDelta(this.timeScaleMode);
      }

      if (this.delayRemaining <= 0.0F) {
         this.delayRemaining = 0.0F;
         this.delayed = false;
      }

   }

   /**
    * Clamps an overshoot to zero and completes only on exactly zero. Remaining 0.02 minus a delta
    * of 0.05 gives -0.03, which is set to 0; the listeners then run and complete follows. An
    * infinite countdown stays at 0 and keeps notifying every tick.
    */
   public void updateTime() {
      if (this.getRemaining() > 0.0F) {
         this.subtractTime(TimeUtils.getDelta(this.timeScaleMode));
      }

      if (this.getRemaining() < 0.0F) {
         this.setTime(0.0F);
      }

      this.notifyListeners();
      if (!this.infinite && this.getRemaining() == 0.0F) {
         this.complete();
      }

   }

   public final void notifyListeners() {
      if (this.animator != null) {
         this.animator.animate(this.getProgress());
      }

      if (this.progressListener != null) {
         this.progressListener.accept(Float.valueOf(this.getRemaining()));
      }

      if (this.updateListener != null) {
         this.updateListener.execute();
      }

   }

   public void subtractTime(float amount) {
      if (this.useAnimator) {
         this.animatedTime.subtract(amount);
      } else {
         this.currentTime -= amount;
      }

   }

   /**
    * Returns the elapsed fraction 1 - remaining/totalTime, e.g. a total of 4 with 1 remaining
    * gives 0.75. A ratio above 1 gives 0, and a negative ratio gives 1.
    */
   public float getProgress() {
      if (this.getRemaining() == 0.0F) {
         return 1.0F;
      } else if (this.getRemaining() == this.totalTime) {
         return 0.0F;
      } else {
         float ratio = this.getRemaining() / this.totalTime;
         if (ratio > 1.0F) {
            return 0.0F;
         } else {
            return this.totalTime != 0.0F && !(ratio < 0.0F) ? 1.0F - ratio : 1.0F;
         }
      }
   }

   /**
    * Leaves the countdown stopped at zero, so isFinished becomes true; destroyed is left as it
    * was.
    */
   public Countdown reset() {
      this.setTime(0.0F);
      this.running = false;
      this.destroyOnComplete = false;
      this.delayed = false;
      return this;
   }

   public Countdown setTime(float time) {
      if (this.useAnimator) {
         this.animatedTime.setValue(time);
      } else {
         this.currentTime = time;
      }

      return this;
   }

   /**
    * Sets destroyOnComplete, so notDestroyOnComplete or repeat must be called after this, not
    * before, to keep the countdown alive after completion.
    */
   public TCountdown start(Node node, AnimatedView animator, float duration, boolean realTime) {
      this.animator = animator;
      this.owner = node;
      this.owner.runAction(this);
      this.setTime(duration);
      this.totalTime = duration;
      this.realTime = realTime;
      this.destroyOnComplete = true;
      this.running = true;
      return (TCountdown) this;
   }

   /**
    * Neither this nor start touches the other's fields, so they work in either order. restart
    * copies initialDelay back, so the delay repeats on every restart.
    */
   public TCountdown startWithDelay(float delay) {
      this.initialDelay = delay;
      this.delayRemaining = delay;
      this.delayed = true;
      return this.self();
   }

   public TCountdown setEasing(Easing easing) {
      if (this.animator != null) {
         this.animator.easing = easing;
      }

      return this.self();
   }

   /**
    * Maps progress back to remaining time: a total of 8 and a progress of 0.25 give 6.
    */
   public Countdown setProgress(float progress) {
      this.setTime(this.totalTime * (1.0F - progress));
      return this;
   }

   public void onStop() {
      if (this.animator != null) {
         this.animator.onStart();
      }

   }

   public void registerUpdate() {
      TimeUtils.schedule(this.tickTask, this);
   }

   public float getTime() {
      return this.useAnimator ? this.animatedTime.getSafeValue() : this.currentTime;
   }

   public float getRemaining() {
      return this.useAnimator ? this.animatedTime.getValue() : this.currentTime;
   }

   public Countdown pause() {
      this.running = false;
      return this;
   }

   public void onDestroy() {
   }

   public Countdown resume() {
      this.running = true;
      return this;
   }

   public TCountdown flush() {
      this.notifyListeners();
      return this.self();
   }

   public boolean isRunning() {
      return this.running;
   }

   public boolean isFinished() {
      return !this.running && this.getTime() == 0.0F;
   }

   public Countdown setInfinite() {
      this.infinite = true;
      return this;
   }

   public Countdown notDestroyOnComplete() {
      this.destroyOnComplete = false;
      return this;
   }

   public TCountdown setTimeScaleMode(TimeScaling.TimeScaleMode mode) {
      this.timeScaleMode = mode;
      return (TCountdown) this;
   }

   public TCountdown useGlobalTimeScale() {
      this.timeScaleMode = TimeScaling.TimeScaleMode.overrideTimeScale;
      return (TCountdown) this;
   }

   /**
    * Copies the current value of currentTime into the FloatValue. From then on the time is read
    * and written there, and currentTime no longer changes.
    */
   public TCountdown enableAnimator() {
      this.useAnimator = true;
      this.animatedTime = new FloatValue(this.currentTime);
      return this.self();
   }

   public TCountdown setCompleteListener(Task task) {
      this.completeListener = task;
      return this.self();
   }

   public TCountdown setUpdateListener(Task task) {
      this.updateListener = task;
      return this.self();
   }
}
