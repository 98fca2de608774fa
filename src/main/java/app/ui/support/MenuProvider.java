/*
 * Callbacks that MenuHostHelper forwards menu creation, preparation, item selection and closing
 * to.
 */
package app.ui.support;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public interface MenuProvider {
    void onCreateMenu(Menu menu, MenuInflater menuInflater);

    boolean onMenuItemSelected(MenuItem menuItem);

    void onMenuClosed(Menu menu);

    void onPrepareMenu(Menu menu);
}
