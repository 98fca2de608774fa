/*
 * Converts objects to and from JSON objects by running a list of per-field listeners. Both
 * constructors build one default instance through the factory, and every listener call shares it.
 * declareListeners builds the listener list lazily on the first read or write. Reading creates a
 * fresh instance from the factory and lets each listener fill it. Writing passes the output, the
 * instance and the default to each listener in turn.
 */
package serializers;

import com.badlogic.gdx.utils.JsonValue;

import app.collect.FluentList;
import functional.Factory;
import game.TimeUtils;

public abstract class SerializerBase<TMainClass> extends JsonObjectBase<TMainClass> {
    static { loader.NativeLoader.load(); }

    public Factory<TMainClass> factory;
    public FluentList<FieldListener<TMainClass>> listeners;
    public TMainClass defaultInstance;

    public SerializerBase(Factory<TMainClass> factory) {
        this.factory = factory;
        this.defaultInstance = factory.create();
    }

    public static Object instantiate(Class newClass) {
        return TimeUtils.createComponent(newClass);
    }

    public abstract void declareListeners(FluentList<FieldListener<TMainClass>> fields);

    public final void initListeners() {
        listeners = new FluentList<>();
        declareListeners(listeners);
    }

    public TMainClass createInstance() {
        return factory.create();
    }

    public SerializerBase(Class<TMainClass> type) {
        // The cast is unchecked, so instantiate has to return an object of the given type for
        // later reads to work.
        factory = () -> (TMainClass) instantiate(type);
        defaultInstance = factory.create();
    }

    @Override
    public TMainClass readValue(JsonValue data) {
        if (listeners == null)
            initListeners();

        TMainClass instance = factory.create();
        for (FieldListener<TMainClass> listener : listeners)
            listener.readField(instance, data, defaultInstance);
        return instance;
    }

    @Override
    public void writeValue(JsonValue output, TMainClass instance) {
        if (listeners == null)
            initListeners();
        for (FieldListener<TMainClass> listener : listeners)
            listener.writeField(output, instance, defaultInstance);
    }
}
