package app.modes;

import app.collect.FluentList;
import accessors.IntAccessor;
import serializers.FieldListener;
import serializers.SerializerBase;

/**
 * The saved debug-UI mode of desktop test builds: 0 shows the basic panel, 1 the custom one.
 */
public class ModeSetting {
	public static final SerializerBase<ModeSetting> SCHEMA = new SerializerBase<ModeSetting>(ModeSetting.class) {
		@Override
		public void declareListeners(FluentList<FieldListener<ModeSetting>> listeners) {
			listeners.add(new IntAccessor<ModeSetting>("mode") {
				@Override
				public Integer get(ModeSetting object) {
					return Integer.valueOf(object.mode);
				}

				@Override
				public void set(ModeSetting object, Integer value) {
					object.mode = value.intValue();
				}
			});
		}
	};

	public int mode;
}
