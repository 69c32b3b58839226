/*
 * Checks the rules the features rest on. A level completes only when its last difference is found,
 * in any order, and a spot counts once. All twenty levels chain through Next and wrap back to
 * level 1, and Next works even when the interstitial fails to show. A recreated level host keeps
 * its level and releases the players of the view it left, and a recreated splash moves on only
 * once. The hint counter decides when the rewarded ad is offered, and the app-open ad completes
 * with or without a loaded ad.
 */
package com.cyvevia.findthedifferencesspotit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.View;

import com.cyvevia.findthedifferencesspotit.activities.ParentActivity;
import com.cyvevia.findthedifferencesspotit.activities.SplashScreenActivity;
import com.cyvevia.findthedifferencesspotit.activities.StartActivity;
import com.cyvevia.findthedifferencesspotit.fragments.Fragment3;
import com.cyvevia.findthedifferencesspotit.fragments.Fragment4;
import com.cyvevia.findthedifferencesspotit.utils.MainApplication;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

/** The rules that the jobs rest on. */
public class RulesTest extends GameTestBase {

    @Test
    public void levelCompletesOnlyOnItsLastDifferenceInAnyOrderAndFoundSpotsCountOnce() {
        View level = levelView(openLevel(1));
        // After good_one's 100 ms has run out during the 1000 ms wait, tapping option7, option6m
        // and option6b again does not restart it, because the differences they belong to are
        // already found.
        tap(level, R.id.option7bo, R.id.option6bn);
        MediaPlayer good = player(R.raw.good_one);
        wait(1000);
        assertFalse(good.isPlaying());
        tap(level, R.id.option7, R.id.option6m, R.id.option6b);
        assertFalse(good.isPlaying());
        // After these six taps, six of the seven differences are found and no congrats dialog has
        // appeared. option1 completes the level, and later taps on option1b and option7o add no
        // second dialog.
        tap(level, R.id.option5b, R.id.option4, R.id.option3b, R.id.option2, R.id.option2b, R.id.option5);
        assertTrue(shown(R.id.next_btn).isEmpty());
        tap(level, R.id.option1);
        congrats(1);
        tap(level, R.id.option1b, R.id.option7o);
        congrats(1);
    }

    /** Every spot of every level, in the order that each level's Next leads to (20 back to 1). */
    @Test
    public void everyLevelPlaysToItsEndAndNextAtOnceOpensTheFollowingOne() throws Exception {
        ParentActivity parent = openLevel(1);
        // Reflection over R.id finds every option* id present in the current level's view, so
        // tapping them all finishes any level without a list per level.
        for (int n = 1; n <= 20; n++) {
            Object fragment = parent.getSupportFragmentManager().findFragmentById(R.id.container);
            assertEquals("Fragment" + n, fragment.getClass().getSimpleName());
            View level = levelView(parent);
            for (Field id : R.id.class.getFields()) {
                if (id.getName().startsWith("option") && level.findViewById(id.getInt(null)) != null) {
                    tap(level, id.getInt(null));
                }
            }
            // The dialog count for level n is n because shown() keeps the dialogs of every earlier
            // level.
            Dialog dialog = congrats(n);
            // With no wait for an ad, Next closes the dialog at once; the idle then swaps in the
            // next level, and level 20 leads back to Fragment1.
            dialog.findViewById(R.id.next_btn).performClick();
            assertFalse(dialog.isShowing());
            idle();
        }
        assertEquals("Fragment1", parent.getSupportFragmentManager().findFragmentById(R.id.container).getClass().getSimpleName());
    }

    @Test
    public void nextStillOpensTheFollowingLevelWhenTheLoadedAdFailsToShow() {
        // This switch makes the loaded interstitial fail to show; Next must still close the dialog
        // and open level 3.
        InterstitialAd.failToShow = true;
        ParentActivity parent = openLevel(2);
        wait(1000);
        tap(levelView(parent), FIVE_SPOTS);
        Dialog dialog = congrats(1);
        dialog.findViewById(R.id.next_btn).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(parent.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Fragment3);
    }

    /** As after rotation, or after the process was killed and fragNumber went back to 0. */
    @Test
    public void aRestoredLevelHostKeepsItsLevelAndTheLeftViewReleasesItsPlayers() {
        StartActivity start = open(StartActivity.class, null);
        levelItem(start, 4).performClick();
        ActivityController<ParentActivity> host = Robolectric.buildActivity(ParentActivity.class, shadowOf(start).getNextStartedActivity()).setup();
        idle();
        MediaPlayer good = player(R.raw.good_one);
        MediaPlayer voice = player(R.raw.congrat_voice);
        // Zeroing the static copies a process restart; the host must still show Fragment4 after
        // being recreated, so fragNumber alone does not decide the restored level.
        ParentActivity.fragNumber = 0;
        host.recreate();
        idle();
        assertTrue(host.get().getSupportFragmentManager().findFragmentById(R.id.container) instanceof Fragment4);
        // Both players of the level view that was left must have been released, which leaves them
        // in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(good).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(voice).getState());
    }

    @Test
    public void aSplashRecreatedWhileWaitingMovesOnOnce() {
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // The splash is recreated 3000 ms into its wait. After 6000 ms more, one StartActivity
        // start is recorded and a second poll gives null, so the two instances do not both move
        // on.
        wait(3000);
        splash.recreate();
        wait(6000);
        idle();
        assertEquals(StartActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void hintCountsUntilARewardedAdHasArrivedAndRestartsAfterOne() {
        ParentActivity parent = openLevel(1);
        View hint = parent.findViewById(R.id.show_idea);
        hint.performClick();
        hint.performClick();
        hint.performClick();
        // Until a rewarded ad has loaded, every tap opens the hint directly, even beyond two.
        assertEquals(3, hintsOpened(parent));
        wait(1000);
        // Once the ad has loaded, the tap goes to the id_continue dialog. Cancelling that dialog
        // keeps the count, so the next tap asks again.
        hint.performClick();
        assertEquals(0, hintsOpened(parent));
        shown(R.id.id_continue).get(0).cancel();
        idle();
        hint.performClick();
        shown(R.id.id_continue).get(1).findViewById(R.id.id_continue).performClick();
        idle();
        // After Continue the hint opens once and the count starts over: two taps open directly and
        // the third asks again, making three dialogs in all.
        assertEquals(1, hintsOpened(parent));
        wait(1000);
        hint.performClick();
        hint.performClick();
        assertEquals(2, hintsOpened(parent));
        hint.performClick();
        assertEquals(0, hintsOpened(parent));
        assertEquals(3, shown(R.id.id_continue).size());
    }

    /**
     * Drains and counts every started intent still queued, so each call sees only the intents
     * started since the previous call.
     */
    private static int hintsOpened(ParentActivity parent) {
        int count = 0;
        while (shadowOf(parent).getNextStartedActivity() != null) {
            count++;
        }
        return count;
    }

    @Test
    public void appOpenAdCompletesAtOnceWithoutAnAdAndAfterDismissalWithOne() {
        SplashScreenActivity splash = open(SplashScreenActivity.class, null);
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        boolean[] done = {false};
        // Right after the splash opens no ad has loaded yet, so the listener runs before
        // showAdIfAvailable returns.
        app.showAdIfAvailable(splash, () -> done[0] = true);
        assertTrue(done[0]);
        // After 1000 ms an ad has loaded and is shown, so the listener waits until the looper
        // idles and the ad's full-screen content ends.
        wait(1000);
        done[0] = false;
        app.showAdIfAvailable(splash, () -> done[0] = true);
        assertFalse(done[0]);
        idle();
        assertTrue(done[0]);
    }
}
