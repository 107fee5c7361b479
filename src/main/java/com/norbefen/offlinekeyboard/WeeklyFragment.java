/*
 * Shows four week buttons and opens WeeklyDetailActivity with the chosen week number as a string
 * extra. initData builds the GoogleAds helper, sets up the interstitial with the id from
 * resources, registers this fragment as its listener and wires all four buttons to onClick. The ad
 * callbacks adClosed and AdFailed both lead to startActivity, but adClosed does so only while
 * mOpenActivity is set.
 */
package com.norbefen.offlinekeyboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.caltatia.pedometer.stepcounter.stayfit.caloriecounter.R;
import com.norbefen.helper.BaseFragment;
import com.norbefen.helper.GoogleAds;
import com.norbefen.listener.InterstitialAdListener;

public class WeeklyFragment extends BaseFragment implements View.OnClickListener, InterstitialAdListener {

    @BindView(R.id.btnWeek1)
    public Button btnWeek1;
    @BindView(R.id.btnWeek2)
    public Button btnWeek2;
    @BindView(R.id.btnWeek3)
    public Button btnWeek3;
    @BindView(R.id.btnWeek4)
    public Button btnWeek4;
    private boolean mRetained;
    private boolean mOpenActivity = false;

    @Override
    protected void initVariables(Bundle Bundle) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeping the instance across configuration changes lets its fields, including
        // mOpenActivity and the ad helper, survive instead of being rebuilt.
        setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    protected void initData(Bundle Bundle) {
        mContext = getActivity();
        mGoogleAds = new GoogleAds(mContext);
        mGoogleAds.initializeInterstitialAd(mContext.getString(R.string.admob_interstitial_id));
        mGoogleAds.setInterstitialAdListener(this);
        // The buttons must already be bound when this runs, since their listeners are set directly
        // on the fields.
        btnWeek1.setOnClickListener(this);
        btnWeek2.setOnClickListener(this);
        btnWeek3.setOnClickListener(this);
        btnWeek4.setOnClickListener(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.weekly_fragment;
    }

    public void initializeView() {
        getActivity();

    }

    @Override
    public void onResume() {
        super.onResume();
        initializeView();
    }

    private void startActivity() {
        Bundle bundle = new Bundle();

    }

    @Override
    public void adClosed() {
        if (mOpenActivity) {
            // Cleared before starting, so a repeated close callback does not start it a second
            // time.
            mOpenActivity = false;
            startActivity();
        }
    }

    @Override
    public void AdFailed() {
        // Unlike adClosed, a failed ad moves on to startActivity without checking mOpenActivity.
        mGoogleAds.callInterstitialAds(false);
        startActivity();
    }

    @Override
    public void adLoaded() {
    }

    @Override
    public void onClick(View view) {
        // One intent serves every button and only the week extra differs, for example btnWeek3
        // sends "3"; an id outside the four cases leaves the intent unused.
        Intent i = new Intent(mContext, WeeklyDetailActivity.class);
        switch (view.getId()) {
            case R.id.btnWeek1:
                i.putExtra("week","1");
                mContext.startActivity(i);
                break;

            case R.id.btnWeek2:
                i.putExtra("week","2");
                mContext.startActivity(i);
                break;

            case R.id.btnWeek3:
                i.putExtra("week","3");
                mContext.startActivity(i);
                break;

            case R.id.btnWeek4:
                i.putExtra("week","4");
                mContext.startActivity(i);
                break;
        }
    }
}
