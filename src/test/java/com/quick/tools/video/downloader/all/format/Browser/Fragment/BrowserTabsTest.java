/*
 * Robolectric tests of the tab switcher. A shared setup builds three tabs, two of them with loaded
 * pages and titles, and opens the switcher from the tab counter. The tests then tap rows, close
 * buttons and the activity's menu items, and check the adapter's item count, MainActivity's static
 * savedTabs and launchCounter, and which WebView is the current one.
 */
package com.quick.tools.video.downloader.all.format.Browser.Fragment;

import static com.quick.tools.video.downloader.all.format.Browser.BrowserTestHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.tools.video.downloader.all.format.Activity.MainActivity;
import com.quick.tools.video.downloader.all.format.Browser.ViewWeb.BrowserWebView;
import com.quick.tools.video.downloader.all.format.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J8: the tab switcher lists, chooses, closes and opens tabs. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTabsTest {
    /**
     * Set by openSwitcher(), so the tests can use the activity that hosts the switcher.
     */
    private MainActivity activity;

    /** Opens pages in two more tabs (three in all) and opens the switcher from the tab counter. */
    private RecyclerView openSwitcher() {
        // launch() resets the static tabs, so there is one tab before the loop adds two more.
        activity = launch();
        for (String page : new String[]{"one.example.com", "two.example.com"}) {
            menu(browser(activity).homeLayout.findViewById(R.id.imgbtninhome), R.id.newTab);
            go(browser(activity).urlField, page);
            pageLoaded(FragmentBrowser.webView);
            // The title comes from the chrome client callback. The switcher rows show it as "Page
            // <host>".
            shadowOf(FragmentBrowser.webView).getWebChromeClient().onReceivedTitle(FragmentBrowser.webView, "Page " + page);
        }
        // Home blanks the current tab; its counter opens the switcher.
        menu(browser(activity).homeLayout.findViewById(R.id.imgbtninhome), R.id.mn_refresh);
        // The home action loads about:blank in the current tab. Reporting it as loaded makes the
        // third row show that url as its title.
        pageLoaded(FragmentBrowser.webView);
        browser(activity).homeLayout.findViewById(R.id.image_tabs).performClick();
        idle();
        // The switcher's list lives in the activity's layout. Rows are 0 for the first tab, 1 for
        // one.example.com and 2 for the current blank tab.
        return activity.findViewById(R.id.tabs_recycler);
    }

    /**
     * Reads the title text of a laid-out switcher row.
     */
    private static String title(RecyclerView list, int row) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.links_title)).getText().toString();
    }

    @Test
    public void switcherListsTabsAndOpensTheChosenOne() {
        RecyclerView list = openSwitcher();
        // Three rows for the three tabs. The blank tab is titled by its url because no title was
        // received for it.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Page one.example.com", title(list, 1));
        assertEquals("about:blank", title(list, 2));

        BrowserWebView chosen = MainActivity.savedTabs.get(1);
        // Tapping a row's container makes that tab's WebView the current one and re-parents it
        // into the browser's web container.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tab_container).performClick();
        idle();
        FragmentBrowser browser = browser(activity);
        assertSame(chosen, FragmentBrowser.webView);
        assertSame(browser.webContainer, chosen.getParent());
        assertEquals("http://one.example.com", browser.urlField.getText().toString());
    }

    @Test
    public void closeOneThenOthersThenAll() {
        RecyclerView list = openSwitcher();
        BrowserWebView kept = MainActivity.savedTabs.get(2);
        // Closing row 0 removes the first tab. The remaining rows shift up, so row 0 then shows
        // one.example.com.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.closebtn_in).performClick();
        idle();
        assertEquals(2, list.getAdapter().getItemCount());
        // Two new tabs and one close leave the counter at 1.
        assertEquals(1, MainActivity.launchCounter);
        assertEquals("Page one.example.com", title(list, 0));

        // closeTab from the switcher's menu leaves only the current tab, which is the blank one
        // saved as kept.
        shadowOf(activity).clickMenuItem(R.id.closeTab);
        idle();
        assertEquals(1, MainActivity.savedTabs.size());
        assertSame(kept, FragmentBrowser.webView);

        browser(activity).homeLayout.findViewById(R.id.image_tabs).performClick();
        idle();
        // newTab from the switcher adds a tab and shows the home layout in it.
        shadowOf(activity).clickMenuItem(R.id.newTab);
        idle();
        assertEquals(2, MainActivity.savedTabs.size());
        assertEquals(View.VISIBLE, browser(activity).homeLayout.getVisibility());

        browser(activity).homeLayout.findViewById(R.id.image_tabs).performClick();
        idle();
        // closeAllTabs leaves exactly one tab, and it is a new WebView rather than kept.
        shadowOf(activity).clickMenuItem(R.id.closeAllTabs);
        idle();
        assertEquals(1, MainActivity.savedTabs.size());
        assertTrue(kept != FragmentBrowser.webView);
    }

    @Test
    public void closingTheLastTabOpensAFreshOne() {
        RecyclerView list = openSwitcher();
        shadowOf(activity).clickMenuItem(R.id.closeTab);
        idle();
        browser(activity).homeLayout.findViewById(R.id.image_tabs).performClick();
        idle();
        // The switcher was opened again, so its RecyclerView is looked up again.
        list = activity.findViewById(R.id.tabs_recycler);
        // Closing the only remaining tab still leaves one tab, a fresh one, showing the home
        // layout.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.closebtn_in).performClick();
        idle();
        assertEquals(1, MainActivity.savedTabs.size());
        assertEquals(View.VISIBLE, browser(activity).homeLayout.getVisibility());
    }
}

