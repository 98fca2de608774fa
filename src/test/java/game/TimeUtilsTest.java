package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import accessors.IntAccessor;
import app.collect.FluentList;
import app.json.NullableJsonCodec;
import timing.TimeScaling;

import org.junit.Test;

public class TimeUtilsTest {

    @Test
    public void aListCodecKeepsOrderAndNullItems() {
        NullableJsonCodec<FluentList<Integer>> codec = TimeUtils.listOf(IntAccessor.CODEC);
        FluentList<Integer> list = new FluentList<>(3, null, 7);
        String json = codec.toJson(list);
        assertEquals("[3,null,7]", json);
        FluentList<Integer> read = codec.readFromPath(json);
        assertEquals(3, read.size());
        assertNull(read.get(1));
        assertEquals(7, (int) read.get(2));
    }

    @Test
    public void truncateCutsWhereRoundRounds() {
        assertEquals(1.78f, TimeUtils.truncate(1.789f, 2), 1e-6f);
        assertEquals(1.79f, TimeUtils.round(1.789f, 2), 1e-6f);
        assertEquals(45, TimeUtils.toInt(0.456f));
    }

    @Test
    public void sectionsHoldSizeItemsEndIncluded() {
        assertEquals(40, TimeUtils.sectionStart(2, 20));
        assertEquals(59, TimeUtils.sectionEnd(2, 20));
        assertEquals("ab  ", TimeUtils.pad("ab", 4, ' '));
        assertEquals("  7", TimeUtils.padInt(7, 3));
    }

    @Test
    public void theFrameTimeFollowsTheClockMode() {
        float scale = TimeScaling.scale;
        try {
            TimeScaling.apply(0.02f);
            TimeScaling.scale = 0f;
            assertEquals(0f, TimeUtils.getDelta(null), 0f);
            assertEquals(0.02f, TimeUtils.getDelta(TimeScaling.TimeScaleMode.overrideTimeScale), 0f);
            TimeScaling.scale = 2f;
            assertEquals(0.04f, TimeUtils.getDelta(null), 1e-6f);
            assertEquals(2f / 60f, TimeUtils.getDelta(TimeScaling.TimeScaleMode.overrideTimeFrame), 1e-6f);
        } finally {
            TimeScaling.scale = scale;
        }
    }
}
