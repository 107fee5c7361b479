/*
 * Shows the about screen. The base activity sets the layout and binds the toolbar before initViews
 * runs. initViews then sets a back-arrow toolbar titled with the about string and logs a view-item
 * event through the application's Firebase Analytics instance.
 */
package com.norbefen.offlinekeyboard;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.caltatia.pedometer.stepcounter.stayfit.caloriecounter.R;
import com.norbefen.offlinekeyboard.voicetextchat.writespeaknotes.textconverter.Global;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (mToolbar != null) {
            setBackToolbar(mToolbar, R.string.about_us);
        }

        // The cast only works while the application class is Global; any other application class
        // throws ClassCastException here.
        Global myGlobal = (Global) getApplication();
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "About Screen");
        myGlobal.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
    }

    /**
     * Nothing to load, so this stays empty.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

}
