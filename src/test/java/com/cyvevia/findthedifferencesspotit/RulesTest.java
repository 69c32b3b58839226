package com.cyvevia.findthedifferencesspotit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.View;

import com.cyvevia.findthedifferencesspotit.activities.ParentActivity;
import com.cyvevia.findthedifferencesspotit.activities.SplashScreenActivity;
import com.cyvevia.findthedifferencesspotit.utils.MainApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The rules that the jobs rest on. */
public class RulesTest extends GameTestBase {

    @Test
    public void levelCompletesOnlyOnItsLastDifferenceInAnyOrderAndFoundSpotsCountOnce() {
        View level = levelView(openLevel(1));
        tap(level, R.id.option7bo, R.id.option6bn);
        MediaPlayer good = player(R.raw.good_one);
        wait(1000);
        assertFalse(good.isPlaying());
        tap(level, R.id.option7, R.id.option6m, R.id.option6b);
        assertFalse(good.isPlaying());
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
        for (int n = 1; n <= 20; n++) {
            Object fragment = parent.getSupportFragmentManager().findFragmentById(R.id.container);
            assertEquals("Fragment" + n, fragment.getClass().getSimpleName());
            View level = levelView(parent);
            for (Field id : R.id.class.getFields()) {
                if (id.getName().startsWith("option") && level.findViewById(id.getInt(null)) != null) {
                    tap(level, id.getInt(null));
                }
            }
            Dialog dialog = congrats(n);
            dialog.findViewById(R.id.next_btn).performClick();
            assertFalse(dialog.isShowing());
            idle();
        }
        assertEquals("Fragment1", parent.getSupportFragmentManager().findFragmentById(R.id.container).getClass().getSimpleName());
    }

    @Test
    public void hintCountsUntilARewardedAdHasArrivedAndRestartsAfterOne() {
        ParentActivity parent = openLevel(1);
        View hint = parent.findViewById(R.id.show_idea);
        hint.performClick();
        hint.performClick();
        hint.performClick();
        assertEquals(3, hintsOpened(parent));
        wait(1000);
        hint.performClick();
        assertEquals(0, hintsOpened(parent));
        shown(R.id.id_continue).get(0).cancel();
        idle();
        hint.performClick();
        shown(R.id.id_continue).get(1).findViewById(R.id.id_continue).performClick();
        idle();
        assertEquals(1, hintsOpened(parent));
        wait(1000);
        hint.performClick();
        hint.performClick();
        assertEquals(2, hintsOpened(parent));
        hint.performClick();
        assertEquals(0, hintsOpened(parent));
        assertEquals(3, shown(R.id.id_continue).size());
    }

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
        app.showAdIfAvailable(splash, () -> done[0] = true);
        assertTrue(done[0]);
        wait(1000);
        done[0] = false;
        app.showAdIfAvailable(splash, () -> done[0] = true);
        assertFalse(done[0]);
        idle();
        assertTrue(done[0]);
    }
}
