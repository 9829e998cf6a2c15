/*
 * Tests the list screen under Robolectric and provides static helpers that ItemDetailActivityTest
 * and AdsTest reuse to start the screen, reach its rows and tap their hearts. The helpers find
 * rows through the RecyclerView's view holders by adapter position, so they see what the adapter
 * bound rather than the database. TITLES holds the six article titles in list order. The tests
 * take row i to hold the article with id i + 1, as the checks of id 1 for row 0 and id 3 for index
 * 2 show.
 */
package com.bravator.divorcedrebuildlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravator.divorcedrebuildlife.helper.DataBaseHelper;
import com.bravator.divorcedrebuildlife.interfaces.Extras;
import com.bravator.divorcedrebuildlife.utils.DividerItemDecoration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static final String[] TITLES = {"Give Yourself Time to Grieve", "Build a New Daily Routine",
            "Take Care of Your Money", "Lean on Friends and Family", "Put the Children First",
            "Rediscover Who You Are"};

    /** Starts with no network, so that no test sends the ads request off this machine. */
    static MainActivity start(Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, MainActivity's connection check fails and the ads request is
        // never sent.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs any work still queued on the main looper before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static MainActivity start() {
        return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    static RecyclerView list(MainActivity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    static View row(MainActivity activity, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // reading itemView then throws.
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> titles(MainActivity activity) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list(activity).getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(activity, i).findViewById(R.id.tvTitle)).getText().toString());
        }
        return titles;
    }

    static int heartIcon(MainActivity activity, int position) {
        ImageView image = row(activity, position).findViewById(R.id.ivFavorite);
        // Gives the drawable resource id the icon was created from, which the tests compare with
        // the heart drawables.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    static void tapHeart(MainActivity activity, int position) {
        row(activity, position).findViewById(R.id.llFavoriteClcik).performClick();
    }

    @Test
    public void startListsEveryArticleWithADividerUnderEachRow() {
        MainActivity activity = start();
        assertEquals(Arrays.asList(TITLES), titles(activity));
        RecyclerView list = list(activity);
        assertEquals(1, list.getItemDecorationCount());
        assertTrue(list.getItemDecorationAt(0) instanceof DividerItemDecoration);
        // Drawing runs the decoration's onDraw over every row: it needs the theme's divider.
        list.draw(new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void heartFlipsIconAndStoredFlagAndTheFlagSurvivesARelaunch() {
        MainActivity activity = start();
        // A second helper on the same database reads the flag that the heart tap stored.
        DataBaseHelper db = new DataBaseHelper(activity);
        assertEquals(R.drawable.ic_action_list_unfavourite, heartIcon(activity, 0));

        tapHeart(activity, 0);
        assertEquals(R.drawable.ic_action_list_favorite, heartIcon(activity, 0));
        assertTrue(db.getRecordUsingid("1").isFavorite());

        tapHeart(activity, 0);
        assertEquals(R.drawable.ic_action_list_unfavourite, heartIcon(activity, 0));
        assertFalse(db.getRecordUsingid("1").isFavorite());

        tapHeart(activity, 1);
        activity.finish();
        // The relaunch runs createDatabase again, and the test passes only if the stored flag on
        // row 1 is kept.
        MainActivity again = start();
        assertEquals(R.drawable.ic_action_list_favorite, heartIcon(again, 1));
        assertEquals(R.drawable.ic_action_list_unfavourite, heartIcon(again, 0));
    }

    @Test
    public void favouritesMenuListsOnlyTheFavourites() {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.action_favourites);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Extras.FAVOURITE_LIST, intent.getIntExtra(Extras.SELECTION, -1));
        // No heart has been tapped yet, so the favourites list starts empty.
        assertEquals(0, list(start(intent)).getAdapter().getItemCount());

        tapHeart(activity, 1);
        tapHeart(activity, 3);
        assertEquals(Arrays.asList(TITLES[1], TITLES[3]), titles(start(intent)));
    }

    @Test
    public void onlyAStoredOneCountsInTheFavouritesList() {
        MainActivity activity = start();
        DataBaseHelper db = new DataBaseHelper(activity);
        // Stores a flag of '2' directly on id 3, without going through the heart.
        db.getWritableDatabase().execSQL("UPDATE valentine SET isfavourite = '2' WHERE valentineid = 3");
        assertTrue(db.getAllRecords().get(2).isFavorite());
        // getAllRecords reads '2' as a favourite, yet the favourites query returns nothing, so
        // only a stored 1 puts an article there.
        assertTrue(db.getAllFavouritesRecords().isEmpty());
    }
}
