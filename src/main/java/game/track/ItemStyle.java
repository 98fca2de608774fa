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
 * Style values held in runtime storage. Each field is tied to one StyleKeys key, used both in
 * create and in PROPERTIES.
 */
public class ItemStyle extends GameConfig {
	public float startX;
	public float startY;
	public float endX;
	public float endY;
	public float lineWidth;
	public int cellRow;
	public int cellColumn;
	public int cellRowSpan;
	public int cellColumnSpan;
	public int padTop;
	public int padRight;
	public int padBottom;
	public int padLeft;
	public int zOrder;
	public int tint;
	public int shadow;
	public int glow;
	public int pulse;
	public int rotation;
	public int flipX;
	public int flipY;
	public int blendMode;
	public int maskId;
	public int frameIndex;

	/**
	 * Every field is read from storage and none is given a default here. Floats come from the
	 * sizeStyle keys and ints from the textStyle keys.
	 */
	public static final ItemStyle create() {
		ItemStyle style = new ItemStyle();
		style.startX = GameRuntime.readFloatStorage(Theme.sizeStyleI);
		style.startY = GameRuntime.readFloatStorage(Theme.sizeStyleJ);
		style.endX = GameRuntime.readFloatStorage(Theme.sizeStyleK);
		style.endY = GameRuntime.readFloatStorage(Theme.sizeStyleL);
		style.lineWidth = GameRuntime.readFloatStorage(Theme.sizeStyleM);
		// The int fields follow keys N to Z, then A, BigB, BigD, BigE, BigF and BigG. Changing a
		// key here means changing the matching listener too.
		style.cellRow = GameRuntime.readIntStorage(Theme.textStyleN);
		style.cellColumn = GameRuntime.readIntStorage(Theme.textStyleO);
		style.cellRowSpan = GameRuntime.readIntStorage(Theme.textStyleP);
		style.cellColumnSpan = GameRuntime.readIntStorage(Theme.textStyleQ);
		style.padTop = GameRuntime.readIntStorage(Theme.textStyleR);
		style.padRight = GameRuntime.readIntStorage(Theme.textStyleS);
		style.padBottom = GameRuntime.readIntStorage(Theme.textStyleT);
		style.padLeft = GameRuntime.readIntStorage(Theme.textStyleU);
		style.zOrder = GameRuntime.readIntStorage(Theme.textStyleV);
		style.tint = GameRuntime.readIntStorage(Theme.textStyleW);
		style.shadow = GameRuntime.readIntStorage(Theme.textStyleX);
		style.glow = GameRuntime.readIntStorage(Theme.textStyleY);
		style.pulse = GameRuntime.readIntStorage(Theme.textStyleZ);
		// rotation takes textStyleA even though it comes after the Z key. The key sets the order,
		// not the letter.
		style.rotation = GameRuntime.readIntStorage(Theme.textStyleA);
		style.flipX = GameRuntime.readIntStorage(Theme.textStyleBigB);
		style.flipY = GameRuntime.readIntStorage(Theme.textStyleBigD);
		style.blendMode = GameRuntime.readIntStorage(Theme.textStyleBigE);
		style.maskId = GameRuntime.readIntStorage(Theme.textStyleBigF);
		style.frameIndex = GameRuntime.readIntStorage(Theme.textStyleBigG);
		return style;
	}

	static {
		NativeLoader.init();
	}

