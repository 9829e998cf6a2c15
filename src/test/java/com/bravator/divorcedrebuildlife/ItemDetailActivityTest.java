/*
 * Drives the detail screen the way a user reaches it. The list is started through
 * MainActivityTest.start with no network, a row is tapped, and ItemDetailActivity is built from
 * the intent that tap recorded. click resets the toast record and reports whether the no-more
 * toast appeared. That is how these tests detect that Previous or Next hit an end and left the
 * article in place.
 */
package com.bravator.divorcedrebuildlife;

import static com.bravator.divorcedrebuildlife.MainActivityTest.TITLES;
import static com.bravator.divorcedrebuildlife.MainActivityTest.row;
import static com.bravator.divorcedrebuildlife.MainActivityTest.start;
import static com.bravator.divorcedrebuildlife.MainActivityTest.tapHeart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.bravator.divorcedrebuildlife.interfaces.Extras;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ItemDetailActivityTest {

    /** Taps a row of the list and opens the detail screen that the tap asks for. */
    private static ItemDetailActivity open(MainActivity list, int position) {
        row(list, position).performClick();
        // Robolectric records the started intent instead of launching it, so the detail activity
        // is built by hand.
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(ItemDetailActivity.class, intent).setup().get();
    }

    private static String title(ItemDetailActivity detail) {
        return ((TextView) detail.findViewById(R.id.tvDetailTitle)).getText().toString();
    }

    /** Clicks a button and tells whether the screen said that there is no more. */
    private static boolean click(ItemDetailActivity detail, int button) {
        // Without the reset, a toast from an earlier click would still count.
        ShadowToast.reset();
        detail.findViewById(button).performClick();
        return detail.getString(R.string.no_more).equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingARowOpensThatArticle() {
        ItemDetailActivity detail = open(start(), 2);
        assertEquals(TITLES[2], title(detail));
        assertTrue(((TextView) detail.findViewById(R.id.tvDescription)).getText().toString()
                .startsWith("Make a simple budget"));
    }

    @Test
    public void previousAndNextWalkTheAllListAndStopAtBothEnds() {
        ItemDetailActivity detail = open(start(), 0);
        // The first article has no previous one: a toast appears, and the title stays at
        // TITLES[0].
        assertTrue(click(detail, R.id.btnPrevious));
        assertEquals(TITLES[0], title(detail));
        for (int i = 1; i < TITLES.length; i++) {
            assertFalse(click(detail, R.id.btnNext));
            assertEquals(TITLES[i], title(detail));
        }
        // After walking to TITLES[5] there is no next one, so the title stays there.
        assertTrue(click(detail, R.id.btnNext));
        assertEquals(TITLES[5], title(detail));
        click(detail, R.id.btnPrevious);
        assertEquals(TITLES[4], title(detail));
    }

    @Test
    public void openedFromFavouritesPreviousAndNextStepOverTheOthers() {
        MainActivity all = start();
        // Hearts on rows 1 and 4 make a favourites list of TITLES[1] then TITLES[4], so its row 0
        // opens TITLES[1].
        tapHeart(all, 1);
        tapHeart(all, 4);
        Intent favourites = new Intent(all, MainActivity.class).putExtra(Extras.SELECTION, Extras.FAVOURITE_LIST);
        ItemDetailActivity detail = open(start(favourites), 0);
        assertEquals(TITLES[1], title(detail));
        assertTrue(click(detail, R.id.btnPrevious));
        // Next skips TITLES[2] and TITLES[3], which are not favourites.
        click(detail, R.id.btnNext);
        assertEquals(TITLES[4], title(detail));
        assertTrue(click(detail, R.id.btnNext));
        assertEquals(TITLES[4], title(detail));
        click(detail, R.id.btnPrevious);
        assertEquals(TITLES[1], title(detail));
    }
}
