/*
 * Forwards menu events to registered MenuProvider objects in the order they were added, and runs
 * onChanged whenever the provider list changes. The providers sit in a copy-on-write list, so each
 * dispatch walks a snapshot, and a provider added or removed during a dispatch does not disturb
 * the loop. entryMap ties a provider to a lifecycle observer, which removeMenuProvider detaches.
 */
package app.ui.support;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MenuHostHelper {
    public final Map<MenuProvider, MenuEntry> entryMap = new HashMap<>();
    public final Runnable onChanged;
    public final CopyOnWriteArrayList<MenuProvider> menuProviders = new CopyOnWriteArrayList<>();

    public static class MenuEntry {
        public androidx.lifecycle.Lifecycle lifecycle;
        public androidx.lifecycle.LifecycleEventObserver lifecycleObserver;

        /**
         * Needs lifecycle to be set; the observer reference is cleared afterwards.
         */
        public void removeObserver() {
            lifecycle.removeObserver(lifecycleObserver);
            lifecycleObserver = null;
        }
    }

    public MenuHostHelper(Runnable onChange) {
        onChanged = onChange;
    }

    /**
     * Duplicates are kept: a provider added twice receives every event twice.
     */
    public void addMenuProvider(MenuProvider provider) {
        menuProviders.add(provider);
        onChanged.run();
    }

    public void dispatchCreateMenu(Menu menu, MenuInflater menuInflater) {
        Iterator<MenuProvider> it = menuProviders.iterator();
        while (it.hasNext()) {
            it.next().onCreateMenu(menu, menuInflater);
        }
    }

    public void dispatchPrepareMenu(Menu menu) {
        Iterator<MenuProvider> it = menuProviders.iterator();
        while (it.hasNext()) {
            it.next().onPrepareMenu(menu);
        }
    }

    /**
     * The first provider that returns true ends the loop, so later providers are not asked; with
     * no providers the result is false.
     */
    public boolean dispatchMenuItemSelected(MenuItem menuItem) {
        Iterator<MenuProvider> it = menuProviders.iterator();
        while (it.hasNext()) {
            if (it.next().onMenuItemSelected(menuItem)) {
                return true;
            }
        }
        return false;
    }

    public void dispatchMenuClosed(Menu menu) {
        Iterator<MenuProvider> it = menuProviders.iterator();
        while (it.hasNext()) {
            it.next().onMenuClosed(menu);
        }
    }

    /**
     * onChanged runs even when the provider was never registered; for a provider added twice, only
     * one occurrence is removed.
     */
    public void removeMenuProvider(MenuProvider provider) {
        menuProviders.remove(provider);
        MenuEntry entry = entryMap.remove(provider);
        if (entry != null) {
            entry.removeObserver();
        }
        onChanged.run();
    }
}
