/*
 * Tests for the help and about screens: the help buttons ask for confirmation in an alert dialog
 * and only start a dial or chat Intent once it is confirmed, and the about screen shows the
 * package version and opens the website. confirm() clicks a button, checks that nothing has
 * started yet, presses the dialog's positive button and returns the Intent that was then started.
 */
package com.allatia.finance.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.allatia.finance.R;
import com.allatia.finance.a1008.ui.AboutActivity;
import com.allatia.finance.a1008.ui.HelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HelpAboutTest {

    Intent confirm(HelpActivity a, int button) {
        a.findViewById(button).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Until the positive button is pressed, no activity may have been started.
        assertNull(shadowOf(a).getNextStartedActivity());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the dialog click before the started
        // Intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void helpDialsSupportAndOpensQqChat() {
        HelpActivity a = Robolectric.buildActivity(HelpActivity.class).setup().get();
        Intent dial = confirm(a, R.id.call_phone_button);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000 ", dial.getDataString());
        // The confirmation dialog's message must contain the number being dialled.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("4000000000"));
        Intent qq = confirm(a, R.id.consult_button);
        assertEquals(Intent.ACTION_VIEW, qq.getAction());
        // The chat Intent's data carries the number from R.string.qq as its uin parameter.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=" + a.getString(R.string.qq), qq.getDataString());
    }

    @Test
    public void aboutShowsVersionAndOpensSite() throws Exception {
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The text in help_warn must equal the versionName that PackageManager reports for this
        // package.
        assertEquals(a.getPackageManager().getPackageInfo(a.getPackageName(), 0).versionName,
                ((TextView) a.findViewById(R.id.help_warn)).getText().toString());
        a.findViewById(R.id.ry_about_information).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.finance-news.example", web.getDataString());
    }
}
