/*
 * Exercises MainActivity's chrome: the toolbar title and drawer toggle, the three tabs and banner,
 * each drawer link, and the rating dialog that back brings up. Drawer items are chosen by calling
 * onNavigationItemSelected directly through select, and each resulting launch is read back as an
 * Intent. settle advances the main looper so the drawer's slide finishes before its open state is
 * checked.
 */
package com.norbefen.offlinekeyboard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import com.caltatia.pedometer.stepcounter.stayfit.caloriecounter.R;
import com.google.android.gms.ads.AdView;
import com.norbefen.AppTestCase;
import com.norbefen.sharedPreference.SharedPref;

import org.junit.Test;

import java.time.Duration;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTestCase {

    /**
     * Idles after the selection so any work the handler posts has run before the started intent is
     * read.
     */
    private Intent select(MainActivity main, int id) {
        main.onNavigationItemSelected(main.mNavigationView.getMenu().findItem(id));
        idle();
        return nextStarted();
    }

    /**
     * Skips one second of looper time and calls computeScroll so DrawerLayout's slide reaches its
     * end state before the drawer is queried.
     */
    private static void settle(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.mDrawer.computeScroll();
        idle();
    }

    private void assertMarketPage(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The market link is built from the running package name, so it follows the application id
        // rather than a fixed string.
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), intent.getData());
    }

    @Test // Title, drawer from the toolbar, three tabs, banner, and the no-network toast
    public void mainScreenShowsTitleDrawerTabsBannerAndNoNetworkToast() {
        // With no active network, starting the screen should raise the internet_required toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity main = startMain();

        assertEquals(app.getString(R.string.app_name), main.getSupportActionBar().getTitle().toString());
        assertEquals(3, main.mTabLayout.getTabCount());
        assertEquals("Daily", main.mTabLayout.getTabAt(0).getText().toString());
        assertEquals("Weekly", main.mTabLayout.getTabAt(1).getText().toString());
        assertEquals("Monthly", main.mTabLayout.getTabAt(2).getText().toString());
        assertTrue(main.findViewById(R.id.adView) instanceof AdView);
        assertTrue(ShadowToast.showedToast(app.getString(R.string.internet_required)));

        View toggle = null;
        // The drawer toggle is the toolbar's ImageButton child; if there were several, the last
        // one found is kept.
        for (int i = 0; i < main.mToolBar.getChildCount(); i++) {
            if (main.mToolBar.getChildAt(i) instanceof ImageButton) toggle = main.mToolBar.getChildAt(i);
        }
        assertNotNull("no drawer toggle", toggle);
        toggle.performClick();
        settle(main);
        assertTrue(main.mDrawer.isDrawerOpen(main.mNavigationView));
        // With the drawer open, back only closes it: the drawer is no longer visible and no rating
        // dialog has appeared.
        main.onBackPressed();
        settle(main);
        assertFalse(main.mDrawer.isDrawerVisible(main.mNavigationView));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test // The drawer links open share, rate, more apps, privacy, about and personal info
    public void drawerLinksOpenTheirScreens() {
        MainActivity main = startMain();

        Intent chooser = select(main, R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Constants.shareSubject, share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(Constants.shareMessage, share.getStringExtra(Intent.EXTRA_TEXT));

        assertMarketPage(select(main, R.id.nav_rate));
        Intent more = select(main, R.id.nav_more);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(Uri.parse(Constants.moreAppsLink), more.getData());
        Intent privacy = select(main, R.id.nav_privacy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(Uri.parse(Constants.privacyPolicyLink), privacy.getData());
        assertEquals(AboutActivity.class.getName(), select(main, R.id.nav_about).getComponent().getClassName());
        // None of these links closes the main screen; only personal info below does, after opening
        // GenderActivity with fromMain true.
        assertFalse(main.isFinishing());

        Intent gender = select(main, R.id.nav_personal_info);
        assertEquals(GenderActivity.class.getName(), gender.getComponent().getClassName());
        assertTrue(gender.getBooleanExtra("fromMain", false));
        assertTrue(main.isFinishing());
    }

    @Test // Rate with no market app shows a toast instead of crashing
    public void rateWithoutMarketAppToasts() {
        MainActivity main = startMain();
        // checkActivities makes Robolectric throw ActivityNotFoundException when no activity
        // resolves an intent, as happens on a device without a market app.
        shadowOf(app).checkActivities(true);
        assertNull(select(main, R.id.nav_rate));
        // The expected text starts with a space and must match exactly.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test // Back shows the rating dialog; Rate Us stores the flag and opens the market; then back closes
    public void backShowsRatingDialogUntilRated() {
        MainActivity main = startMain();
        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog holds the screen open; back alone does not finish it.
        assertFalse(main.isFinishing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(SharedPref.getInstance(app).getBooleanPref("is_rateus_shown", false));
        assertMarketPage(nextStarted());

        // Once the flag is stored, back brings up no new dialog, since the latest is still the
        // first one, and it closes the screen.
        main.onBackPressed();
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(main.isFinishing());
    }

    @Test // Exit on the rating dialog closes the main screen without storing the flag
    public void exitOnRatingDialogCloses() {
        MainActivity main = startMain();
        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
        assertFalse(SharedPref.getInstance(app).getBooleanPref("is_rateus_shown", false));
    }
}
