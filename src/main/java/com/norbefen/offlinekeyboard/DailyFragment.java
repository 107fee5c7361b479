package com.norbefen.offlinekeyboard;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.caltatia.pedometer.stepcounter.stayfit.caloriecounter.R;
import com.norbefen.helper.BaseFragment;
import com.norbefen.helper.GoogleAds;
import com.norbefen.listener.InterstitialAdListener;
import com.norbefen.model.PedometerModel;
import com.norbefen.sharedPreference.SharedPref;
import com.norbefen.stepcounter.data.Preferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Shows today's steps, distance, calories and goal progress pushed by step broadcasts.
 */
public class DailyFragment extends BaseFragment implements InterstitialAdListener {

	@BindView(R.id.tvSteps)
	public TextView tvSteps;
	@BindView(R.id.tvCalories)
	public TextView tvCalories;
	@BindView(R.id.tvDistance)
	public TextView tvDistance;
	@BindView(R.id.tvGoal)
	public TextView tvGoal;
	@BindView(R.id.tvAcheivedPercentage)
	public TextView tvAcheivedPercentage;
	@BindView(R.id.pgCircular)
	public CircularProgressBar pgCircular;
	int stepCount = 0;
	float currentDistance = 0;
	private float mCaloriesValue;
	private float mAcheivedGoal;
	private int goalDistance;
	private boolean mOpenActivity = false;
	PedometerModel pedometerModel;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The instance, including the receiver and cached counts, survives activity recreation.
		setRetainInstance(true);
	}

	/**
	 * Matches by fully qualified class name, so renaming or moving the service class silently
	 * makes this return false.
	 */
	private boolean isServiceRunning() {
		ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE))
			if ("com.norbefen.stepcounter.services.StepCounter".equals(service.service.getClassName()))
				return true;

		return false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// mContext is set once a view, and with it the receiver, was made.
		if (mContext != null) {
			mContext.getApplicationContext().unregisterReceiver(receiver);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The goal is re-read on every broadcast so a goal change shows without recreating the
			// fragment; 5000 is used when none is stored.
			goalDistance = SharedPref.getInstance(mContext).getIntPref("total_goal",5000);
				// getExtras() is assumed non-null; a broadcast on this action without extras
				// throws here.
				stepCount = intent.getExtras().getInt("mStepCount");
				// The daily baseline is reset only from a broadcast that carries the sensor total
				// (MainActivity's, not StepCounter's), when steps are positive and either first run
				// or the "NewDay" flag is set; that total then becomes the new starting point and
				// both flags are lowered.
				if (stepCount > 0 && intent.hasExtra("sensorSteps") && (Preferences.isFirstRun(mContext) || SharedPref.getInstance(mContext).getBooleanPref("NewDay", false))) {
					Preferences.resetStepCount(mContext, intent.getExtras().getInt("sensorSteps"));
					SharedPref.getInstance(mContext).savePref("FirstRun", false);
					SharedPref.getInstance(mContext).savePref("NewDay", false);
					if (isServiceRunning()) {
						// The count is rebased through Preferences only while the StepCounter
						// service is running; otherwise the broadcast value is shown as is.
						stepCount = Preferences.getStepCount(mContext, stepCount);
						// StepCounter then reports the rebased count too.
						Preferences.setStepCount(mContext, stepCount);
					}
				}
				currentDistance = intent.getExtras().getFloat("distance");
				mCaloriesValue = intent.getExtras().getFloat("calorie");
				// Float division, so 4,999 steps of a 5,000 goal yields 99.98. A stored goal of 0
				// gives Infinity or NaN.
				mAcheivedGoal = (stepCount * 100f) / goalDistance;
				// The receiver can fire before views are bound or after they are cleared, so all
				// view updates are guarded on tvSteps alone.
				if (tvSteps != null) {
					tvSteps.setText(String.valueOf(stepCount));
					tvDistance.setText(String.format("%.2f", currentDistance) + "Km");
					tvCalories.setText(String.format("%.2f", mCaloriesValue) + "Kal");
					tvAcheivedPercentage.setText(String.format("%.2f", mAcheivedGoal) + "%");
					pgCircular.setProgressMax(goalDistance);
					pgCircular.setProgress(stepCount);
					tvGoal.setText(String.valueOf(goalDistance));
				}
		}
	};

	@Override
	protected void initVariables(Bundle savedInstanceState) {

	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		mContext = getActivity();
		goalDistance = SharedPref.getInstance(mContext).getIntPref("total_goal",5000);
		// Registered against the application context, as the retained instance outlives its
		// activity; each call to initData registers the same receiver again, and onDestroy
		// removes it.
		mContext.getApplicationContext().registerReceiver(receiver, new IntentFilter("com.mStepCount.pedometer.steps"));
		mGoogleAds = new GoogleAds(mContext);
		mGoogleAds.initializeInterstitialAd(mContext.getString(R.string.admob_interstitial_id));
		mGoogleAds.setInterstitialAdListener(this);
		tvGoal.setText(String.valueOf(goalDistance));
		pgCircular.setProgressMax(goalDistance);
	}


	private String getCurrentTime() {
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
		return simpleDateFormat.format(calendar.getTime());
	}
	@Override
	protected int getLayoutResource() {
		return R.layout.daily_fragment;
	}

	public void initializeView() {
		getActivity();
	}

	@Override
	public void onResume() {
		super.onResume();
		initializeView();
	}

	@Override
	public void adLoaded() {

	}

	@Override
	public void adClosed() {
		if (mOpenActivity) {
			mOpenActivity = false;
			startActivity();
		}
	}

	@Override
	public void AdFailed() {
		mGoogleAds.callInterstitialAds(false);
		startActivity();
	}
	private void startActivity() {

	}
}
