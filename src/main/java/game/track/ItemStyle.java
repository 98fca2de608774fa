/*
 * Holds five float and nineteen int tunables, filled in two ways that both rely on Theme keys.
 * create builds an instance by reading each value from runtime storage by its key, with no
 * defaults applied. PROPERTIES is a serializer whose declareListeners registers one accessor per
 * field, in the order the fields are declared. Each accessor is named by a string read for that
 * field's key, and copies the field out as a boxed value or writes a boxed value back. A field,
 * its read in create and its listener are matched to a key separately, so the three must change
 * together.
 */
package game.track;

import app.collect.FluentList;
import app.config.GameConfig;
import app.config.Theme;
import accessors.FloatAccessor;
import accessors.IntAccessor;
import game.GameRuntime;
import loader.NativeLoader;
import serializers.FieldListener;
import serializers.SerializerBase;

/**
 * Tunable values (rewards, booster prices and amounts, star marks) held in runtime storage. Each
 * field is tied to one StyleKeys key, used both in create and in PROPERTIES.
 */
public class ItemStyle extends GameConfig {
	/**
	 * Starting coordinates from the sizeStyleI and sizeStyleJ keys. Like every field here, they
	 * stay 0 on an instance made with new instead of create, since Java zeroes numeric fields that
	 * have no initializer.
	 */
	public float startX;
	public float startY;
	/**
	 * Three star thresholds, each read from the Theme key of the same name. The code keeps no
	 * order between them, so first below second below third holds only if storage holds it.
	 */
	public float firstStarMark;
	public float secondStarMark;
	public float thirdStarMark;
	/**
	 * Chest settings: a goal, the bounds of a coin range and a factor. Min and max are read
	 * separately, so their relation is whatever storage supplies.
	 */
	public int chestGoal;
	public int chestCoinsMin;
	public int chestCoinsMax;
	public int chestCoinsFactor;
	/**
	 * Plain ints read once in create, with no bounds applied to them.
	 */
	public int rewardMultiplier;
	public int freeCoins;
	/**
	 * Prices of the find, undo and shuffle boosters. Their amounts follow in the same find, undo,
	 * shuffle order.
	 */
	public int findPrice;
	public int undoPrice;
	public int shufflePrice;
	public int findAmount;
	public int undoAmount;
	public int shuffleAmount;
	public int continuePrice;
	/**
	 * Unlike the fields above, these six are not named after their Theme keys. The key for each
	 * must be looked up in create or in its listener.
	 */
	public int rotation;
	public int flipX;
	public int flipY;
	public int blendMode;
	public int maskId;
	public int frameIndex;