	/**
	 * Serializer with one listener per field, in the same order and with the same keys as create.
	 * Adding a field means adding it in both places.
	 */
	public static final SerializerBase<ItemStyle> PROPERTIES = new SerializerBase<ItemStyle>(ItemStyle.class) {
		@Override
		public void declareListeners(FluentList<FieldListener<ItemStyle>> listeners) {
			// A float field's name is read with readStringStorage under the same key its value
			// uses. get boxes the value, and set unboxes it, so passing null throws a
			// NullPointerException.
			listeners.add(new FloatAccessor<ItemStyle>(GameRuntime.readStringStorage(Theme.sizeStyleI)) {
				@Override
				public Float get(ItemStyle object) {
					return Float.valueOf(object.startX);
				}

				@Override
				public void set(ItemStyle object, Float value) {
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
			listeners.add(new FloatAccessor<ItemStyle>(GameRuntime.readStringStorage(Theme.sizeStyleK)) {
				@Override
				public Float get(ItemStyle object) {
					return Float.valueOf(object.endX);
				}

				@Override
				public void set(ItemStyle object, Float value) {
					object.endX = value.floatValue();
				}
			});
			listeners.add(new FloatAccessor<ItemStyle>(GameRuntime.readStringStorage(Theme.sizeStyleL)) {
				@Override
				public Float get(ItemStyle object) {
					return Float.valueOf(object.endY);
				}

				@Override
				public void set(ItemStyle object, Float value) {
					object.endY = value.floatValue();
				}
			});
			listeners.add(new FloatAccessor<ItemStyle>(GameRuntime.readStringStorage(Theme.sizeStyleM)) {
				@Override
				public Float get(ItemStyle object) {
					return Float.valueOf(object.lineWidth);
				}

				@Override
				public void set(ItemStyle object, Float value) {
					object.lineWidth = value.floatValue();
				}
			});
			// Int field names are read with readStringTable, not readStringStorage. Use the same
			// call when adding another int field.
			listeners.add(new IntAccessor<ItemStyle>(GameRuntime.readStringTable(Theme.textStyleN)) {
				@Override
				public Integer get(ItemStyle object) {
					return Integer.valueOf(object.cellRow);
				}

				@Override
				public void set(ItemStyle object, Integer value) {
					object.cellRow = value.intValue();
				}
			});
			listeners.add(new IntAccessor<ItemStyle>(GameRuntime.readStringTable(Theme.textStyleO)) {
				@Override
				public Integer get(ItemStyle object) {
					return Integer.valueOf(object.cellColumn);
				}

				@Override
				public void set(ItemStyle object, Integer value) {
					object.cellColumn = value.intValue();
				}
			});
			listeners.add(new IntAccessor<ItemStyle>(GameRuntime.readStringTable(Theme.textStyleP)) {
				@Override
				public Integer get(ItemStyle object) {
					return Integer.valueOf(object.cellRowSpan);
				}

				@Override
				public void set(ItemStyle object, Integer value) {
					object.cellRowSpan = value.intValue();
				}
			});
			listeners.add(new IntAccessor<ItemStyle>(GameRuntime.readStringTable(Theme.textStyleQ)) {
				@Override
				public Integer get(ItemStyle object) {
					return Integer.valueOf(object.cellColumnSpan);
				}

				@Override
				public void set(ItemStyle object, Integer value) {
					object.cellColumnSpan = value.intValue();
				}
			});
			listeners.add(new IntAccessor<ItemStyle>(GameRuntime.readStringTable(Theme.textStyleR)) {
				@Override
				public Integer get(ItemStyle object) {
					return Integer.valueOf(object.padTop);
				}

				@Override
				public void set(ItemStyle object, Integer value) {
					object.padTop = value.intValue();
				}
			});
			listeners.add(new IntAccessor<ItemStyle>(GameRuntime.readStringTable(Theme.textStyleS)) {
				@Override
				public Integer get(ItemStyle object) {
					return Integer.valueOf(object.padRight);
				}

				@Override
				public void set(ItemStyle object, Integer value) {
					object.padRight = value.intValue();
				}
			});
			listeners.add(new IntAccessor<ItemStyle>(GameRuntime.readStringTable(Theme.textStyleT)) {
				@Override
				public Integer get(ItemStyle object) {
					return Integer.valueOf(object.padBottom);
				}

				@Override
				public void set(ItemStyle object, Integer value) {
					object.padBottom = value.intValue();
				}
			});
			listeners.add(new IntAccessor<ItemStyle>(GameRuntime.readStringTable(Theme.textStyleU)) {
				@Override
				public Integer get(ItemStyle object) {
					return Integer.valueOf(object.padLeft);
				}

				@Override
				public void set(ItemStyle object, Integer value) {
					object.padLeft = value.intValue();
				}
			});
			listeners.add(new IntAccessor<ItemStyle>(GameRuntime.readStringTable(Theme.textStyleV)) {
				@Override
				public Integer get(ItemStyle object) {
					return Integer.valueOf(object.zOrder);
				}

				@Override
				public void set(ItemStyle object, Integer value) {
					object.zOrder = value.intValue();
				}
			});
			listeners.add(new IntAccessor<ItemStyle>(GameRuntime.readStringTable(Theme.textStyleW)) {
				@Override
				public Integer get(ItemStyle object) {
					return Integer.valueOf(object.tint);
				}

				@Override
				public void set(ItemStyle object, Integer value) {
					object.tint = value.intValue();
				}
			});
			listeners.add(new IntAccessor<ItemStyle>(GameRuntime.readStringTable(Theme.textStyleX)) {
				@Override
				public Integer get(ItemStyle object) {
					return Integer.valueOf(object.shadow);
				}

				@Override
				public void set(ItemStyle object, Integer value) {
					object.shadow = value.intValue();
				}
			});
			listeners.add(new IntAccessor<ItemStyle>(GameRuntime.readStringTable(Theme.textStyleY)) {
				@Override
				public Integer get(ItemStyle object) {
					return Integer.valueOf(object.glow);
				}

				@Override
				public void set(ItemStyle object, Integer value) {
					object.glow = value.intValue();
				}
			});
			listeners.add(new IntAccessor<ItemStyle>(GameRuntime.readStringTable(Theme.textStyleZ)) {
				@Override
				public Integer get(ItemStyle object) {
					return Integer.valueOf(object.pulse);
				}

				@Override
				public void set(ItemStyle object, Integer value) {
					object.pulse = value.intValue();
				}
			});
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
			// flipX and flipY use BigB and BigD. The key order matches create.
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
