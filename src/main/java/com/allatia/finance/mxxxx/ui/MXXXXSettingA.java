/*
 * Shows two switches set from PrefsHelper's values and writes every change straight back to
 * PrefsHelper's file and keys.
 */
package com.allatia.finance.mxxxx.ui;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.allatia.finance.R;
import com.allatia.finance.a0000.ui.PlainScreenActivity;
import com.allatia.finance.mxxxx.util.PrefsHelper;

/**
 * Settings: the push and night-mode switches, written where PrefsHelper reads them.
 */
public class MXXXXSettingA extends PlainScreenActivity implements CompoundButton.OnCheckedChangeListener {

    public MXXXXSettingA() {
        super(R.layout.mxxxx_setting, R.string.title_setting);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind(R.id.setting_push, PrefsHelper.isPushEnabled(this));
        bind(R.id.setting_night, PrefsHelper.isNightMode(this));
    }

    private void bind(int id, boolean checked) {
        CompoundButton button = (CompoundButton) findViewById(id);
        // Checked before the listener is attached, so loading the stored value does not write it
        // back.
        button.setChecked(checked);
        button.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Any button other than setting_push is treated as the night switch.
        String key = button.getId() == R.id.setting_push ? PrefsHelper.KEY_PUSH : PrefsHelper.KEY_NIGHT;
        getSharedPreferences(PrefsHelper.PREFS, MODE_PRIVATE).edit().putBoolean(key, checked).commit();
    }
}
