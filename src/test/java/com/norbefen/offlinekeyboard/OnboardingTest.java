/*
 * Covers the two onboarding screens. GenderActivity reveals Next only once a choice is made, and
 * where its back goes depends on the fromMain extra. HeightWeightActivity validates two number
 * fields before storing them and opening the main screen. Each screen is built through Robolectric
 * and driven by clicking its exposed views, and assertOpened checks which activity it launched.
 */
package com.norbefen.offlinekeyboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.norbefen.AppTestCase;
import com.norbefen.sharedPreference.SharedPref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class OnboardingTest extends AppTestCase {

    /**
     * Passes fromMain in the launch intent; that flag decides whether back opens the main screen.
     */
    private GenderActivity startGender(boolean fromMain) {
        Bundle extras = new Bundle();
        extras.putBoolean("fromMain", fromMain);
        return Robolectric.buildActivity(GenderActivity.class,
                new Intent(app, GenderActivity.class).putExtras(extras)).setup().get();
    }

    private HeightWeightActivity startHeightWeight() {
        return Robolectric.buildActivity(HeightWeightActivity.class).setup().get();
    }

    private void assertOpened(Class<?> screen) {
        Intent next = nextStarted();
        assertNotNull("nothing opened", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    @Test // A choice shows its tick and Next; Next stores gender and opens height and weight
    public void genderChoiceShowsTickAndNextStoresItAndOpensHeightWeight() {
        GenderActivity gender = startGender(false);
        // Next stays hidden until a gender is picked.
        assertEquals(View.GONE, gender.btnNext.getVisibility());

        gender.llFemale.performClick();
        assertEquals(View.VISIBLE, gender.ivFemaleTick.getVisibility());
        assertEquals(View.VISIBLE, gender.btnNext.getVisibility());
        // Picking the other gender moves the tick, so only one is shown at a time, and the last
        // pick is the one Next stores.
        gender.llMale.performClick();
        assertEquals(View.VISIBLE, gender.ivMaleTick.getVisibility());
        assertEquals(View.GONE, gender.ivFemaleTick.getVisibility());

        gender.btnNext.performClick();
        assertEquals("male", SharedPref.getInstance(app).getStringPref("gender", ""));
        assertOpened(HeightWeightActivity.class);
        assertTrue(gender.isFinishing());
    }

    @Test // Back opens the main screen only when one exists, else just closes
    public void genderBackOpensMainOnlyWhenItExists() {
        GenderActivity alone = startGender(false);
        // Launched without fromMain, back just finishes and starts nothing.
        alone.onBackPressed();
        assertTrue(alone.isFinishing());
        assertNull(nextStarted());

        // A main screen is started first so the fromMain case has one to return to.
        startMain();
        GenderActivity fromMain = startGender(true);
        fromMain.onBackPressed();
        assertOpened(MainActivity.class);
        assertTrue(fromMain.isFinishing());
    }

    @Test // Numbers are stored as user_weight and user_height and open the main screen
    public void heightAndWeightAreStoredAndOpenMain() {
        HeightWeightActivity screen = startHeightWeight();
        // Whole numbers are typed as text and come back from the preferences as the floats 70 and
        // 175.
        screen.etWeight.setText("70");
        screen.etHeight.setText("175");
        screen.btnFinish.performClick();

        assertEquals(70f, SharedPref.getInstance(app).getFloatPref("user_weight", 0f), 0f);
        assertEquals(175f, SharedPref.getInstance(app).getFloatPref("user_height", 0f), 0f);
        assertOpened(MainActivity.class);
        assertTrue(screen.isFinishing());
    }

    @Test // An empty field or a lone point only toasts; with a zero the screen stays, storing nothing
    public void emptyFieldOrLonePointToastsAndZeroStaysUnstored() {
        HeightWeightActivity screen = startHeightWeight();
        screen.etWeight.setText("70");
        screen.btnFinish.performClick();
        assertEquals("please enter input", ShadowToast.getTextOfLatestToast());
        // The -1 default proves nothing was stored for weight even though its field was filled.
        assertEquals(-1f, SharedPref.getInstance(app).getFloatPref("user_weight", -1f), 0f);

        // Clearing the recorded toasts keeps the next check from passing on the earlier one.
        ShadowToast.reset();
        screen.etHeight.setText(".");
        screen.btnFinish.performClick();
        assertEquals("please enter input", ShadowToast.getTextOfLatestToast());

        // Weight is still 70 from above, so the zero height alone blocks: nothing is stored,
        // nothing is opened and the screen stays.
        screen.etHeight.setText("0");
        screen.btnFinish.performClick();
        assertEquals(-1f, SharedPref.getInstance(app).getFloatPref("user_weight", -1f), 0f);
        assertEquals(-1f, SharedPref.getInstance(app).getFloatPref("user_height", -1f), 0f);
        assertNull(nextStarted());
        assertFalse(screen.isFinishing());
    }

    @Test // Back returns to a gender screen that starts
    public void heightWeightBackReturnsToGenderScreen() {
        HeightWeightActivity screen = startHeightWeight();
        screen.onBackPressed();
        assertReturnedToGender(screen);
    }

    @Test // The toolbar arrow returns to a gender screen that starts
    public void heightWeightToolbarArrowReturnsToGenderScreen() {
        HeightWeightActivity screen = startHeightWeight();
        View arrow = null;
        // The up arrow is found as the toolbar's ImageButton child.
        Toolbar toolbar = screen.mToolBar;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) arrow = toolbar.getChildAt(i);
        }
        assertNotNull("the toolbar shows no arrow", arrow);
        arrow.performClick();
        assertReturnedToGender(screen);
    }

    /**
     * Shared by both back routes: GenderActivity is opened, the height screen finishes, and a
     * gender screen built from that exact intent has fromMain false.
     */
    private void assertReturnedToGender(HeightWeightActivity screen) {
        Intent gender = nextStarted();
        assertEquals(GenderActivity.class.getName(), gender.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        GenderActivity started = Robolectric.buildActivity(GenderActivity.class, gender).setup().get();
        assertFalse(started.fromMain);
    }
}
