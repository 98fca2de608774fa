package save;

import accessors.BooleanAccessor;
import accessors.ObjectAccessor;
import app.collect.FluentList;
import app.pairs.PairMap;
import app.schema.Schemas;
import game.TimeUtils;
import serializers.FieldListener;
import serializers.SerializerBase;
import value.IntValue;

/**
 * The player's progress, saved through GameRuntime.analyticsHelper: coins, booster counts, the
 * result of every finished level, the treasure progress, the bought 8th bar cell and the levels
 * served in place of those past the level list.
 */
public class SaveState {
    public IntValue coins = new IntValue();
    /** Booster counts: find, undo and shuffle. */
    public IntValue searches = new IntValue();
    public IntValue retries = new IntValue();
    public IntValue shuffles = new IntValue();
    /** Treasure progress; a chest is given when it reaches the goal. */
    public IntValue chestCounter = new IntValue();
    /** True once the 8th bar cell has been bought. */
    public boolean eighthCellBought;
    /** The best result of each finished level, by level index; its size is the number finished. */
    public FluentList<Integer> values = new FluentList<>();
    /** Level index past the level list -> the level index served for it. */
    public PairMap<Integer, Integer> levelMap = new PairMap<>();

    public static final SerializerBase<SaveState> codec = new SerializerBase<SaveState>(SaveState.class) {
        @Override
        public void declareListeners(FluentList<FieldListener<SaveState>> fields) {
            fields.add(new ObjectAccessor<SaveState, IntValue>("coins", IntValue.FIELDS) {
                public IntValue get(SaveState s) { return s.coins; }
                public void set(SaveState s, IntValue v) { s.coins = v; }
            });
            fields.add(new ObjectAccessor<SaveState, IntValue>("searches", IntValue.FIELDS) {
                public IntValue get(SaveState s) { return s.searches; }
                public void set(SaveState s, IntValue v) { s.searches = v; }
            });
            fields.add(new ObjectAccessor<SaveState, IntValue>("retries", IntValue.FIELDS) {
                public IntValue get(SaveState s) { return s.retries; }
                public void set(SaveState s, IntValue v) { s.retries = v; }
            });
            fields.add(new ObjectAccessor<SaveState, IntValue>("shuffles", IntValue.FIELDS) {
                public IntValue get(SaveState s) { return s.shuffles; }
                public void set(SaveState s, IntValue v) { s.shuffles = v; }
            });
            fields.add(new ObjectAccessor<SaveState, IntValue>("chestCounter", IntValue.FIELDS) {
                public IntValue get(SaveState s) { return s.chestCounter; }
                public void set(SaveState s, IntValue v) { s.chestCounter = v; }
            });
            fields.add(new BooleanAccessor<SaveState>("coinsCollected") {
                public Boolean get(SaveState s) { return s.eighthCellBought; }
                public void set(SaveState s, Boolean v) { s.eighthCellBought = v; }
            });
            fields.add(new ObjectAccessor<SaveState, FluentList<Integer>>("values", TimeUtils.listOf(Schemas.integerSchema)) {
                public FluentList<Integer> get(SaveState s) { return s.values; }
                public void set(SaveState s, FluentList<Integer> v) { s.values = v; }
            });
            fields.add(new ObjectAccessor<SaveState, PairMap<Integer, Integer>>("levelMap",
                    PairMap.createSchema(PairMap.intColumn, PairMap.intColumn)) {
                public PairMap<Integer, Integer> get(SaveState s) { return s.levelMap; }
                public void set(SaveState s, PairMap<Integer, Integer> v) { s.levelMap = v; }
            });
        }
    };
}
