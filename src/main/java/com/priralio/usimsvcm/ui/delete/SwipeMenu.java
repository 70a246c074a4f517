package com.priralio.usimsvcm.ui.delete;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons a swipe reveals on a list row, in order from left to right.
 */
public class SwipeMenu {

    final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
