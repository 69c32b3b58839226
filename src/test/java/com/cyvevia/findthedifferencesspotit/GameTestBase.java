/*
 * Shared setup and helpers for the Robolectric game tests. Before each test it registers the two
 * raw sounds with ShadowMediaPlayer, records every MediaPlayer the app creates, and resets the
 * statics Const.AD_CTR and InterstitialAd.failToShow, which would otherwise carry over from one
 * test to the next. The helpers open activities through their lifecycle, run the main looper,
 * reach a level by tapping its StartActivity item, and read spot marks and shown dialogs. A test
 * normally calls openLevel, then tap, then congrats.
 */
package com.cyvevia.findthedifferencesspotit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvevia.findthedifferencesspotit.activities.ParentActivity;
import com.cyvevia.findthedifferencesspotit.activities.StartActivity;
import com.cyvevia.findthedifferencesspotit.utils.Const;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Opens the app's screens the way a user reaches them, and reads what they show. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    /**
     * These are the top-left pixel colours the tests expect on a spot's mark: SELECTED on a found
     * pair, and HALF on the four option6 views after option6n is tapped.
     */
    static final int SELECTED = 0xFFD50000;
    static final int HALF = 0xFF6A1B9A;
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUpSounds() {
        for (int raw : new int[]{R.raw.good_one, R.raw.congrat_voice}) {
            // Giving each sound a 100 ms duration and no preparation delay lets the shadow players
            // prepare and play at once.
            ShadowMediaPlayer.addMediaInfo(source(raw), new ShadowMediaPlayer.MediaInfo(100, 0));
        }
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Const.AD_CTR = 0;
        InterstitialAd.failToShow = false;
    }

    static DataSource source(int raw) {
        return DataSource.toDataSource("android.resource://com.cyvevia.findthedifferencesspotit/" + raw);
    }

    /** The last player made for the raw sound. */
    MediaPlayer player(int raw) {
        // The search starts from the newest player, so a sound that was created again after a
        // restart or a new level returns its latest player.
        for (int i = players.size() - 1; i >= 0; i--) {
            if (source(raw).equals(shadowOf(players.get(i)).getDataSource())) {
                return players.get(i);
            }
        }
        throw new AssertionError("no player for " + raw);
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    static void wait(int millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start, post-create, resume and visible in turn; the idle call then
        // runs work posted to the main thread.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** StartActivity's list item for the level, laid out and ready to tap. */
    static View levelItem(StartActivity start, int level) {
        RecyclerView list = start.findViewById(R.id.recycler_view);
        // Adapter positions start at 0, so level 13 is position 12. Measuring and laying out at
        // 1080 x 1920 makes the RecyclerView create the holder; without that,
        // findViewHolderForAdapterPosition gives null.
        list.scrollToPosition(level - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(level - 1).itemView;
    }

    /** Taps the level in StartActivity and opens the ParentActivity that it starts. */
    static ParentActivity openLevel(int level) {
        StartActivity start = open(StartActivity.class, null);
        levelItem(start, level).performClick();
        Intent intent = shadowOf(start).getNextStartedActivity();
        assertEquals(ParentActivity.class.getName(), intent.getComponent().getClassName());
        return open(ParentActivity.class, intent);
    }

    static View levelView(ParentActivity parent) {
        return parent.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    static void tap(View level, int... ids) {
        for (int id : ids) {
            level.findViewById(id).performClick();
        }
    }

    /** The colour of the mark a spot shows, or 0 while it shows none. */
    static int mark(View level, int id) {
        Drawable drawable = ((ImageView) level.findViewById(id)).getDrawable();
        // The top-left pixel stands for the whole mark; a drawable that is not a BitmapDrawable
        // fails the cast.
        return drawable == null ? 0 : ((BitmapDrawable) drawable).getBitmap().getPixel(0, 0);
    }

    static List<Dialog> shown(int viewId) {
        List<Dialog> found = new ArrayList<>();
        // ShadowDialog keeps every dialog shown so far, dismissed ones included, so the list grows
        // across replays; each kind of dialog is told apart by a view id that only its layout has.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(viewId) != null) {
                found.add(dialog);
            }
        }
        return found;
    }

    /** The last congrats dialog, once the test has seen count of them. */
    static Dialog congrats(int count) {
        List<Dialog> dialogs = shown(R.id.next_btn);
        // Checking the exact count also proves that no extra congrats dialog appeared, for example
        // after the same spots are tapped a second time.
        assertEquals(count, dialogs.size());
        return dialogs.get(count - 1);
    }

    static final int[] FIVE_SPOTS = {R.id.option1, R.id.option2b, R.id.option3, R.id.option4b, R.id.option5};
}
