/*
 * Runs in the background and turns the step count stored in the "stepcounter_prefs" preferences
 * into distance, calories burned and goal progress. onStartCommand registers a preference
 * listener; each change reads the count, derives the figures through CalculateDistance, round and
 * CalculatePercentage, broadcasts them as "com.mStepCount.pedometer.steps" and refreshes a
 * notification showing the count. It also records that the service should run, which BootReceiver
 * checks to start it again after a reboot. onDestroy removes the listener that onStartCommand
 * registered.
 */
package com.norbefen.stepcounter.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import com.caltatia.pedometer.stepcounter.stayfit.caloriecounter.R;
import com.norbefen.sharedPreference.SharedPref;
import com.norbefen.stepcounter.data.Preferences;
import com.norbefen.stepcounter.pedometer.DistanceNotifier;
import com.norbefen.stepcounter.pedometer.PedometerSettings;
import com.norbefen.stepcounter.pedometer.Utils;
import com.norbefen.stepcounter.receivers.NotificationReceiver;

import java.math.BigDecimal;

public class StepCounter extends Service {

    /**
     * The count last read by the listener; showNotification displays it, so it must be set before
     * updateNotification runs.
     */
    public int mStepCount = 0;
    private float mDistance = 0, mCaloriesBurned;

    private PedometerSettings mPedometerSettings;
    private Utils mUtils;

    private SharedPreferences mSettings;
    private SharedPreferences mState;
    private SharedPreferences.OnSharedPreferenceChangeListener mListener;


    private DistanceNotifier mDistanceNotifier;
    private Notification.Builder mBuilder;
    private NotificationManager mNotificationManager;

    private float distance = 0;
    private float conversionFactor;
    private float walkingFactor = 0.57f;
    private float stride, stepCountMile;
    private float CaloriesBurnedPerMile;
    private float mWeight = 0.0f;
    private float mHeight = 0.0f;
    public static final String CHANNEL_ID = "stt_channel";
    public static final String CHANNEL_NAME = "Speech To Text Alarm";
    public static final String CHANNEL_DESCRIPTION = "Speech To Text Alarm";


