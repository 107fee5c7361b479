package com.norbefen.offlinekeyboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.caltatia.pedometer.stepcounter.stayfit.caloriecounter.R;
import com.norbefen.helper.AppExceptionHandling;
import com.norbefen.helper.GoogleAds;

/**
 * Base class for screens. Subclasses supply the layout and the two setup steps.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected AppExceptionHandling mExceptionHandlingObj;
    protected Context mContext;
    protected GoogleAds mGoogleAds;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before binding, or bound views would not be found.
        setContentView(getLayoutResource());
        ButterKnife.bind(this);
        mContext = getApplicationContext();
        // Runs before initViews, so views can use data loaded here. Both run after binding, so
        // bound fields are set.
        initData(savedInstanceState);
        initViews(savedInstanceState);
    }

    protected abstract int getLayoutResource();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initViews(Bundle savedInstanceState);

    @Override
    protected void onResume() {
        super.onResume();
        // Ads start and stop only if a subclass has assigned mGoogleAds. It stays null otherwise.
        if (mGoogleAds != null)
            mGoogleAds.startAdsCall();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mGoogleAds != null)
            mGoogleAds.stopAdsCall();
    }

    /**
     * Makes the toolbar the action bar with the given title and a back arrow that behaves like the
     * system back button.
     */
    protected void setBackToolbar(Toolbar toolbar, int title) {
        setSupportActionBar(toolbar);
        // Clears the action bar's default title so only the toolbar's own title is shown.
        getSupportActionBar().setTitle(null);
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Any exception from the launch is printed and swallowed, so callers get no failure signal.
     */
    protected void startActivity(Class<?> cls, Bundle extras) {
        try {
            Intent intent = new Intent(this, cls);

            // if there are extras, add them to the intent
            if (extras != null) {
                intent.putExtras(extras);
            }

            // start the activity
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * Failures are swallowed the same way as in startActivity. The result still arrives with the
     * given request code.
     */
    protected void startActivityforResult(int requestCode, Class<?> cls, Bundle extras) {
        try {
            Intent intent = new Intent(this, cls);

            // if there are extras, add them to the intent
            if (extras != null) {
                intent.putExtras(extras);
            }

            // start the activity
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void startActivityforResult(int requestCode, Class<?> cls) {
        startActivityforResult(requestCode, cls, null);
    }

}
