/*
 * Robolectric tests type into SearchMain and press its button through search(), which returns the
 * results list. They check matches in heading or text regardless of case, results in chapter
 * order, and the toasts for no match and for a blank query.
 */
package com.obranix.malay.buku.riaz.salheen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchMainTest {
    SearchMain search;

    /**
     * Each call replaces the field's text and presses the button, so every query starts a fresh
     * search on the same screen.
     */
    ListView search(String word) {
        ((EditText) search.findViewById(R.id.searchText)).setText(word);
        search.findViewById(R.id.searchButton).performClick();
        return search.findViewById(R.id.searchResults);
    }

    @Test
    public void findsTheChaptersWhoseHeadingOrTextHoldsTheWord() {
        // Opening search from the heading list's button makes SearchMain start from the intent
        // that screen really sends.
        HeadingListActivity activity = Robolectric.buildActivity(HeadingListActivity.class).setup().get();
        activity.findViewById(R.id.search).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        search = Robolectric.buildActivity(SearchMain.class, intent).setup().get();
        // "Neighbours" matches chapters 2 and 5, and the results keep the book's chapter order.
        ListView results = search("Neighbours");
        assertEquals(2, results.getCount());
        assertEquals("2. Repentance", results.getAdapter().getItem(0));
        assertEquals("5. Kindness", results.getAdapter().getItem(1));
        // A lowercase query still finds "3. Patience", since both sides are lowercased before
        // comparing.
        assertEquals("3. Patience", search("patience").getAdapter().getItem(0));
        assertEquals(0, search("camel").getCount());
        // With nothing found, the list is empty and the latest toast is search_nothing.
        assertEquals(search.getString(R.string.search_nothing), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFieldSearchesNothing() {
        search = Robolectric.buildActivity(SearchMain.class).setup().get();
        // A lone space trims to empty, so no scan runs and the search_empty toast shows.
        assertEquals(0, search(" ").getCount());
        assertEquals(search.getString(R.string.search_empty), ShadowToast.getTextOfLatestToast());
    }
}
