package com.norbefen.offlinekeyboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norbefen.sharedPreference.SharedPref;

/**
 * Launcher with no layout. It opens onboarding until a weight is stored, else the main screen.
 */
public class SplashActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A weight of 0 means HeightWeightActivity has not stored one yet.
        if (SharedPref.getInstance(this).getFloatPref("user_weight", 0) == 0) {
            Intent intent = new Intent(this, GenderActivity.class);
            // GenderActivity reads its extras, so they must be present.
            intent.putExtra("fromMain", false);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        // Finished, so pressing back on the next screen leaves the app instead of coming back
        // here.
        finish();
    }
}
