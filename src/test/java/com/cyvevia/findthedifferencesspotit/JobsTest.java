/*
 * Tests each user-facing feature end to end: the launch from the splash through the app-open ad to
 * StartActivity, choosing a level, marking spots with sound, the congrats dialog and its Next,
 * replaying with the dialog's button or the back key, the hint's direct and ad-gated openings, and
 * leaving the level and hint screens. Each test starts from the screen a user reaches the feature
 * by, with the sounds and counters reset by the base class. It checks views, the intents each
 * activity started, and the Const statics.
 */
package com.cyvevia.findthedifferencesspotit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvevia.findthedifferencesspotit.activities.ParentActivity;
import com.cyvevia.findthedifferencesspotit.activities.ShareActivity;
import com.cyvevia.findthedifferencesspotit.activities.StartActivity;
import com.cyvevia.findthedifferencesspotit.fragments.Fragment13;
import com.cyvevia.findthedifferencesspotit.fragments.Fragment2;
import com.cyvevia.findthedifferencesspotit.fragments.Fragment3;
import com.cyvevia.findthedifferencesspotit.utils.Const;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** One test for each job of the game, from the screen a user reaches it by. */
public class JobsTest extends GameTestBase {

    /** Also the README's start command: the launcher from the manifest through to StartActivity. */
    @Test
    public void launchGoesThroughAppOpenAdToStartScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher activity is looked up from the manifest instead of being named, so the test
        // follows the same path the system launcher would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = open(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        // A full back press, down then up, is sent to the splash first; the asserts below show it
        // neither finishes the splash nor starts anything early.
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // At 4900 ms nothing has started yet; after 100 ms more and an idle, by 5000 ms in all,
        // StartActivity has been started and the splash is finishing.
        wait(4900);
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        wait(100);
        idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Opening StartActivity from the splash's own intent checks that this intent actually
        // launches; the printed class name is the visible output.
        System.out.println("Started " + open(StartActivity.class, next).getLocalClassName());
    }

    @Test
    public void choosingALevelOpensIt() {
        StartActivity start = open(StartActivity.class, null);
        View item = levelItem(start, 13);
        assertEquals("Level 13", ((TextView) item.findViewById(R.id.textView)).getText().toString());
        assertTrue(((ImageView) item.findViewById(R.id.gallery_b)).getDrawable() instanceof BitmapDrawable);
        item.performClick();
        // The tap writes the level's 0-based index into the static ParentActivity.fragNumber
        // before the host is opened: level 13 gives 12.
        assertEquals(12, ParentActivity.fragNumber);
        Intent intent = shadowOf(start).getNextStartedActivity();
        ParentActivity parent = open(ParentActivity.class, intent);
        assertTrue(parent.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Fragment13);
    }

    @Test
    public void playingALevelMarksSpotsAndPlaysTheSound() {
        View level = levelView(openLevel(1));
        // Opening level 1 puts its solution picture in Const.finalBitmap, and the test checks its
        // top-left pixel against a fixed colour.
        assertEquals(0xFFFFE082, Const.finalBitmap.getPixel(0, 0));
        // The count popup comes up when the level opens, naming level 1's seven differences, and
        // closes when imgOk is tapped.
        Dialog popup = shown(R.id.txtTitle).get(0);
        assertEquals("Find 7 differences", ((TextView) popup.findViewById(R.id.txtTitle)).getText().toString());
        popup.findViewById(R.id.imgOk).performClick();
        assertFalse(popup.isShowing());

        assertEquals(0, mark(level, R.id.option1));
        // Tapping one side of a pair (option1b) marks both it and option1 and starts the good_one
        // sound.
        tap(level, R.id.option1b);
        assertEquals(SELECTED, mark(level, R.id.option1));
        assertEquals(SELECTED, mark(level, R.id.option1b));
        assertTrue(player(R.raw.good_one).isPlaying());
        // A single tap on option6n gives all four option6 views the HALF colour.
        tap(level, R.id.option6n);
        for (int id : new int[]{R.id.option6, R.id.option6b, R.id.option6m, R.id.option6bm}) {
            assertEquals(HALF, mark(level, id));
        }
    }

    @Test
    public void finishingALevelShowsCongratsOnceThenNextWaitsForTheLoadedAd() {
        ParentActivity parent = openLevel(2);
        // The 1000 ms wait comes before the taps and gives the level's ad time to load; the hint
        // test uses the same wait.
        wait(1000);
        tap(levelView(parent), FIVE_SPOTS);
        // Tapping the same five spots again must not bring a second congrats dialog, and
        // congrats(1) asserts there is exactly one.
        tap(levelView(parent), FIVE_SPOTS);
        Dialog dialog = congrats(1);
        assertTrue(player(R.raw.congrat_voice).isPlaying());
        // Next does not close the dialog at once; the dialog closes, and Fragment3 takes the
        // container, only once the looper has idled.
        dialog.findViewById(R.id.next_btn).performClick();
        assertTrue(dialog.isShowing());
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(parent.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Fragment3);
    }

    @Test
    public void replayAndBackKeyRestartTheLevelWithNothingFound() {
        ParentActivity parent = openLevel(2);
        Object first = parent.getSupportFragmentManager().findFragmentById(R.id.container);
        tap(levelView(parent), FIVE_SPOTS);
        // Replay (back_btn on the congrats dialog) puts a new Fragment2 instance in the container,
        // so every mark starts empty again.
        congrats(1).findViewById(R.id.back_btn).performClick();
        idle();
        Object second = parent.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(second instanceof Fragment2);
        assertTrue(second != first);
        assertEquals(0, mark(levelView(parent), R.id.option1));

        tap(levelView(parent), FIVE_SPOTS);
        // The count is 2 because shown() still holds the first, already dismissed, dialog.
        Dialog again = congrats(2);
        // The back key does nothing on key-down; on key-up, followed by an idle, it closes the
        // dialog and restarts the level, the same as replay.
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(again.isShowing());
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(again.isShowing());
        Object third = parent.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(third instanceof Fragment2 && third != second);
        assertEquals(0, mark(levelView(parent), R.id.option5));
    }

    @Test
    public void hintOpensTwiceDirectlyThenThroughTheRewardedAd() {
        ParentActivity parent = openLevel(1);
        View hint = parent.findViewById(R.id.show_idea);
        // With Const.AD_CTR reset to 0 in setup, the first two hint taps each start ShareActivity
        // directly.
        hint.performClick();
        hint.performClick();
        assertEquals(ShareActivity.class.getName(), shadowOf(parent).getNextStartedActivity().getComponent().getClassName());
        Intent second = shadowOf(parent).getNextStartedActivity();
        ShareActivity share = open(ShareActivity.class, second);
        // ShareActivity shows the same Bitmap object that Const.finalBitmap holds, not a copy.
        assertSame(Const.finalBitmap, ((BitmapDrawable) ((ImageView) share.findViewById(R.id.preview)).getDrawable()).getBitmap());

        wait(1000);
        // Once the rewarded ad has had 1000 ms to load, a third tap starts nothing and shows the
        // id_continue dialog instead; cancelling only closes that dialog.
        hint.performClick();
        assertNull(shadowOf(parent).getNextStartedActivity());
        Dialog popup = shown(R.id.id_continue).get(0);
        popup.findViewById(R.id.id_cancel).performClick();
        assertFalse(popup.isShowing());
        hint.performClick();
        Dialog popup2 = shown(R.id.id_continue).get(1);
        // Continue starts ShareActivity only after the looper idles, and Const.AD_CTR ends at 0.
        popup2.findViewById(R.id.id_continue).performClick();
        assertNull(shadowOf(parent).getNextStartedActivity());
        idle();
        assertEquals(ShareActivity.class.getName(), shadowOf(parent).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, Const.AD_CTR);
    }

    @Test
    public void backLeavesTheLevelAndTheHint() {
        ParentActivity parent = openLevel(1);
        // Both the on-screen back view and the back key finish the level host.
        parent.findViewById(R.id.back).performClick();
        assertTrue(parent.isFinishing());
        ParentActivity byKey = openLevel(1);
        byKey.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        byKey.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(byKey.isFinishing());

        // The hint button still works on a host that is already finishing. The same intent then
        // opens ShareActivity twice, so imgBack and the back key are checked on separate
        // instances.
        byKey.findViewById(R.id.show_idea).performClick();
        Intent hint = shadowOf(byKey).getNextStartedActivity();
        ShareActivity share = open(ShareActivity.class, hint);
        share.findViewById(R.id.imgBack).performClick();
        assertTrue(share.isFinishing());
        ShareActivity shareByKey = open(ShareActivity.class, hint);
        shareByKey.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shareByKey.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(shareByKey.isFinishing());
    }
}
