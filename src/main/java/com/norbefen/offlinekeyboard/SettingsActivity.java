package com.norbefen.offlinekeyboard;

import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.caltatia.pedometer.stepcounter.stayfit.caloriecounter.R;
import com.norbefen.sharedPreference.SharedPref;

/**
 * Settings screen with the daily reminder switch, stored as "is_daily" like the drawer dialog.
 */
public class SettingsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * With nothing stored, the switch shows as on, because the default is true.
     */
    @BindView(R.id.switchDaily)
    SwitchCompat switchDaily;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBackToolbar(mToolbar, R.string.settings);

        // Checked before the listener is set, so showing the stored value is not a change.
        switchDaily.setChecked(SharedPref.getInstance(mContext).getBooleanPref("is_daily", true));
        switchDaily.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The new state is stored on every change, before the alarm is rescheduled.
                SharedPref.getInstance(mContext).savePref("is_daily", isChecked);
                // Cancels before setting so repeated enabling leaves only one daily alarm.
                Constants.cancelAlarm(mContext);
                // Turning the switch off leaves the alarm cancelled. Only turning it on sets the
                // alarm again.
                if (isChecked)
                    Constants.setAlarmEveryDay(mContext);
            }
        });
    }
}
