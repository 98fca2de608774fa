package progress;

import accessors.IntAccessor;
import app.collect.FluentList;
import serializers.FieldListener;
import serializers.SerializerBase;

/**
 * The level editor's saved position: step is the index of the map it shows (MoveCounterView
 * writes it on every map change, GameWorld.start reopens it).
 */
public class ProgressState {
	public static final SerializerBase<ProgressState> SCHEMA = new SerializerBase<ProgressState>(ProgressState.class) {
		@Override
		public void declareListeners(FluentList<FieldListener<ProgressState>> listeners) {
			listeners.add(new IntAccessor<ProgressState>("step") {
				@Override
				public Integer get(ProgressState object) {
					return Integer.valueOf(object.step);
				}

				@Override
				public void set(ProgressState object, Integer value) {
					object.step = value.intValue();
				}
			});
		}
	};

	public int step;
}