	/**
	 * Every field is read from storage and none is given a default here. Floats come from the
	 * ShapeComponent keys and ints from the FrameComponent keys.
	 */
	public static final ItemStyle create() {
		// Built with the no-argument constructor, so each declared field holds 0 until its read
		// below overwrites it.
		ItemStyle style = new ItemStyle();
		// The five float fields are filled first, each from the key that shares its name, for
		// example firstStarMark from Theme.firstStarMark.
		style.startX = GameRuntime.readFloatStorage(Theme.sizeStyleI);
		style.startY = GameRuntime.readFloatStorage(Theme.sizeStyleJ);
		style.firstStarMark = GameRuntime.readFloatStorage(Theme.firstStarMark);
		style.secondStarMark = GameRuntime.readFloatStorage(Theme.secondStarMark);
		style.thirdStarMark = GameRuntime.readFloatStorage(Theme.thirdStarMark);
		// The int fields follow keys chestGoal to continuePrice, then textStyleA, BigB, BigD, BigE,
		// BigF and BigG. Changing a key here means changing the matching listener too.
		style.chestGoal = GameRuntime.readIntStorage(Theme.chestGoal);
		style.chestCoinsMin = GameRuntime.readIntStorage(Theme.chestCoinsMin);
		style.chestCoinsMax = GameRuntime.readIntStorage(Theme.chestCoinsMax);
		style.chestCoinsFactor = GameRuntime.readIntStorage(Theme.chestCoinsFactor);
		style.rewardMultiplier = GameRuntime.readIntStorage(Theme.rewardMultiplier);
		style.freeCoins = GameRuntime.readIntStorage(Theme.freeCoins);
		style.findPrice = GameRuntime.readIntStorage(Theme.findPrice);
		style.undoPrice = GameRuntime.readIntStorage(Theme.undoPrice);
		style.shufflePrice = GameRuntime.readIntStorage(Theme.shufflePrice);
		style.findAmount = GameRuntime.readIntStorage(Theme.findAmount);
		style.undoAmount = GameRuntime.readIntStorage(Theme.undoAmount);
		style.shuffleAmount = GameRuntime.readIntStorage(Theme.shuffleAmount);
		// continuePrice is the last int field whose key carries the same name.
		style.continuePrice = GameRuntime.readIntStorage(Theme.continuePrice);
		// rotation takes textStyleA even though it comes after continuePrice. The key sets the order,
		// not the letter.
		style.rotation = GameRuntime.readIntStorage(Theme.textStyleA);
		style.flipX = GameRuntime.readIntStorage(Theme.textStyleBigB);
		style.flipY = GameRuntime.readIntStorage(Theme.textStyleBigD);
		style.blendMode = GameRuntime.readIntStorage(Theme.textStyleBigE);
		style.maskId = GameRuntime.readIntStorage(Theme.textStyleBigF);
		style.frameIndex = GameRuntime.readIntStorage(Theme.textStyleBigG);
		// Each call returns a new instance built from the current storage values. Nothing is
		// cached between calls.
		return style;
	}

	static {
		// Static initializers run in textual order, so this runs when the class is initialized,
		// before PROPERTIES below is constructed.
		NativeLoader.init();
	}

