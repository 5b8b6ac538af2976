/*
 * Callback that TutorialActivity fires each time its pager selects a page.
 */
package com.zalledor.tutorial.library;

public interface CurrentFragmentListener {
    void onCurrentFragmentChanged();

}
