/*
 * Base for fragments that inflate a layout named by the subclass, bind its views with ButterKnife
 * and create a SharedPref. Subclasses then get two setup hooks in a fixed order. The ad helper is
 * started when the view is created and stopped when the fragment detaches. Helpers start other
 * activities, optionally with extras and a request code.
 */
package com.norbefen.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norbefen.sharedPreference.SharedPref;

public abstract class BaseFragment extends Fragment {

    protected View mRootView;
    private Unbinder mUnbinder;
    protected Context mContext;
    /**
     * Never assigned in this class. The ad start and stop calls run only if a subclass sets it.
     */
    protected GoogleAds mGoogleAds;
    protected SharedPref mPrefObj;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

        mContext = getActivity();

        // The root must exist before ButterKnife binds fields to it. Both happen before
        // initVariables and then initData run, so the hooks can use bound views, mContext and
        // mPrefObj.
        mRootView = inflater.inflate(getLayoutResource(), container, false);

        mUnbinder = ButterKnife.bind(this, mRootView);

        mPrefObj = new SharedPref(getActivity());

        if (mGoogleAds != null) {
            mGoogleAds.startAdsCall();
        }

        initVariables(bundle);
        initData(bundle);
        return mRootView;
    }

    protected abstract void initVariables(Bundle bundle);

    protected abstract void initData(Bundle bundle);

    protected abstract int getLayoutResource();

    @Override
    public void onDetach() {
        super.onDetach();

        if (mGoogleAds != null) {
            mGoogleAds.stopAdsCall();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the bindings so the destroyed view hierarchy is not held. onCreateView inflates
        // and binds again if the view is recreated.
        mUnbinder.unbind();
        mUnbinder = null;
        mRootView = null;
    }

    protected void startActivity(Class<?> cls, Bundle bundle) {
        Intent m_NextScreen = new Intent(getActivity(), cls);
        if (bundle != null) m_NextScreen.putExtras(bundle);
        startActivity(m_NextScreen);
    }

    protected void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * Starts through the host activity, so the result arrives in the activity's onActivityResult
     * rather than this fragment's. Any exception, such as a null activity after detaching, is
     * caught and only printed.
     */
    protected void startActivityforResult(int requestCode, Class SCREEN, Bundle bundl) {
        try {
            Intent m_NextScreen = new Intent(getActivity(), SCREEN);
            if (bundl != null) m_NextScreen.putExtras(bundl);
            getActivity().startActivityForResult(m_NextScreen, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void startActivityforResult(int requestCode, Class SCREEN) {
        startActivityforResult(requestCode, SCREEN, null);
    }
}