    /**
     * Building from Float.toString rounds the printed decimal rather than the binary value:
     * round(0.7387f, 2) gives 0.74, and 0.745f gives 0.75 under half-up.
     */
    public static float round(float d, int decimal) {
        BigDecimal bd = new BigDecimal(Float.toString(d));
        bd = bd.setScale(decimal, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }


    public String CalculateDistance(int step_value) {

        // Weight 67 and height 178 apply until the user saves their own values.
        mWeight = SharedPref.getInstance(this).getFloatPref("user_weight", 67.0f);
        mHeight = SharedPref.getInstance(this).getFloatPref("user_height", 178.0f);
        CaloriesBurnedPerMile = walkingFactor * (mWeight * 2.2f);
        // 160934.4 is centimetres per mile, so the stride is in centimetres. With height 178 the
        // stride is 73.87 and a mile is about 2178.6 steps.
        stride = mHeight * 0.415f;
        stepCountMile = 160934.4f / stride;
        // With weight 67, calories per mile are 0.57 × 147.4 = 84.018, giving about 0.0386
        // calories per step.
        conversionFactor = CaloriesBurnedPerMile / stepCountMile;
        mCaloriesBurned = step_value * conversionFactor;
        // Dividing centimetres by 100000 gives kilometres: 1000 steps × 73.87 / 100000 = 0.7387.
        distance = step_value * stride / 100000f;

        // Both numbers are joined with a hyphen, e.g. roughly "0.7387-38.57" for 1000 steps. The
        // listener splits this string apart again.
        return distance + "-" + mCaloriesBurned;
    }



    /**
     * Until a goal is chosen, the goal is 5000 steps, as on the Daily tab.
     */
    private float CalculatePercentage(int step_value) {
        int totalGoal = SharedPref.getInstance(this).getIntPref("total_goal",5000);
        // The float cast avoids integer division: 2500 steps of 5000 gives 50.0. A stored goal of
        // 0 yields Infinity rather than an exception.
        return (step_value/(float)totalGoal) * 100;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        mBuilder = new Notification.Builder(this);
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        mSettings = PreferenceManager.getDefaultSharedPreferences(this);


        // Load settings
        mPedometerSettings = new PedometerSettings(mSettings);
        mState = getSharedPreferences("state", MODE_PRIVATE);
        mUtils = Utils.getInstance();
        mUtils.setService(this);
        // Marks the service as wanted, which BootReceiver checks after a reboot.
        Preferences.setServiceRun(this, true);


        SharedPreferences prefs =
                getSharedPreferences("stepcounter_prefs", Context.MODE_PRIVATE);

        // Broadcast steps, distance, calories and goal progress whenever the step preferences change.
        // The field holds the one listener (preferences keep listeners only weakly); a repeated
        // start command replaces it, and onDestroy removes it.
        prefs.unregisterOnSharedPreferenceChangeListener(mListener);
        prefs.registerOnSharedPreferenceChangeListener(mListener =
                new SharedPreferences.OnSharedPreferenceChangeListener() {
                    @Override
                    public void onSharedPreferenceChanged(
                            SharedPreferences sharedPreferences, String key) {
                        Intent intent = new Intent("com.mStepCount.pedometer.steps");

                        // Each change reports the count that was stored last.
                        mStepCount = sharedPreferences.getInt(Preferences.KEY_STEP_COUNT, 0);
                        // A missing, zero or negative count takes the else branch and broadcasts
                        // zeros.
                        if(mStepCount > 0){
                            String dataFromService= CalculateDistance(mStepCount);
                            // Splits on "-" but not on a negative exponent's, as in "7.387E-4".
                            String values[]=dataFromService.split("(?<!E)-");
                            mDistance = Float.parseFloat(values[0]);
                            mDistance = round(mDistance, 2);
                            mCaloriesBurned=Float.parseFloat(values[1]);
                            intent.putExtra("mStepCount", mStepCount);
                            intent.putExtra("distance", mDistance);
                            intent.putExtra("calorie", mCaloriesBurned);
                            intent.putExtra("acheivedGoal", CalculatePercentage(mStepCount));

                        }else{
                            mStepCount = 0;
                            intent.putExtra("mStepCount", 0);
                            intent.putExtra("distance", 0);
                            intent.putExtra("calorie", 0);
                            intent.putExtra("acheivedGoal", 0);
                        }

                        // Listeners get the new figures before the notification text changes.
                        sendBroadcast(intent);
                        updateNotification();
                    }
                }
        );

        // START_STICKY has the system recreate the service after it is killed. The incoming intent
        // is never read, so a restart with a null intent still re-registers the listener.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This must be the same preferences file the listener was registered on, or it stays
        // attached after the service ends.
        getSharedPreferences("stepcounter_prefs", Context.MODE_PRIVATE)
                .unregisterOnSharedPreferenceChangeListener(mListener);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    private void createChannel(Context context) {
        NotificationManager mNM = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        // The channel is silent, so frequent step updates make no sound. Creating it again with
        // the same ID on every update does not add a second channel.
        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
        mChannel.setDescription(CHANNEL_DESCRIPTION);
        mChannel.setSound(null, null);
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        if (mNM != null) {
            mNM.createNotificationChannel(mChannel);
        }
    }


    private void showNotification() {
        Intent i = new Intent(this, NotificationReceiver.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // One ID serves as both the request code and the notification ID, so each update replaces
        // the same notification instead of stacking new ones.
        int notificationId = 1221;
        PendingIntent intent = PendingIntent.getActivity(this, notificationId,
                i, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("Pedometer")
                .setContentText(String.valueOf(mStepCount))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setContentIntent(intent).build();

        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.notify(notificationId, notification);
        }

    }

    private void updateNotification() {
        // Notification channels exist only from Android 8.0 (API 26), so earlier versions skip
        // creating one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(StepCounter.this);
        }
        showNotification();
    }

}
