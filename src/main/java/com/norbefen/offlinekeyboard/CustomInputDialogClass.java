/*
 * A reusable yes/no dialog with a text field and seven day rows, each row paired with a checkbox.
 * The constructor sets up the buttons, and showInputDialog must run next to inflate the view, find
 * all the widgets, set the title and show the dialog. Row taps go to onClick, which toggles that
 * day's checkbox. The buttons forward to the listener, or just dismiss when there is none.
 */
package com.norbefen.offlinekeyboard;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.caltatia.pedometer.stepcounter.stayfit.caloriecounter.R;
import com.norbefen.listener.CustomInputDialogClickListener;

public class CustomInputDialogClass implements View.OnClickListener {

    private Context mContext;
    /**
     * Kept and reused; each showInputDialog call sets a new title and view on it and creates a
     * fresh dialog, which mAlertDialog then points to.
     */
    private AlertDialog.Builder mBuilder;
    private AlertDialog mAlertDialog;
    private boolean mHasNegativeButton;
    /**
     * When null, both buttons only dismiss the dialog.
     */
    private CustomInputDialogClickListener mClickListener = null;
    /**
     * Null until showInputDialog runs; showError checks for this.
     */
    private EditText mInput_edtxtv;
    /**
     * Filled in by showInputDialog; onClick needs them set before any row can be tapped.
     */
    LinearLayout llSun, llMon, llTue, llWed, llThu, llFri, llSat;
    CheckBox cbSun, cbMon, cbTue, cbWed, cbThu, cbFri, cbSat;

    public CustomInputDialogClass(Context context, CustomInputDialogClickListener clickListener,
                                  boolean hasNegativeButton) {
        mContext = context;
        mHasNegativeButton = hasNegativeButton;
        mBuilder = new AlertDialog.Builder(mContext);
        // Back or an outside tap closes the dialog without calling the listener, since no cancel
        // listener is set.
        mBuilder.setCancelable(true);
        mClickListener = clickListener;
        mBuilder.setPositiveButton(context.getString(R.string.yes), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mClickListener != null) {
                    if (mInput_edtxtv != null
                            && !mInput_edtxtv.getText().toString().trim().equals("")) {
                        mInput_edtxtv.getText().toString().trim();
                    }
                    // okClick gets no arguments, so the listener must read any input it needs
                    // itself.
                    mClickListener.okClick();
                } else {
                    mAlertDialog.dismiss();
                }
            }
        });
        // Without a negative button the dialog offers only the yes button.
        if (hasNegativeButton) {
            mBuilder.setNegativeButton(context.getString(R.string.no),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (mClickListener != null) {
                                mClickListener.cancelClick();
                            } else {
                                mAlertDialog.dismiss();
                            }
                        }
                    });
        }
    }

    public void showInputDialog(String title) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Inflated with no parent; the dialog supplies the container once setView is called.
        View prompt = layoutInflater.inflate(R.layout.input_prompt_view, null);
        mInput_edtxtv = prompt.findViewById(R.id.input_edtxtv);

        // These ids must exist in input_prompt_view; a missing one leaves null and the
        // setOnClickListener calls below throw NullPointerException.
        llSun = prompt.findViewById(R.id.llSunday);
        llMon = prompt.findViewById(R.id.llMonday);
        llTue = prompt.findViewById(R.id.llTuesday);
        llWed = prompt.findViewById(R.id.llWednesday);
        llThu = prompt.findViewById(R.id.llThursday);
        llFri = prompt.findViewById(R.id.llFriday);
        llSat = prompt.findViewById(R.id.llSaturday);

        cbSun = prompt.findViewById(R.id.cbSun);
        cbMon = prompt.findViewById(R.id.cbMon);
        cbTue = prompt.findViewById(R.id.cbTue);
        cbWed = prompt.findViewById(R.id.cbWed);
        cbThu = prompt.findViewById(R.id.cbThu);
        cbFri = prompt.findViewById(R.id.cbFri);
        cbSat = prompt.findViewById(R.id.cbSat);

        // All seven rows report to this object's onClick, which dispatches on the view id.
        llSun.setOnClickListener(this);
        llMon.setOnClickListener(this);
        llTue.setOnClickListener(this);
        llWed.setOnClickListener(this);
        llThu.setOnClickListener(this);
        llFri.setOnClickListener(this);
        llSat.setOnClickListener(this);

        mBuilder.setTitle(title);
        mBuilder.setView(prompt);

        // create runs only after the title and view are set, so the new dialog includes both.
        mAlertDialog = mBuilder.create();
        mAlertDialog.show();
    }

    /**
     * Has no effect before showInputDialog, because the field is still null.
     */
    public void showError(String string) {
        if (mInput_edtxtv != null) {
            mInput_edtxtv.setError(string);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from any view other than the seven rows match no case and change nothing.
        switch (v.getId()) {
            case R.id.llSunday:
                // A new listener is attached on every tap, replacing the one from any earlier tap.
                cbSun.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            cbSun.setChecked(isChecked);
                        } else {
                            cbSun.setChecked(isChecked);
                        }
                    }
                });
                // A row tap toggles its box (the listener above keeps the value it is given).
                cbSun.toggle();

                break;
            case R.id.llMonday:
                cbMon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            cbMon.setChecked(isChecked);
                        } else {
                            cbMon.setChecked(isChecked);
                        }
                    }
                });
                // Example: with Monday unchecked, a row tap toggles the box to true and the
                // listener fires with true. setChecked(true) then leaves the state unchanged, so
                // no further callback fires.
                cbMon.toggle();

                break;
            case R.id.llTuesday:
                cbTue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            cbTue.setChecked(isChecked);
                        } else {
                            cbTue.setChecked(isChecked);
                        }
                    }
                });
                // Same toggle as the other days, for the Tuesday box.
                cbTue.toggle();

                break;
            case R.id.llWednesday:
                cbWed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            cbWed.setChecked(isChecked);
                        } else {
                            cbWed.setChecked(isChecked);
                        }
                    }
                });
                // Wednesday row toggles its own box only; other days keep their state.
                cbWed.toggle();

                break;
            case R.id.llThursday:
                cbThu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            cbThu.setChecked(isChecked);
                        } else {
                            cbThu.setChecked(isChecked);
                        }
                    }
                });
                // Thursday follows the same toggle rule.
                cbThu.toggle();

                break;
            case R.id.llFriday:

                cbFri.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            cbFri.setChecked(isChecked);
                        } else {
                            cbFri.setChecked(isChecked);
                        }
                    }
                });
                // Friday's box flips on every row tap; two taps return it to where it started.
                cbFri.toggle();

                break;
            case R.id.llSaturday:

                cbSat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            cbSat.setChecked(isChecked);
                        } else {
                            cbSat.setChecked(isChecked);
                        }
                    }
                });
                // Saturday is the last case; no default branch is needed because the listener is
                // attached only to these seven rows.
                cbSat.toggle();

                break;
        }
    }
}
