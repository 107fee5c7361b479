/*
 * Main screen of a pedometer: it hosts a drawer menu with a step-goal spinner, a tabbed pager,
 * banner and interstitial ads, and a power toggle that turns step counting on or off. Counting
 * takes one of two paths. With a hardware step counter, the activity listens to the sensor and
 * starts the StepCounter service. Without one, it starts and binds StepService, whose callbacks
 * reach the UI thread through mHandler. Both paths end in updateData, which derives distance,
 * calories and goal percentage, broadcasts them and, on the sensor path, saves the day's values
 * through saveRecord. The "status" preference records whether counting is on and is read on each
 * resume and whenever the options menu is rebuilt.
 */
package com.norbefen.offlinekeyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.caltatia.pedometer.stepcounter.stayfit.caloriecounter.R;
import com.norbefen.adapter.MyPagerAdapter;
import com.norbefen.helper.AppExceptionHandling;
import com.norbefen.helper.DBManager;
import com.norbefen.helper.GoogleAds;
import com.norbefen.listener.DialogClickListener;
import com.norbefen.listener.InterstitialAdListener;
import com.norbefen.listener.OptionDialogClickListener;
import com.norbefen.model.PedometerModel;
import com.norbefen.offlinekeyboard.voicetextchat.writespeaknotes.textconverter.Global;
import com.norbefen.sharedPreference.SharedPref;
import com.norbefen.stepcounter.data.Preferences;
import com.norbefen.stepcounter.pedometer.StepService;
import com.norbefen.stepcounter.services.StepCounter;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class MainActivity extends BaseActivity implements SensorEventListener,
        NavigationView.OnNavigationItemSelectedListener,DialogClickListener, InterstitialAdListener {
    /**
     * Goals offered by the drawer spinner; the chosen position is stored as "goal_limit" and the
     * value at that position as "total_goal".
     */
    Integer[] spinnerEntries = {500,1000,2000,3000,4000,5000,6000,7000};
    int stepCount = 0;

    boolean mSaveNow = false;
    private boolean mOpenActivity = false;
    /**
     * True between onPause and the next onResume; while set, AdFailed does not request another
     * interstitial.
     */
    private boolean mIsBreakAd = false;
    /**
     * Holds the most recent instance, assigned in initData, for code outside this activity that
     * needs it.
     */
    public static Activity mainAct;
    /**
     * Result of bindService; the power toggle stops and unbinds StepService only when this is
     * true.
     */
    private boolean isBind = false;
    /**
     * Raw TYPE_STEP_COUNTER value, a running total since the last reboot; updateData turns it into
     * the displayed count through Preferences, and saveRecord hands it to the database as well.
     */
    private int stepsInSensor = 0;


    /**
     * These views are assigned by MainActivity_ViewBinding from activity_main and are null until
     * that binding runs.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawer;
    @BindView(R.id.nav_view)
    NavigationView mNavigationView;
    @BindView(R.id.vPager)
    ViewPager mViewPager;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;

    /**
     * Holds the spinner position stored as "goal_limit" (default 5, which selects 5000), not a
     * distance.
     */
    private int goalDistance;
    private int mStepsCount;
    private float mDistance = 0.0f;
    private float mCaloriesBurned;
    /**
     * Multiplier in CalculateDistance: 0.57 times the weight times 2.2 gives the calories burned
     * per mile.
     */
    private float walkingFactor = 0.57f;
    private float mWeight = 0.0f;
    private float mHeight = 0.0f;
    private float mCaloriesValue;
    /**
     * Intermediate results of CalculateDistance, recomputed from the stored height and weight on
     * every call.
     */
    private float stride;
    private float stepCountMile;
    private float conversionFactor;
    private float CaloriesBurnedPerMile;
    private float distance = 0.0f;
    private boolean mIsDailyAlarm;
    private int stepsAtReset;
    private SensorManager sensorManager;
    public static final String PREFS_NAME = "stepcounter_prefs";


    SharedPreferences prefs;


    DailyFragment dailyFragment;
    WeeklyFragment weeklyFragment;
    MonthlyFragment monthlyFragment;
    /**
     * Builds the BigDecimal from the float's decimal string and rounds half up, so 1.005f becomes
     * 1.01 instead of being rounded from its inexact binary value.
     */
    public static float round(float value, int places) {
        BigDecimal bd = new BigDecimal(Float.toString(value));
        bd = bd.setScale(places, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }

    /**
     * Scans the running-services list and returns true as soon as an entry's class name equals
     * StepService's; false if none does.
     */
    public static boolean isStepServiceRunning(Context mContext) {
        ActivityManager manager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager
                .getRunningServices(Integer.MAX_VALUE)) {
            if (StepService.class.getName().equals(
                    service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Week of the month, 1 to 4, set as a side effect of getCurrentTime and saved as text with
     * each record.
     */
    private int week=0;
    /**
     * Loads the stored reminder choice and goal position, and trims the history table once per
     * creation.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        prefs=this.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);



        // Called only for its side effects: it sets week and, in the first minute after midnight,
        // "save_rec".
        getCurrentTime();
        mainAct=this;
        // The settings dialog opens on the stored reminder choice.
        mIsDailyAlarm = SharedPref.getInstance(mContext).getBooleanPref("is_daily", true);


        goalDistance=SharedPref.getInstance(mContext).getIntPref("goal_limit",5);
        mSettings = PreferenceManager.getDefaultSharedPreferences(this);

        // Removes one row per call, so 31 rows become 30 but 35 become only 34.
        if (DBManager.getInstance(mContext).getAllRecords().size()>30){
            DBManager.getInstance(mContext).deleteFirstRow();
        }

    }

    private SensorManager mSensorManager;
    /**
     * Turns counting on. It saves "status" as true and refreshes the power icon, then picks the
     * sensor path or the StepService path depending on whether the device has a step counter.
     */
    private void PedometerOn(){
        SharedPref.getInstance(mContext).savePref("status", true);
        invalidateOptionsMenu();
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor != null) {
            mSensorManager.registerListener(this,
                    sensor,
                    SensorManager.SENSOR_DELAY_UI);

            SharedPref.getInstance(mContext).savePref("sensor", false);

            // StepCounter is started only when it is not already running, after its run flag in
            // Preferences is cleared.
            if (!isServiceRunning()){
                Toast.makeText(MainActivity.this, "Start Counting Steps", Toast.LENGTH_LONG).show();
                Preferences.setServiceRun(mContext, false);
                Intent intentMain = new Intent(mContext, StepCounter.class);
                mContext.startService(intentMain);

                mHandler.removeCallbacksAndMessages("");
            }
        } else {
            // No hardware step counter: fall back to the bound StepService
            Toast.makeText(MainActivity.this, "Start Counting Steps", Toast.LENGTH_LONG).show();

            // Stopping and unbinding first means the new start and bind produce a fresh
            // connection, whose onServiceConnected registers mCallback. If this activity holds no
            // binding, unbindService throws, and unbindStepService catches that.
            if (isStepServiceRunning(mContext)) {
                StopService();
            }
            ServiceOn();
        }
    }

    /**
     * Starting before binding keeps StepService alive after the activity unbinds; a service that
     * is only bound would end with its last connection.
     */
    private void ServiceOn() {
        Intent intent = new Intent(mContext, StepService.class);
        startService(intent);
        bindStepService();
    }

    /**
     * Both calls are needed, because a service that is both started and bound is destroyed only
     * once it is stopped and has no bound clients left.
     */
    private void StopService() {
        Intent intent = new Intent(mContext, StepService.class);
        stopService(intent);
        unbindStepService();
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(com.hbb20.R.string.app_name);
        }

        // addDrawerListener lets the toggle follow drawer slides, and syncState sets the indicator
        // to the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, mDrawer, mToolBar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawer.addDrawerListener(toggle);
        toggle.syncState();

        mNavigationView.setNavigationItemSelectedListener(this);


        // This activity is the interstitial listener, so adClosed and AdFailed decide when the
        // next ad is requested.
        mGoogleAds = new GoogleAds(mContext, mAdView);
        mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
        mGoogleAds.setInterstitialAdListener(this);

        // Logs a VIEW_ITEM analytics event each time the views are set up.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Main Screen");
        ((Global)getApplication()).mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);


        dailyFragment = new DailyFragment();
        weeklyFragment = new WeeklyFragment();
        monthlyFragment= new MonthlyFragment();

        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Selecting the first tab recomputes and rebroadcasts the current figures through
                // updateData.
                if (i==0)
                {
                    updateData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The spinner is the action view of a drawer menu item, not a view in the layout.
        Spinner spinner = (Spinner) mNavigationView.getMenu().findItem(R.id.nav_spinner).getActionView();
        ArrayAdapter<Integer> goalAdapter = new ArrayAdapter<Integer>(this, android.R.layout.simple_spinner_dropdown_item, spinnerEntries);
        spinner.setAdapter(goalAdapter);

        // Restores the stored position; the default 5 selects 5000, matching the 5000 default of
        // "total_goal".
        spinner.setSelection(SharedPref.getInstance(mContext).getIntPref("goal_limit",5));

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position and value are stored together: "goal_limit" restores the spinner, and
                // "total_goal" is the divisor in CalculatePercentage. For example, position 2
                // stores 2 and 2000.
                SharedPref.getInstance(mContext).savePref("goal_limit", position);
                SharedPref.getInstance(mContext).savePref("total_goal", spinnerEntries[position].intValue());

                updateData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }



    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_share) {
            shareApp();
        } else if (id == R.id.nav_rate) {
            rateUs();
        } else if (id == R.id.nav_personal_info) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("fromMain",true);
            // The personal-info screen is told it came from here through "fromMain", and this
            // activity finishes.
            startActivity(GenderActivity.class,bundle);
            finish();
        } else if (id == R.id.nav_more) {
            moreApps();
        } else if (id == R.id.nav_about) {
            startActivity(AboutActivity.class);
        } else if (id == R.id.nav_settings) {
            showOptionDialog();
        } else if (id == R.id.nav_privacy) {
            startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(Constants.privacyPolicyLink)));
        }else if (id == R.id.nav_more_settings) {
            startActivity(SettingsActivity.class);
        }

        // The drawer is closed after any item, including those that start another screen.
        mDrawer.closeDrawer(Gravity.START);

        return true;
    }


    /**
     * The dialog edits mIsDailyAlarm as the user picks an option. okClick saves the choice and
     * reschedules only when it differs from the stored value. cancelClick reloads the stored value
     * so the next dialog opens on it.
     */
    public void showOptionDialog(){
        new AppExceptionHandling(MainActivity.this, new OptionDialogClickListener() {
            @Override
            public void optionSelect(int option) {
                // Option 0 means the daily reminder is on; any other option means off.
                if (option == 0) {
                    mIsDailyAlarm = true;
                } else {
                    mIsDailyAlarm = false;
                }
            }

            @Override
            public void okClick() {
                String set = "Off";

                if (SharedPref.getInstance(mContext).getBooleanPref("is_daily", true) != mIsDailyAlarm) {
                    SharedPref.getInstance(mContext).savePref("is_daily", mIsDailyAlarm);
                    if (mIsDailyAlarm){
                        set = "On";
                        Constants.cancelAlarm(mContext);
                        Constants.setAlarmEveryDay(mContext);

                    }else {
                        Constants.cancelAlarm(mContext);
                    }

                    // The analytics event is logged only when the setting actually changed, with
                    // "On" or "Off" as its content type.
                    Bundle params2 = new Bundle();
                    params2.putString(FirebaseAnalytics.Param.CONTENT_TYPE, set);
                    ((Global)getApplication()).mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params2);
                }
            }

            @Override
            public void cancelClick() {
                mIsDailyAlarm = SharedPref.getInstance(mContext).getBooleanPref("is_daily", true);
            }
        }).showAlarmOptionDialog(mIsDailyAlarm);
    }
    /**
     * Goes through a chooser so the user picks the target app each time.
     */
    public void shareApp() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, Constants.shareSubject);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, Constants.shareMessage);

        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    public void moreApps() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.moreAppsLink)));

    }
    /**
     * The market: scheme needs a store app; without one, startActivity throws
     * ActivityNotFoundException, which is caught here and shown as a toast.
     */
    private void rateUs() {
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (isStepServiceRunning(mContext)) {
            // Arguments are evaluated left to right, so getCurrentTime updates week before
            // String.valueOf(week) reads it; the saved values are the last ones the handler
            // produced.
            saveRecord(mContext, getCurrentTime(), mStepsCount, mCaloriesBurned, mDistance, String.valueOf(week));
        }
        // Called on every resume while counting is on ("status", on until the user turns it off).
        // This registers the sensor listener again and may start the service again.
        if (SharedPref.getInstance(mContext).getBooleanPref("status", true)) {
            PedometerOn();
        }
        if(!Constants.isNetworkConnected(mContext)) {
            Constants.showToast(mContext, getString(R.string.internet_required));
        }
        // Cleared so that failed interstitial loads are retried again while the screen is visible.
        mIsBreakAd = false;
        // A new request is made only when no interstitial is loaded, so repeated resumes do not
        // stack requests.
        if (!mGoogleAds.isInterstitialAdLoaded()) {
            mGoogleAds.callInterstitialAds(false);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops AdFailed from retrying while the activity is in the background.
        mIsBreakAd = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Back first closes an open drawer. Otherwise it leaves directly only after the user has
     * chosen to rate; until then it shows the feedback dialog, whose cancel finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if(mDrawer.isDrawerOpen(mNavigationView)) {
            mDrawer.closeDrawer(mNavigationView);
        }else {
            if (SharedPref.getInstance(mContext).getBooleanPref("is_rateus_shown", false)){
                super.onBackPressed();
            }else {
                AppExceptionHandling exceptionHandling = new AppExceptionHandling(mContext, this);
                exceptionHandling.showAlertDialog("Rating & Feedback", "We would like to know your experience, please give us your feedback.");
            }
        }
    }


    /**
     * Marks the prompt as answered before opening the store, so later back presses leave directly.
     */
    @Override
    public void rateUsClick() {
        SharedPref.getInstance(mContext).savePref("is_rateus_shown", true);
        rateUs();
    }

    @Override
    public void okClick() {}

    /**
     * Cancel on the feedback dialog closes the screen; this is how back exits before the user has
     * rated.
     */
    @Override
    public void cancelClick() {
        finish();
    }

    @Override
    public void adLoaded() {

    }

    /**
     * Requests the next interstitial as soon as one closes, so one can be loading for the next
     * show.
     */
    @Override
    public void adClosed() {
        if (mOpenActivity) {
            mOpenActivity = false;
        }
        mGoogleAds.callInterstitialAds(false);
    }

    /**
     * A failure while paused is not retried here; onResume requests again when no ad is loaded.
     */
    @Override
    public void AdFailed() {
        if (!mIsBreakAd){
            mGoogleAds.callInterstitialAds(false);
        }
        if (mOpenActivity) {
            mOpenActivity = false;
        }
    }

    /**
     * Only logs the outcome for request code 1; other codes are ignored here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i("permission", "Permission has been granted by user");

                } else {
                    Log.i("permission", "Permission has been denied by user");
                }
                return;
            }
        }
    }

    private SharedPreferences mSettings;
    /**
     * Local message codes for mHandler; they share the what space with Constants.SPEED_MSG and
     * Constants.CALORIES_MSG, which the callback also sends.
     */
    private static final int STEPS_MSG = 1;
    private static final int PACE_MSG = 2;
    private static final int DISTANCE_MSG = 3;

    /**
     * The no-argument Handler binds to the looper of the thread building the activity, the main
     * thread, so service callbacks touch fields and views only inside handleMessage.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case STEPS_MSG:
                    // arg1 carries the total count reported by stepsChanged.
                    mStepsCount = msg.arg1;
                    Preferences.setStepCount(mContext, mStepsCount);

                    updateData();
                    // Saved once updateData has brought distance and calories up to this count.
                    saveRecord(mContext, getCurrentTime(), mStepsCount, mCaloriesBurned, mDistance, String.valueOf(week));

                    stepCount++;

                    break;
                case DISTANCE_MSG:
                    // Undoes the ×1000 scaling from distanceChanged: arg1 2345 gives 2.345.
                    // updateData overwrites this value whenever a later step message brings a
                    // positive count.
                    mDistance = msg.arg1 / 1000.f;
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };

    /**
     * Called by StepService. The values are packed into Message ints, so floats are scaled by 1000
     * to keep three decimals. PACE_MSG, SPEED_MSG and CALORIES_MSG reach the handler's default
     * branch.
     */
    private StepService.ICallback mCallback = new StepService.ICallback() {
        public void stepsChanged(int value) {
            mHandler.sendMessage(mHandler.obtainMessage(STEPS_MSG, value, 0));
        }

        public void paceChanged(int value) {
            mHandler.sendMessage(mHandler.obtainMessage(PACE_MSG, value, 0));
        }

        public void distanceChanged(float value) {
            // The cast truncates toward zero, so 1.2349 is sent as 1234 and read back as 1.234.
            mHandler.sendMessage(mHandler.obtainMessage(DISTANCE_MSG, (int) (value * 1000), 0));
        }
        @Override
        public void speedChanged(float value) {
            mHandler.sendMessage(mHandler.obtainMessage(Constants.SPEED_MSG, (int) (value * 1000), 0));
        }

        @Override
        public void caloriesChanged(float value) {
            // Calories are sent unscaled, so the fraction is dropped: 12.9 becomes 12.
            mHandler.sendMessage(mHandler.obtainMessage(Constants.CALORIES_MSG, (int) value, 0));
        }

        @Override
        public void onSecondsChange(int seconds) {

        }
    };
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected; null while StepService is
     * not connected.
     */
    private StepService mService;


    /**
     * Returns today's date as "dd MMM yyyy", the date_time value saveRecord stores. With the rule
     * below, a 31-day month's last ten days all share week 4.
     */
    private String getCurrentTime() {
        Calendar c = Calendar.getInstance();
        // Week of the month: days 1-7, 8-14, 15-21, rest
        int dayOfMonth=c.get(Calendar.DAY_OF_MONTH);
        if(dayOfMonth<=7)
        {
            week=1;
        }
        else if(dayOfMonth<=14)
        {
            week=2;
        }
        else if(dayOfMonth<=21)
        {
            week=3;
        }
        else{
            week=4;
        }
        // Locale.US keeps month abbreviations in English whatever the device language, so stored
        // dates do not change form with the locale.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy", Locale.US);

        int h= c.get(Calendar.HOUR_OF_DAY);
        int m=c.get(Calendar.MINUTE);
        // Matches only during the first minute after midnight, so "save_rec" is set only if a call
        // happens then.
        if (h==0&&m==0){
            SharedPref.getInstance(mContext).savePref("save_rec",true);
        }
        return df.format(c.getTime());
    }

    /**
     * On connect, registers mCallback so StepService updates flow into mHandler, then asks the
     * service to reload its settings.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            mService = ((StepService.StepBinder) service).getService();

            mService.registerCallback(mCallback);
            mService.reloadSettings();

        }

        public void onServiceDisconnected(ComponentName className) {
            mService = null;
        }
    };

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[0] is the total since the last reboot as a float; the cast keeps whole steps.
        // getCurrentTime then refreshes week before updateData may save a record.
        stepsInSensor = (int) event.values[0];

        getCurrentTime();
        updateData();


    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Runs again after each invalidateOptionsMenu, so the first item's icon follows "status":
     * power-off while counting is on, power while it is off.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_power, menu);

        if (SharedPref.getInstance(mContext).getBooleanPref("status", false)) {
            menu.getItem(0).setIcon(R.drawable.ic_power_off);
        } else {
            menu.getItem(0).setIcon(R.drawable.ic_power);
        }
        return true;
    }
    /**
     * Packs one day's values into ContentValues and hands them to DBManager.updateOrInsert on
     * tbl_history, together with the date and the raw sensor total; returns what that call
     * returns.
     */
    public long saveRecord(Context mContext, String date,
                          int stepCount, float calCount, float distance,String week) {
        ContentValues newValues = new ContentValues();
        newValues.put("date_time", date);
        newValues.put("step_count", stepCount);
        newValues.put("kcal", calCount);
        newValues.put("distance", distance);
        newValues.put("week",week);

        return DBManager.getInstance(mContext).updateOrInsert(mContext, "tbl_history", null,
                newValues, date,stepsInSensor);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_power) {

            // Turning off stops StepCounter if it runs, unregisters the sensor listener, and stops
            // StepService only if this activity bound it, then saves "status" as false. Turning on
            // goes through PedometerOn.
            if (SharedPref.getInstance(mContext).getBooleanPref("status", false)) {
                if (isServiceRunning()){
                    Toast.makeText(MainActivity.this, "Stop Counting Steps", Toast.LENGTH_LONG).show();

                    Intent intent = new Intent(mContext, StepCounter.class);
                    stopService(intent);
                }

                if (mSensorManager != null) {
                    mSensorManager.unregisterListener(this);
                }

                if (isBind) {
                    StopService();
                }

                SharedPref.getInstance(mContext).savePref("status", false);
            } else {
                SharedPref.getInstance(mContext).savePref("status", true);
                PedometerOn();
            }
            // Rebuilds the menu so onCreateOptionsMenu swaps the icon.
            invalidateOptionsMenu();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Same scan as isStepServiceRunning, but for StepCounter, matched by its full class name given
     * as a string.
     */
    private boolean isServiceRunning() {
        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE))
            if ("com.norbefen.stepcounter.services.StepCounter".equals(service.service.getClassName())) {
                return true;
            }
        return false;
    }

    /**
     * For example, 3250 steps with a 5000 goal gives 65.0; results above 100 are not capped. The
     * spinner only stores goals from 500 to 7000, so the divisor set from this screen is never
     * zero.
     */
    private float CalculatePercentage(int stepCount) {
        // 5000 steps, as on the Daily tab, until a goal is chosen.
        int totalGoal=SharedPref.getInstance(this).getIntPref("total_goal", 5000);
        return (stepCount/(float)totalGoal) * 100;
    }
    /**
     * Returns distance and calories joined by "-", which updateData splits again; it also sets
     * mCaloriesBurned and the fields it uses on the way.
     */
    public String CalculateDistance(int pedometerCount) {
        mWeight = SharedPref.getInstance(this).getFloatPref("user_weight",67.0f);
        mHeight = SharedPref.getInstance(this).getFloatPref("user_height",178.0f);

        // 2.2 turns the weight into pounds if it is in kilograms; the default 67 gives 0.57 ×
        // 147.4 = 84.0 calories per mile.
        CaloriesBurnedPerMile = (walkingFactor) * (mWeight * 2.2f);
        stride = mHeight * 0.415f;
        // 160934.4 is the number of centimetres in a mile, so the stride is in centimetres: height
        // 178 gives 73.87 cm and about 2178.6 steps per mile.
        stepCountMile = 160934.4f / stride;
        conversionFactor = CaloriesBurnedPerMile / stepCountMile;
        // With the defaults, 84.0 calories per mile over 2178.6 steps is about 0.0386 kcal per
        // step, so 10000 steps give about 385.6.
        mCaloriesBurned = (pedometerCount * conversionFactor);

        // Dividing centimetres by 100000 gives kilometres: 10000 steps × 73.87 cm is 7.387 km,
        // rounded to 7.39.
        distance = ((pedometerCount * stride) / 100000);
        distance = round(distance, 2);

        return distance + "-" + mCaloriesBurned;
    }

    /**
     * Computes and sends the figures in one place. It picks the source of the count, derives
     * distance, calories and goal percentage, and sends them as extras of a
     * "com.mStepCount.pedometer.steps" broadcast.
     */
    private void updateData() {

        final Intent intent = new Intent("com.mStepCount.pedometer.steps");

        // With the sensor path active, the displayed count comes from Preferences using the raw
        // sensor total, and the day's row is saved once distance and calories follow it.
        boolean sensorPath = isServiceRunning();
        if (sensorPath){
            mStepsCount = Preferences.getStepCount(this,stepsInSensor);
        }

        // With no positive count, the broadcast carries the stored PedometerModel figures from
        // Constants instead of zeros from the calculation.
        if (mStepsCount > 0) {
            String calculatedDistance = CalculateDistance(mStepsCount);
            // Splits on "-" but not on a negative exponent's, as in calories of "9.5E-4".
            String[] values = calculatedDistance.split("(?<!E)-");
            mDistance = Float.parseFloat(values[0]);
            mCaloriesBurned = Float.parseFloat(values[1]);

            float acheivedGoal = CalculatePercentage(mStepsCount);

            intent.putExtra("mStepCount", mStepsCount);
            intent.putExtra("sensorSteps", stepsInSensor);
            intent.putExtra("distance", mDistance);
            intent.putExtra("calorie", mCaloriesBurned);
            intent.putExtra("acheivedGoal", acheivedGoal);

            // Keeps the last positive count under "steps_total".
            SharedPref.getInstance(mContext).savePref("steps_total",mStepsCount);

        } else {
            PedometerModel model = Constants.getPedometerData(mContext);
            int pedometerCount=model.getStepCount();
            float distance=model.getDistance();
            float calorie=model.getCalories();


            intent.putExtra("mStepCount", pedometerCount);
            intent.putExtra("distance", distance);
            intent.putExtra("sensorSteps", stepsInSensor);
            intent.putExtra("calorie", calorie);
            intent.putExtra("acheivedGoal", model.getGoalAcheived());

        }
        if (sensorPath){
            saveRecord(mContext,getCurrentTime(),mStepsCount, mCaloriesBurned, mDistance, String.valueOf(week));
        }

        sendBroadcast(intent);
        // Stored once worked out, after the broadcast that carries the sensor total, so StepCounter
        // reports the same count.
        Preferences.setStepCount(this, mStepsCount);
    }



    /**
     * BIND_AUTO_CREATE creates the service if needed, and BIND_DEBUG_UNBIND adds debug tracking of
     * unbind calls. Adding the flags with + equals OR-ing them, because they are distinct bits.
     */
    private void bindStepService() {
        Intent intent = new Intent(mContext,
                StepService.class);
        isBind = mContext.bindService(intent, mConnection,
                Context.BIND_AUTO_CREATE + Context.BIND_DEBUG_UNBIND);
    }

    /**
     * unbindService throws IllegalArgumentException when this connection is not bound; the catch
     * prints the trace and carries on.
     */
    private void unbindStepService() {
        try {
            mContext.unbindService(mConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




}
