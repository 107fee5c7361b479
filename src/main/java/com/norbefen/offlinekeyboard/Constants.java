/*
 * Static helpers and shared keys for the app. Preference keys name the values that
 * savePedometerData writes and getPedometerData reads back through SharedPref. The methods cover
 * opening a store page, checking connectivity, showing centered toasts, reading and writing the
 * clipboard, hiding the keyboard and checking whether a package is installed. They also schedule
 * and cancel a daily 8:15 PM alarm and convert objects to and from JSON with one shared Gson date
 * format.
 */
package com.norbefen.offlinekeyboard;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norbefen.helper.AlarmReceiver;
import com.norbefen.model.PedometerModel;
import com.norbefen.sharedPreference.SharedPref;

import java.util.Calendar;

public class Constants {
    public static final String TAG = "Pedometer";

    //Preference keys.
    public static final String KEY_IS_FIRST_RUN = "first_run";
    public static final String KEY_WEIGHT = "user_weight";
    public static final String KEY_GENDER = "gender";
    public static final String KEY_HEIGHT = "user_height";
    public static final String KEY_CURRENT_DATE = "current_date";
    public static final String KEY_TOTAL_GOAL = "total_goal";
    public static final String KEY_UNIT_WEIGHT = "unit_weight";
    public static final String KEY_UNIT_HEIGHT = "unit_height";
    public static final String KEY_GOAL_LIMIT_POS = "goal_limit";
    public static final String KEY_PEDOMETER_STATUS = "status";
    public static final String KEY_SENSOR = "sensor";

    /**
     * These four keys are written by savePedometerData and read by getPedometerData; renaming one
     * leaves any value stored under the old key unread.
     */
    public static final String KEY_STEP_COUNT = "mStepCount";
    public static final String KEY_CALORIE = "calorie";

    public static String dataProvider = "";
    public static String subjectL = "l@ngVag3flA";
    public static String oProvider = "";
    public static String subjectO = "gO3dOi*qYr$";
    public static String subjectD = "";
    /**
     * Request code for the alarm PendingIntent. setAlarmEveryDay and cancelAlarm must use the same
     * value and the same intent target, or the cancel will not match the scheduled alarm.
     */
    public static int Alarm_Id = 1010;
    public static final String KEY_DISTANCE = "distance";
    public static final String KEY_ACHEIVED_GOAL = "acheivedGoal";

    public static String marketLink1 = "market://details?id=com.caltatia.pedometer.stepcounter.stayfit.caloriecounter";
    public static String marketLink2 = "http://play.google.com/store/apps/details?id=com.caltatia.pedometer.stepcounter.stayfit.caloriecounter";
    public static String moreAppsLink = "https://play.google.com/store/apps/developer?id=Example+Developer";
    public static String privacyPolicyLink = "https://privacy.example/privacy-policy.html";


    /**
     * Request code to compare against in onActivityResult when the speech input result comes back.
     */
    public static final int REQ_CODE_SPEECH_INPUT = 1220;
    public static final String CHANNEL_ID = "stt_channel";
    public static final String CHANNEL_NAME = "Speech To Text Alarm";
    public static final String CHANNEL_DESCRIPTION = "Speech To Text Alarm";
    public static int Notif_Id = 1212;
    public static String trackerEvent = "Speech To Text Notification";
    public static String trackerLabel = "daily_fragment Notification";
    public static String notifDialogTitle = "daily_fragment Speech to Text Notification";
    public static String shareSubject = "Speech To Text";
    public static String shareMessage = "Speech To Text\nDownload Free Now\nhttps://play.google.com/store/apps/details?id=com.caltatia.pedometer.stepcounter.stayfit.caloriecounter";
    public static String NotifTitle = "Speech to Text Converter";
    public static String NotifMessage = "Create text notes with your voice";
    public static String MAIN_FOLDER = "Speech To Text";

    // Message types
    public static final int STEPS_MSG = 1;
    /**
     * Message types are distinct ints so a handler can switch on them; adding one needs a value
     * not already used here.
     */
    public static final int PACE_MSG = 2;
    public static final int DISTANCE_MSG = 3;
    public static final int SPEED_MSG = 4;
    public static final int CALORIES_MSG = 5;