	/**
	 * One serializer shared by the whole class, given ItemStyle.class. Its declareListeners
	 * supplies the field accessors it works with.
	 */
	public static final SerializerBase<ItemStyle> PROPERTIES = new SerializerBase<ItemStyle>(ItemStyle.class) {
		@Override
		public void declareListeners(FluentList<FieldListener<ItemStyle>> listeners) {
			// Float listeners take their name from readStringStorage, while the int listeners
			// below use readStringTable. Each passes the same Theme key that create reads for that
			// field.
			listeners.add(new FloatAccessor<ItemStyle>(GameRuntime.readStringStorage(Theme.sizeStyleI)) {
				@Override
				public Float get(ItemStyle object) {
					// get boxes the current field value. It does not read storage, so it reflects
					// any change made to the object since create.
					return Float.valueOf(object.startX);
				}

				@Override
				public void set(ItemStyle object, Float value) {
					// set unboxes the value, so passing a null Float throws a NullPointerException
					// and leaves the field unchanged.
					object.startX = value.floatValue();
				}
			});
			listeners.add(new FloatAccessor<ItemStyle>(GameRuntime.readStringStorage(Theme.sizeStyleJ)) {
				@Override
				public Float get(ItemStyle object) {
					return Float.valueOf(object.startY);
				}

				@Override
				public void set(ItemStyle object, Float value) {
					object.startY = value.floatValue();
				}
			});
			listeners.add(new FloatAccessor<ItemStyle>(GameRuntime.readStringStorage(Theme.firstStarMark)) {
				@Override
				public Float get(ItemStyle object) {
					return Float.valueOf(object.firstStarMark);
				}

				@Override
				public void set(ItemStyle object, Float value) {
					object.firstStarMark = value.floatValue();
				}
			});
			listeners.add(new FloatAccessor<ItemStyle>(GameRuntime.readStringStorage(Theme.secondStarMark)) {
				@Override
				public Float get(ItemStyle object) {
					return Float.valueOf(object.secondStarMark);
				}

				@Override
				public void set(ItemStyle object, Float value) {
					object.secondStarMark = value.floatValue();
				}
			});
			listeners.add(new FloatAccessor<ItemStyle>(GameRuntime.readStringStorage(Theme.thirdStarMark)) {
				@Override
				public Float get(ItemStyle object) {
					return Float.valueOf(object.thirdStarMark);
				}

				@Override
				public void set(ItemStyle object, Float value) {
					object.thirdStarMark = value.floatValue();
				}
			});
			// From here on each listener is an IntAccessor, in the same order as the int fields
			// and the int reads in create. Keeping all three in step keeps each key tied to one
			// field.
			listeners.add(new IntAccessor<ItemStyle>(GameRuntime.readStringTable(Theme.chestGoal)) {
				@Override
				public Integer get(ItemStyle object) {
					return Integer.valueOf(object.chestGoal);
				}

				@Override
				public void set(ItemStyle object, Integer value) {
					// Same contract as the float setters: the Integer is unboxed, so a null value
					// throws before the field is written.
					object.chestGoal = value.intValue();
				}
			});
			listeners.add(new IntAccessor<ItemStyle>(GameRuntime.readStringTable(Theme.chestCoinsMin)) {
				@Override
				public Integer get(ItemStyle object) {
					return Integer.valueOf(object.chestCoinsMin);
				}

				@Override
				public void set(ItemStyle object, Integer value) {
					object.chestCoinsMin = value.intValue();
				}
			});
			listeners.add(new IntAccessor<ItemStyle>(GameRuntime.readStringTable(Theme.chestCoinsMax)) {
				@Override
				public Integer get(ItemStyle object) {
					return Integer.valueOf(object.chestCoinsMax);
				}

				@Override
				public void set(ItemStyle object, Integer value) {
					object.chestCoinsMax = value.intValue();
				}
			});
			listeners.add(new IntAccessor<ItemStyle>(GameRuntime.readStringTable(Theme.chestCoinsFactor)) {
				@Override
				public Integer get(ItemStyle object) {
					return Integer.valueOf(object.chestCoinsFactor);
				}

				@Override
				public void set(ItemStyle object, Integer value) {
					object.chestCoinsFactor = value.intValue();
				}
			});
			listeners.add(new IntAccessor<ItemStyle>(GameRuntime.readStringTable(Theme.rewardMultiplier)) {
				@Override
				public Integer get(ItemStyle object) {
					return Integer.valueOf(object.rewardMultiplier);
				}

				@Override
				public void set(ItemStyle object, Integer value) {
					object.rewardMultiplier = value.intValue();
				}
			});
			listeners.add(new IntAccessor<ItemStyle>(GameRuntime.readStringTable(Theme.freeCoins)) {
				@Override
				public Integer get(ItemStyle object) {
					return Integer.valueOf(object.freeCoins);
				}

				@Override
				public void set(ItemStyle object, Integer value) {
					object.freeCoins = value.intValue();
				}
			});
			listeners.add(new IntAccessor<ItemStyle>(GameRuntime.readStringTable(Theme.findPrice)) {
				@Override
				public Integer get(ItemStyle object) {
					return Integer.valueOf(object.findPrice);
				}

				@Override
				public void set(ItemStyle object, Integer value) {
					object.findPrice = value.intValue();
				}
			});
			listeners.add(new IntAccessor<ItemStyle>(GameRuntime.readStringTable(Theme.undoPrice)) {
				@Override
				public Integer get(ItemStyle object) {
					return Integer.valueOf(object.undoPrice);
				}

				@Override
				public void set(ItemStyle object, Integer value) {
					object.undoPrice = value.intValue();
				}
			});
			listeners.add(new IntAccessor<ItemStyle>(GameRuntime.readStringTable(Theme.shufflePrice)) {
				@Override
				public Integer get(ItemStyle object) {
					return Integer.valueOf(object.shufflePrice);
				}

				@Override
				public void set(ItemStyle object, Integer value) {
					object.shufflePrice = value.intValue();
				}
			});
			listeners.add(new IntAccessor<ItemStyle>(GameRuntime.readStringTable(Theme.findAmount)) {
				@Override
				public Integer get(ItemStyle object) {
					return Integer.valueOf(object.findAmount);
				}

				@Override
				public void set(ItemStyle object, Integer value) {
					object.findAmount = value.intValue();
				}
			});
			listeners.add(new IntAccessor<ItemStyle>(GameRuntime.readStringTable(Theme.undoAmount)) {
				@Override
				public Integer get(ItemStyle object) {
					return Integer.valueOf(object.undoAmount);
				}

				@Override
				public void set(ItemStyle object, Integer value) {
					object.undoAmount = value.intValue();
				}
			});
			listeners.add(new IntAccessor<ItemStyle>(GameRuntime.readStringTable(Theme.shuffleAmount)) {
				@Override
				public Integer get(ItemStyle object) {
					return Integer.valueOf(object.shuffleAmount);
				}

				@Override
				public void set(ItemStyle object, Integer value) {
					object.shuffleAmount = value.intValue();
				}
			});
			listeners.add(new IntAccessor<ItemStyle>(GameRuntime.readStringTable(Theme.continuePrice)) {
				@Override
				public Integer get(ItemStyle object) {
					return Integer.valueOf(object.continuePrice);
				}

				@Override
				public void set(ItemStyle object, Integer value) {
					object.continuePrice = value.intValue();
				}
			});
			// The key here is textStyleA but the field is rotation. get and set must name the same
			// field that create fills from this key, or a saved rotation would come back into
			// another field.
			listeners.add(new IntAccessor<ItemStyle>(GameRuntime.readStringTable(Theme.textStyleA)) {
				@Override
				public Integer get(ItemStyle object) {
					return Integer.valueOf(object.rotation);
				}

				@Override
				public void set(ItemStyle object, Integer value) {
					object.rotation = value.intValue();
				}
			});
			// textStyleBigB pairs with flipX, matching the read in create. The next listener skips
			// from BigB to BigD, as create does.
			listeners.add(new IntAccessor<ItemStyle>(GameRuntime.readStringTable(Theme.textStyleBigB)) {
				@Override
				public Integer get(ItemStyle object) {
					return Integer.valueOf(object.flipX);
				}

				@Override
				public void set(ItemStyle object, Integer value) {
					object.flipX = value.intValue();
				}
			});
			listeners.add(new IntAccessor<ItemStyle>(GameRuntime.readStringTable(Theme.textStyleBigD)) {
				@Override
				public Integer get(ItemStyle object) {
					return Integer.valueOf(object.flipY);
				}

				@Override
				public void set(ItemStyle object, Integer value) {
					object.flipY = value.intValue();
				}
			});
			listeners.add(new IntAccessor<ItemStyle>(GameRuntime.readStringTable(Theme.textStyleBigE)) {
				@Override
				public Integer get(ItemStyle object) {
					return Integer.valueOf(object.blendMode);
				}

				@Override
				public void set(ItemStyle object, Integer value) {
					object.blendMode = value.intValue();
				}
			});
			listeners.add(new IntAccessor<ItemStyle>(GameRuntime.readStringTable(Theme.textStyleBigF)) {
				@Override
				public Integer get(ItemStyle object) {
					return Integer.valueOf(object.maskId);
				}

				@Override
				public void set(ItemStyle object, Integer value) {
					object.maskId = value.intValue();
				}
			});
			// Last of the twenty-four listeners: five float and nineteen int, one for each field
			// declared above.
			listeners.add(new IntAccessor<ItemStyle>(GameRuntime.readStringTable(Theme.textStyleBigG)) {
				@Override
				public Integer get(ItemStyle object) {
					return Integer.valueOf(object.frameIndex);
				}

				@Override
				public void set(ItemStyle object, Integer value) {
					object.frameIndex = value.intValue();
				}
			});
		}
	};
}
