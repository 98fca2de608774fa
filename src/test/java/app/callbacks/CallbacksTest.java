package app.callbacks;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CallbacksTest {
    @Test
    public void oneMethodClassesGetTheirBoundForms() {
        List<Object> seen = new ArrayList<>();
        Task task = new Task() {
            public void execute() {
                seen.add("task");
            }
        };
        Action<Integer> action = new Action<Integer>() {
            public void accept(Integer argument) {
                seen.add(argument);
            }
        };
        TripleAction<String, Integer, Boolean> triple = new TripleAction<String, Integer, Boolean>() {
            public void accept(String a, Integer b, Boolean c) {
                seen.add(a + b + c);
            }
        };

        Runnable runnable = task.asRunnable();
        Task bound = action.toTask(7);
        Runnable boundRunnable = action.toRunnable(8);
        Task tripleTask = triple.createTask("x", 1, true);
        assertEquals("nothing runs until the bound forms are called", 0, seen.size());

        runnable.run();
        bound.execute();
        bound.asRunnable().run();
        boundRunnable.run();
        tripleTask.execute();
        assertEquals(List.of("task", 7, 7, 8, "x1true"), seen);
    }
}
