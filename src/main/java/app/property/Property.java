package app.property;

/**
 * A typed name for one value of an owner, such as ImageNode.WIDTH_PROPERTY. It carries no
 * behaviour of its own: the constants are compared by identity.
 *
 * @param <TOwner> the class the value belongs to
 * @param <TParam> an argument the value may depend on
 * @param <TValue> the type of the value
 */
public abstract class Property<TOwner, TParam, TValue> {
}
