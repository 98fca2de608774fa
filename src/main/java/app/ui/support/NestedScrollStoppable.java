/*
 * Contract for an object that can stop its nested scroll.
 */
package app.ui.support;

public interface NestedScrollStoppable {
    void stopNestedScroll();
}
