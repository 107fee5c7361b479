/*
 * Takes the user's weight and height from two text fields, parses them as floats, and on non-zero
 * values stores them in SharedPref as "user_weight" and "user_height" before opening MainActivity.
 * Empty or unparseable input shows a toast and keeps the user here. Back and the toolbar arrow
 * both return to GenderActivity and close this screen. The interstitial ad is set up as on the
 * gender screen, with callInterstitialAds(false) called again after a close or failure.
 */
package com.norbefen.offlinekeyboard;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.caltatia.pedometer.stepcounter.stayfit.caloriecounter.R;
import com.norbefen.helper.GoogleAds;
import com.norbefen.listener.InterstitialAdListener;
import com.norbefen.offlinekeyboard.voicetextchat.writespeaknotes.textconverter.Global;
import com.norbefen.sharedPreference.SharedPref;

public class HeightWeightActivity extends BaseActivity implements View.OnClickListener, InterstitialAdListener {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.etHeightFeet)
    EditText etHeight;
    @BindView(R.id.etHeightInch)
    EditText etHeightInch;
    @BindView(R.id.etWeight)
    EditText etWeight;
    @BindView(R.id.btnFinish)
    Button btnFinish;

    String[] mHeightEnteries = {"Cm", "ft"};
    String[] mWeightEnteries = {"Kg", "lbs"};

    private boolean mOpenActivity = false;
    private boolean mIsBreakAd = false;

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = HeightWeightActivity.this;
    }

    @Override
    public void onBackPressed() {
        // A new, empty Bundle is passed where GenderActivity reads its extras, so its fromMain
        // falls back to false.
        startActivity(GenderActivity.class, new Bundle());
        finish();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (null != mToolBar) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            mToolBar.setTitle(R.string.heightWeight);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same path as onBackPressed, so the arrow and the back key behave alike.
                    startActivity(GenderActivity.class, new Bundle());
                    finish();
                }
            });
        }
        mGoogleAds = new GoogleAds(mContext, mAdView);
        mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
        mGoogleAds.setInterstitialAdListener(this);


        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Height Weight Screen");
        ((Global) getApplication()).mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);

        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(mContext,
                android.R.layout.simple_spinner_item, mHeightEnteries);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(mContext,
                android.R.layout.simple_spinner_item, mWeightEnteries);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        btnFinish.setOnClickListener(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_height_weight;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnFinish:
                // Empty or non-numeric text such as "." gets the same toast.
                if (etWeight.getText().toString().equals("") || etHeight.getText().toString().equals("")) {
                    Constants.showToast(mContext, "please enter input");
                } else {
                    float weight, height;
                    try {
                        // Float.parseFloat trims surrounding whitespace and takes exponents, so "
                        // 70 " gives 70 and "1e2" gives 100.
                        weight = Float.parseFloat(etWeight.getText().toString());
                        height = Float.parseFloat(etHeight.getText().toString());
                    } catch (NumberFormatException e) {
                        Constants.showToast(mContext, "please enter input");
                        // Leaves the switch without saving anything.
                        break;
                    }

                    // With a zero value nothing is stored and the user stays on this screen with no
                    // message.
                    if (weight != 0 && height != 0) {
                        SharedPref.getInstance(mContext).savePref("user_weight", weight);
                        // Height comes only from the etHeightFeet field; etHeightInch is not read
                        // here.
                        SharedPref.getInstance(mContext).savePref("user_height", height);
                        startActivity(MainActivity.class);
                        // Closing this screen keeps it off the back stack behind MainActivity.
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void adClosed() {
        if (mOpenActivity) {
            mOpenActivity = false;
        }
        // Called after every close, so the next interstitial is asked for at once.
        mGoogleAds.callInterstitialAds(false);
    }

    @Override
    public void AdFailed() {
        if (!mIsBreakAd) {
            mGoogleAds.callInterstitialAds(false);
        }
        if (mOpenActivity) {
            mOpenActivity = false;
        }
    }

    @Override
    public void adLoaded() {

    }
}
