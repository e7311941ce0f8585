/*
 * On the button, trims the number, refuses empty input with a toast, and otherwise stores it and
 * closes.
 */
package com.allatia.finance.mxxxx.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.allatia.finance.R;
import com.allatia.finance.a0000.ui.BaseActivity;

/**
 * Login with a phone number: the number is kept as "user" in the "UserLoginInfo" preferences that
 * Tab_Home_WebView reads. An empty number is refused.
 */
public class MXXXXLoginA extends BaseActivity {
    private EditText phoneView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mxxxx_login);
        phoneView = (EditText) findViewById(R.id.login_phone);
    }

    public void onClick(View view) {
        // Trimmed so a number of only spaces counts as empty.
        String phone = phoneView.getText().toString().trim();
        if (phone.isEmpty()) {
            showToast("请输入手机号");
            return;
        }
        // commit finishes the write before finish closes the screen; nothing beyond non-empty is
        // checked.
        getSharedPreferences("UserLoginInfo", MODE_PRIVATE).edit().putString("user", phone).commit();
        finish();
    }
}
