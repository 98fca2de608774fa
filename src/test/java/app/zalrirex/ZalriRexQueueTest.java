/*
 * Checks the cooperative task runner: ZalriRexQueue runs tasks in the order added and, within one
 * update call, keeps updating the current task until it sets isDone before moving on, bounded by a
 * time budget measured from the runAt it is given. Step is the probe task: it logs its name on
 * each update, so a test can read back the exact update order. Listeners fire once when the queue
 * empties, and the last test drives ZalriRexLoader frame by frame through onUpdate.
 */
package app.zalrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.callbacks.Task;
import app.collect.FluentList;

public class ZalriRexQueueTest {
    /** Finishes after the given number of updates and records its name on each update. */
    static class Step extends ZalriRexTask<Step> {
        final String name;
        final List<String> log;
        /**
         * Counts down once per update, and the task is done only at exactly zero, so a start of -1
         * goes -2, -3 and so on and never finishes.
         */
        int updatesLeft;

        Step(String name, int updates, List<String> log) {
            this.name = name;
            this.updatesLeft = updates;
            this.log = log;
        }

        @Override
        public void update(long runAt) {
            log.add(name);
            if (--updatesLeft == 0) {
                isDone = true;
            }
        }
    }

    @Test
    public void tasksRunInOrderAndListenersFireOnceAllAreDone() {
        List<String> log = new ArrayList<>();
        ZalriRexQueue queue = new ZalriRexQueue();
        queue.addTask(new Step("a", 2, log));
        queue.addTask(new Step("b", 1, log));
        final int[] fired = {0};
        queue.listeners = new FluentList<Task>();
        queue.listeners.add(new Task() {
            @Override
            public void execute() {
                fired[0]++;
            }
        });

        // One call runs everything: "a" needs two updates (2 to 1 to 0) and "b" one, which gives
        // a, a, b.
        queue.update(System.nanoTime());

        assertEquals(List.of("a", "a", "b"), log);
        assertTrue(queue.isDone);
        assertEquals(1, fired[0]);
        // A finished queue does not fire its listeners again on a later update.
        queue.update(System.nanoTime());
        assertEquals(1, fired[0]);
    }

    @Test
    public void aSpentFrameBudgetRunsNothing() {
        List<String> log = new ArrayList<>();
        ZalriRexQueue queue = new ZalriRexQueue();
        queue.addTask(new Step("a", 1, log));

        // A runAt 0.3 s in the past already exceeds the budget, so the queue returns before
        // updating any task.
        queue.update(System.nanoTime() - 300_000_000L);

        assertTrue(log.isEmpty());
        assertFalse(queue.isDone);
    }

    @Test
    public void aTaskThatNeverFinishesHoldsBackTheNextOneUntilTheBudgetEnds() {
        List<String> log = new ArrayList<>();
        ZalriRexQueue queue = new ZalriRexQueue();
        queue.addTask(new Step("slow", -1, log));
        queue.addTask(new Step("next", 1, log));

        long start = System.nanoTime();
        queue.update(start);

        // The call returned only after at least 0.2 s of updating "slow", and it never handed over
        // to "next".
        assertTrue((System.nanoTime() - start) / 1e9f >= 0.2f);
        assertFalse(log.contains("next"));
        assertFalse(queue.isDone);
    }

    @Test
    public void addingATaskReopensAFinishedQueueAndRunsOnlyTheNewTask() {
        List<String> log = new ArrayList<>();
        ZalriRexQueue queue = new ZalriRexQueue();
        queue.addTask(new Step("a", 1, log));
        queue.update(System.nanoTime());
        assertTrue(queue.isDone);

        // Adding a task clears isDone, and the log shows that "a" is not run a second time.
        queue.addTask(new Step("b", 1, log));
        assertFalse(queue.isDone);
        queue.update(System.nanoTime());

        assertEquals(List.of("a", "b"), log);
        assertTrue(queue.isDone);
    }

    @Test
    public void aTaskAlreadyDoneWhenItComesUpIsPassedOver() {
        List<String> log = new ArrayList<>();
        ZalriRexQueue queue = new ZalriRexQueue();
        Step done = new Step("done", 1, log);
        // Marked done before the queue reaches it, so it gets no update and "next" runs straight
        // away.
        done.isDone = true;
        queue.addTask(done);
        queue.addTask(new Step("next", 1, log));

        queue.update(System.nanoTime());

        assertEquals(List.of("next"), log);
        assertTrue(queue.isDone);
    }

    @Test
    public void theLoaderSkipsFramesThenFiresItsCallbackOnce() {
        List<String> log = new ArrayList<>();
        final int[] calls = {0};
        ZalriRexLoader loader = new ZalriRexLoader()
                .add(new Step("a", 1, log))
                .skip(2)
                .setCallback(new Task() {
                    @Override
                    public void execute() {
                        calls[0]++;
                    }
                });

        loader.onUpdate();
        loader.onUpdate();
        assertTrue(log.isEmpty());

        loader.onUpdate();
        assertEquals(List.of("a"), log);
        assertEquals(0, calls[0]);

        // The callback fires on the frame after the last task finishes, not on the same frame;
        // pending then drops, so later frames leave the callback alone.
        loader.onUpdate();
        assertEquals(1, calls[0]);
        assertFalse(loader.pending);
        loader.onUpdate();
        assertEquals(1, calls[0]);
    }
}
