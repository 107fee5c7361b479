/*
 * Lets the user choose male or female, keeps the choice in a field until Next is pressed, then
 * stores it in SharedPref under "gender" and moves on to HeightWeightActivity. On start it reads
 * any stored gender, shows the matching tick and reveals Next; with nothing stored, Next stays
 * hidden until a choice is made. An interstitial ad is set up alongside, and
 * callInterstitialAds(false) is called again on resume when no ad is loaded, after each close, and
 * after a failure while the screen is in front.
 */
package com.norbefen.offlinekeyboard;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.caltatia.pedometer.stepcounter.stayfit.caloriecounter.R;
import com.norbefen.helper.GoogleAds;
import com.norbefen.listener.InterstitialAdListener;
import com.norbefen.offlinekeyboard.voicetextchat.writespeaknotes.textconverter.Global;
import com.norbefen.sharedPreference.SharedPref;

public class GenderActivity extends BaseActivity implements View.OnClickListener, InterstitialAdListener {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.llMale)
    LinearLayout llMale;
    @BindView(R.id.llFemale)
    LinearLayout llFemale;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.ivMaleTick)
    ImageView ivMaleTick;
    @BindView(R.id.ivFemaleTick)
    ImageView ivFemaleTick;

    Bundle dataBundle;
    /**
     * Empty means no choice yet; otherwise holds "male" or "female", or the value read back from
     * SharedPref.
     */
    String gender = "";


    boolean fromMain = false;

    private boolean mOpenActivity = false;
    /**
     * True from onPause until the next onResume; AdFailed checks it so that no new ad call is made
     * while the screen is in the background.
     */
    private boolean mIsBreakAd = false;
    private boolean mIsEdited = false;

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = GenderActivity.this;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (null != mToolBar) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            mToolBar.setTitle(R.string.select_gender);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }

        // The banner view is handed to GoogleAds along with the context; this activity receives
        // the interstitial callbacks.
        mGoogleAds = new GoogleAds(mContext, mAdView);
        mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
        mGoogleAds.setInterstitialAdListener(this);


        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Gender Screen");
        ((Global) getApplication()).mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
        // Every caller passes extras, so getExtras() is not null here.
        dataBundle = getIntent().getExtras();
        // fromMain is false when the extra is missing from the bundle.
        fromMain = dataBundle.getBoolean("fromMain", false);

        gender = SharedPref.getInstance(mContext).getStringPref("gender", "");

        // With no stored gender, Next is hidden, so it cannot save an empty value.
        if (gender.equalsIgnoreCase("")) {
            btnNext.setVisibility(View.GONE);
        } else {
            btnNext.setVisibility(View.VISIBLE);
            if (gender.equalsIgnoreCase("male")) {
                ivMaleTick.setVisibility(View.VISIBLE);
                ivFemaleTick.setVisibility(View.GONE);
            } else {
                ivMaleTick.setVisibility(View.GONE);
                ivFemaleTick.setVisibility(View.VISIBLE);
            }
        }

        llMale.setOnClickListener(this);
        llFemale.setOnClickListener(this);
        btnNext.setOnClickListener(this);
    }

    protected void makeRequest() {
        // Below API 23 there are no runtime permissions to ask for; request code 1 is the one
        // onRequestPermissionsResult handles.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.RECORD_AUDIO},
                        1);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before the ad check, so failures from here on may call callInterstitialAds
        // again.
        mIsBreakAd = false;
        if (!mGoogleAds.isInterstitialAdLoaded()) {
            mGoogleAds.callInterstitialAds(false);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsBreakAd = true;
    }

    @Override
    public void onBackPressed() {
        // MainActivity.mainAct is non-null only while a MainActivity instance is set; then back
        // opens MainActivity, otherwise this screen just closes.
        if (MainActivity.mainAct != null) {
            startActivity(MainActivity.class);
            finish();
        } else
            finish();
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
    public void adLoaded() {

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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i("permission", "Permission has been granted by user");
                } else {
                    Log.i("permission", "Permission has been denied by user");
                }
                return;
            }
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.gender_act_main;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llMale:
                // Choosing only changes the field and the ticks; SharedPref is not written until
                // Next.
                gender = "male";
                ivFemaleTick.setVisibility(View.GONE);
                ivMaleTick.setVisibility(View.VISIBLE);
                btnNext.setVisibility(View.VISIBLE);
                break;

            case R.id.llFemale:
                gender = "female";
                ivFemaleTick.setVisibility(View.VISIBLE);
                ivMaleTick.setVisibility(View.GONE);
                btnNext.setVisibility(View.VISIBLE);
                break;

            case R.id.btnNext:
                // The value saved is whatever gender holds now: the new pick, or the stored one
                // when the user pressed Next without choosing again.
                SharedPref.getInstance(mContext).savePref("gender", gender);
                startActivity(HeightWeightActivity.class);
                // Finished so this screen does not stay on the back stack behind the next one.
                finish();
                break;
        }
    }
}
