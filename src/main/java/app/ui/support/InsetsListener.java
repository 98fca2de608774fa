package app.ui.support;

import android.view.View;

public interface InsetsListener {
    /**
     * Receives a view and its window insets, and returns a WindowInsetsData.
     */
    WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets);
}
