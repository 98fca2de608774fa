/*
 * Reads and writes a typed value through the holder that a subclass returns from getHolder.
 * getValue and setValue fetch the holder anew on each call.
 */
package app.property;

import app.holder.FieldHolder;
import loader.NativeLoader;
import serializers.FieldListener;

public abstract class PropertyAccessor<TMainClass, T> extends FieldListener<TMainClass> {
	static {
		NativeLoader.init();
	}

	public PropertyAccessor(String name) {
		super(name);
	}

	public T getValue(TMainClass mainClass) {
		return getHolder(mainClass).value;
	}

	public void setValue(TMainClass mainClass, T value) {
		getHolder(mainClass).value = value;
	}

	public abstract FieldHolder<T> getHolder(TMainClass mainClass);
}
