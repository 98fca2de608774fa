package app.descriptor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Describes a named field together with its annotation properties.
 */
public final class FieldDescriptor {

    /**
     * The name of the field.
     */
    public final String name;

    /**
     * The "properties" associated to this descriptor.
     */
    public final Map<Class<?>, Object> properties;

    /**
     * Instantiates a {@link app.descriptor.FieldDescriptor} given a name and a map of properties.
     *
     * @param name       -- the name
     * @param properties -- the properties
     */
    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        // The map is stored as given, not copied, so changes made to it by the caller show up in
        // equals and hashCode. Builder.build passes an unmodifiable copy, and ofName passes the
        // shared empty map.
        this.properties = properties;
    }

    /**
     * Checks if this {@link app.descriptor.FieldDescriptor} is equal to the passed object.
     * <p>
     * If given object is not also a {@link app.descriptor.FieldDescriptor}, method returns false.
     * Otherwise, method returns true if and only if both this {@link app.descriptor.FieldDescriptor} and
     * the passed {@link app.descriptor.FieldDescriptor} have the exact same name (match on case sensitivity) and
     * the exact same properties:
     * <ul>
     *     <li>
     *         This instance's property map has the exact same size as that of the other descriptor (or is both empty).
     *     </li>
     *     <li>
     *         This instance's property map contains the exact same entries as the other descriptor's entries.
     *         Two descriptors ordered in a different way are thus "identical" as long as they share they same elements.
     *     </li>
     * </ul>
     * In any other situation, method returns false.
     *
     * @param o the other object to be compared to this {@link app.descriptor.FieldDescriptor}
     * @return true if object is a {@link app.descriptor.FieldDescriptor} and both descriptors are identical objects
     */
    @Override
    @SuppressWarnings({"SimplifiableIfStatement", "RedundantIfStatement"})
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FieldDescriptor)) return false;

        FieldDescriptor that = (FieldDescriptor) o;
        // A null name throws NullPointerException here and in hashCode, so name must be non-null.
        if (!name.equals(that.name)) return false;
        // Map equality compares entries, not order. A descriptor made through the constructor with
        // an empty HashMap therefore equals one from ofName.
        if (!properties.equals(that.properties)) return false;

        return true;
    }

    /**
     * Calculates a hash code for this {@link app.descriptor.FieldDescriptor}.
     * Being this hash code based upon the field name and the property map,
     * equal {@link app.descriptor.FieldDescriptor} will always return the same hash code.
     * Conversely, objects that differ in their name and/or their properties will most probably have different hash codes;
     * but nothing guarantees that, as is always the case with Java's hash code implementation.
     *
     * @return an int representing the hash code
     */
    @Override
    public int hashCode() {
        int result = name.hashCode();
        // This hash uses the same two fields as equals, so equal descriptors hash alike. For
        // example, name "a" (hash 97) with an empty map (hash 0) gives 31 * 97 + 0 = 3007.
        result = 31 * result + properties.hashCode();
        return result;
    }

    /**
     * Instantiates a builder to create a new {@link app.descriptor.FieldDescriptor} with a specific name.
     *
     * @param name the name of the field to be described
     * @return a builder
     */
    public static Builder builder(String name) {
        return new Builder(name);
    }

    /**
     * Creates a new {@link app.descriptor.FieldDescriptor} with a specific name.
     *
     * @param name the name of the field to be described
     * @return a {@link app.descriptor.FieldDescriptor} instance with the specified name and no associated properties
     */
    public static FieldDescriptor ofName(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    /**
     * Retrieves the name of the represented field.
     *
     * @return a String
     */
    public String getName() {
        return name;
    }

    /**
     * Retrieves a property associated to the described field, if any.
     * Method returns the property if one of type {@code type} has been added through this {@link app.descriptor.FieldDescriptor} builder,
     * {@code null} if not (or also none whatsoever).
     *
     * @param type the property's type
     * @param <T>  the associated annotation (which defines the property)
     * @return an instance or {@code null}
     */
    @SuppressWarnings("unchecked")
    public <T extends Annotation> T getProperty(Class<T> type) {
        // addProperty stores each annotation under its own annotationType(), so for builder-made
        // maps the unchecked cast holds. A type that was never added yields null.
        return (T) properties.get(type);
    }

    @Override
    public String toString() {
        // Only the values are printed. The keys are the values' annotation types, so they add
        // nothing.
        return "FieldDescriptor{" +
                "name=" + name +
                ", properties=" + properties.values() +
                '}';
    }

    /**
     * A factory for the construction of {@link app.descriptor.FieldDescriptor field descriptors}.
     */
    public static final class Builder {

        public final String name;
        public Map<Class<?>, Object> properties = null;

        /**
         * Instantiates a {@link app.descriptor.FieldDescriptor FieldDescriptor} builder for the described {@code field}.
         *
         * @param field -- the name of the field the {@link app.descriptor.FieldDescriptor FieldDescriptor} describes.
         */
        public Builder(String field) {
            this.name = field;
        }

        /**
         * Creates a new {@link app.descriptor.FieldDescriptor FieldDescriptor} from the previously specified name and properties, if any.
         * <p>
         * Property-less descriptors reference the same empty map instance.
         * Conversely, descriptors with properties get an unmodifiable copy of a {@link java.util.HashMap HashMap}.
         *
         * @return a described descriptor
         */
        public FieldDescriptor build() {
            // The copy detaches the descriptor from the builder. Later addProperty calls on the
            // same builder do not change descriptors that were already built. A builder that never
            // received a property gives the shared empty map.
            return new FieldDescriptor(
                    name,
                    properties == null ?
                            Collections.emptyMap() :
                            Collections.unmodifiableMap(new HashMap<>(properties))
            );
        }

        /**
         * Adds a property to the described field.
         * Properties are annotations that add information to the field.
         *
         * @param property the property to add to the builder under construction
         * @param <T>      the associated annotation (which defines the property)
         * @return the builder, for chained calls
         */
        public <T extends Annotation> Builder addProperty(T property) {
            // The map is created on the first property, so a property-less builder allocates
            // nothing.
            if (properties == null) {
                properties = new HashMap<>();
            }
            // Keyed by annotation type, so a second annotation of the same type replaces the
            // first. A null property throws NullPointerException here.
            properties.put(property.annotationType(), property);
            return this;
        }
    }
}
