/*
 * Builds the rows of a spinner whose items are LanguageModel objects, each row showing a language
 * name next to a flag image read from the app's assets. The closed spinner and the open drop-down
 * list use two different row layouts, but both paths work the same way: inflate a fresh row, fetch
 * the model at the position, load "flags/<flag>.png" into the image and set the label. The current
 * model is kept in a shared field that every row build overwrites.
 */
package com.norbefen.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltatia.pedometer.stepcounter.stayfit.caloriecounter.R;
import com.norbefen.model.LanguageModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class CustomAdapter extends ArrayAdapter<String> {

    /**
     * Same list that is handed to the superclass; each element is cast to LanguageModel when a row
     * is built, so an element of any other type throws ClassCastException at that point.
     */
    private ArrayList data;
    LayoutInflater inflater;
    /**
     * Holds only the model of the most recently built row.
     */
    LanguageModel languageData = null;
    private Activity activity;

    public CustomAdapter(Activity context, int textViewResourceId, ArrayList objects) {
        super(context, textViewResourceId, objects);
        activity=context;
        data=objects;
        // Looked up once here and reused for every row the adapter builds.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        return getCustomDropDownView(position, convertView, parent);
    }
    public View getView(int position, View convertView, ViewGroup parent)
    {
        return getCustomView(position, convertView, parent);
    }
    /**
     * convertView is ignored, so a new row is inflated on every call. For example, position 2
     * whose flag is "fr" opens the asset "flags/fr.png".
     */
    public View getCustomView(int position, View convertView, ViewGroup parent)
    {

        View row = inflater.inflate(R.layout.spinner_item, parent, false);
        languageData = (LanguageModel) data.get(position);


        String flagFile =languageData.getFlag()+".png";
        TextView label= row.findViewById(R.id.tv_lang);

        ImageView imageView = row.findViewById(R.id.iv_flag);
        InputStream istr;
        Drawable drawable;
        // If the asset cannot be opened, the IOException is logged and the image stays empty, but
        // the label is still set below.
        try {
            istr = getContext().getAssets().open("flags/"+flagFile);
            drawable = Drawable.createFromStream(istr, null);
            imageView.setImageDrawable(drawable);
            istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        label.setText(languageData.getLanguage());

        return row;
    }
    /**
     * Used for the open drop-down list; it differs from getCustomView only in inflating the white
     * row layout.
     */
    public View getCustomDropDownView(int position, View convertView, ViewGroup parent)
    {

        View row = inflater.inflate(R.layout.spinner_item_white, parent, false);
        languageData = (LanguageModel) data.get(position);


        String flagFile =languageData.getFlag()+".png";
        TextView label= row.findViewById(R.id.tv_lang);

        ImageView imageView = row.findViewById(R.id.iv_flag);
        InputStream istr;
        Drawable drawable;
        try {
            istr = getContext().getAssets().open("flags/"+flagFile);
            drawable = Drawable.createFromStream(istr, null);
            imageView.setImageDrawable(drawable);
            istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        label.setText(languageData.getLanguage());

        return row;
    }
}