    public static void openStore(Context context, String appId) {
        //Open the store page of the given app, falling back to the web page.
        Uri uri = Uri.parse("market://details?id=" + appId);
        // Web form of the same store page, used only when nothing handles the market scheme.
        Uri uri2 = Uri.parse("http://play.google.com/store/apps/details?id=" + appId);
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // This fallback call is outside the try, so an exception from it reaches the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri2));
        }
    }


    public static boolean isNetworkConnected(Context context) {
        //check internet connectivity
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as not connected.
        NetworkInfo ni = cm != null ? cm.getActiveNetworkInfo() : null;
        return ni != null && ni.isConnected();
    }

    public static void showToast(Context mContext, String mMsg) {
        //Display Toast Message.
        Toast toast = Toast.makeText(mContext, mMsg, Toast.LENGTH_SHORT);
        // Offsets 0,0 place the toast in the exact center of the screen.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static String getClipboardText(Context context) {
        if (context == null)
            return "";

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Stays empty on a null context, a null manager or any exception, for example
        // getPrimaryClip returning null on an empty clipboard. The last two cases also show an
        // error toast.
        String value = "";
        try {
            if (clipboard != null) {
                value = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
            } else {
                showToast(context, "Error. Please try again!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast(context, "Error. Please try again!");
        }

        return value;
    }

    public static void copyText(Context context, String label, String text) {
        if (context == null)
            return;

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // label is the user-visible description of the clip, separate from the copied text.
        ClipData clip = ClipData.newPlainText(label, text);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            showToast(context, "Copied");
        } else {
            showToast(context, "Error. Please try again!");
        }
    }

    public static void hideSoftKeyboard(Context context, EditText mLetterEditText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 requests a plain hide with no extra conditions; the window token ties the
        // request to the window holding the given EditText.
        imm.hideSoftInputFromWindow(mLetterEditText.getWindowToken(), 0);
    }

    public static boolean appInstalledOrNot(Context context, String uri) {
        // uri is a package name. The result is true only if getPackageInfo finds it, and
        // NameNotFoundException yields false.
        PackageManager pm = context.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    public static Calendar setAlarmTime() {
        Calendar calendar = Calendar.getInstance();
        // HOUR is the 12-hour field, so with AM_PM set to PM below the time becomes 20:15:00.000
        // on today's date.
        calendar.set(Calendar.HOUR, 8);
        calendar.set(Calendar.MINUTE, 15);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.AM_PM, Calendar.PM);
        // If 20:15 has already passed, the time moves ahead one day (86,400,000 ms). Called at
        // 21:00 it gives tomorrow 20:15; called at 19:00 it keeps today 20:15.
        if (System.currentTimeMillis() > calendar.getTimeInMillis()) {
            calendar.setTimeInMillis(calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY);
        }
        return calendar;
    }

    public static void setAlarmEveryDay(Context context) {
        // repeat the alarm daily starting at the alarm time
        Calendar calendar = setAlarmTime();
        Intent intent = new Intent(context, AlarmReceiver.class);
        // FLAG_IMMUTABLE is needed for PendingIntents on recent Android versions.
        // FLAG_UPDATE_CURRENT reuses a matching existing PendingIntent and updates its extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, Alarm_Id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP uses wall-clock time and wakes the device. Scheduling again with a matching
        // PendingIntent replaces the earlier alarm instead of adding a second one.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    public static void cancelAlarm(Context context) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        // Rebuilt with the same target and request code so it matches the PendingIntent that was
        // scheduled.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, Alarm_Id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        // Also cancels the PendingIntent itself, so later lookups do not reuse the stale one.
        pendingIntent.cancel();
    }

    private static GsonBuilder getDefaultGsonBuilder() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // toJSON and fromJSON both build from this builder, so dates use the same pattern in both
        // directions and round-trip.
        gsonBuilder.setDateFormat("M/d/yy hh:mm a");
        return gsonBuilder;
    }

    public static <T> T fromJSON(String json, Class<T> cls) {
        // A new Gson is created on every call; nothing is cached between conversions.
        Gson gson = getDefaultGsonBuilder().create();
        return gson.fromJson(json, cls);
    }

    public static String toJSON(Object obj) {
        Gson gson = getDefaultGsonBuilder().create();
        return gson.toJson(obj);
    }

    public static void savePedometerData(Context mContext, int mStepCount, float mDistance, float mCalorie,
                                         float mAchievedGoal) {
        // Each value is saved separately, so a failure partway through can leave stored fields
        // from different saves.
        SharedPref.getInstance(mContext).savePref(KEY_STEP_COUNT, mStepCount);
        SharedPref.getInstance(mContext).savePref(KEY_DISTANCE, mDistance);
        SharedPref.getInstance(mContext).savePref(KEY_CALORIE, mCalorie);
        SharedPref.getInstance(mContext).savePref(KEY_ACHEIVED_GOAL, mAchievedGoal);
    }

    public static PedometerModel getPedometerData(Context mContext) {
        // Each value defaults to 0 when nothing has been saved yet.
        int stepCount = SharedPref.getInstance(mContext).getIntPref(KEY_STEP_COUNT, 0);
        float distance = SharedPref.getInstance(mContext).getFloatPref(KEY_DISTANCE, 0.0f);
        float calorie = SharedPref.getInstance(mContext).getFloatPref(KEY_CALORIE, 0.0f);
        float acheivedGoal = SharedPref.getInstance(mContext).getFloatPref(KEY_ACHEIVED_GOAL, 0.0f);

        return new PedometerModel(stepCount, distance, calorie, acheivedGoal);
    }
}
