/*
 * Contract for adding and removing MenuProvider instances.
 */
package app.ui.support;

public interface MenuRegistry {
    void addProvider(MenuProvider provider);

    void removeProvider(MenuProvider menuProvider);
}
