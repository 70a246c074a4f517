package com.priralio.usimsvcm.ui.custom;

/**
 * Callback for CustomScrollView when scrolling reaches near the end of its content.
 */
public interface CustomScrollView$onCustomScrollListener {
    void onCustomScroll();
}
