package com.priralio.usimsvcm.ui.delete;

/**
 * Fills the swipe menu of a list row with its items.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
