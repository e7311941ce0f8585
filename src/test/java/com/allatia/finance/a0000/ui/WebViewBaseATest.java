/*
 * Robolectric tests of the web page activity: what it loads from its intent extras, how its script
 * dialogs answer the page, and what its share button sends. Every test goes through open, which
 * always sets the title and url extras. The dialog tests read the outcome either from answer or
 * from the shadow of a JsResult.
 */
package com.allatia.finance.a0000.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import com.allatia.finance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WebViewBaseATest {
    /**
     * Filled by the JsResult made in result(); it is null until a result is delivered and is reset
     * by hand between checks.
     */
    private Boolean answer;

    private WebView_baseA open(Intent extras) {
        // The fixed title and url are put after the test's extras, so they override any extra of
        // the same name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebView_baseA.class).putExtras(extras)
                .putExtra("web_title", "标题").putExtra("web_url", "http://www.finance-app.example/article/a1.html");
        WebView_baseA page = Robolectric.buildActivity(WebView_baseA.class, intent).setup().get();
        // Idling after setup runs any work queued on the main looper during startup, before the
        // test reads the WebView's shadow.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsResult result() {
        // The receiver gets the JsResult on confirm or cancel, and getResult is true only after
        // confirm, so answer records which one happened.
        return new JsResult(r -> answer = r.getResult());
    }

    @Test
    public void loadsTheUrlUnderItsTitle() {
        WebView_baseA page = open(new Intent());
        assertEquals("标题", ((TextView) page.findViewById(R.id.title_textview)).getText().toString());
        assertEquals("http://www.finance-app.example/article/a1.html", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void loadsInlineHtmlForTheHtmlContentType() {
        WebView_baseA page = open(new Intent().putExtra("content_type", "html").putExtra("html_content", "<p>正文</p>"));
        assertEquals("<p>正文</p>", shadowOf(page.webView).getLastLoadData().data);
    }

    @Test
    public void alertAndConfirmDialogsReleaseThePageScript() {
        WebView_baseA page = open(new Intent());
        WebChromeClient chrome = shadowOf(page.webView).getWebChromeClient();
        chrome.onJsAlert(page.webView, "", "提醒", result());
        // OK on an alert confirms the result, which releases the page script just as a confirm
        // does.
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(answer);
        answer = null;
        chrome.onJsConfirm(page.webView, "", "确认吗", result());
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(answer);
        JsResult cancelled = result();
        chrome.onJsConfirm(page.webView, "", "确认吗", cancelled);
        // The negative button cancels the result rather than confirming it.
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(shadowOf(cancelled).wasCancelled());
        JsResult alertBacked = result();
        chrome.onJsAlert(page.webView, "", "提醒", alertBacked);
        // Cancelling the dialog, as back does, cancels the result for both dialog kinds, so the
        // page script is never left waiting for an answer.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        JsResult confirmBacked = result();
        chrome.onJsConfirm(page.webView, "", "确认吗", confirmBacked);
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(alertBacked).wasCancelled());
        assertTrue(shadowOf(confirmBacked).wasCancelled());
    }

    @Test
    public void shareReportsItsEventAndOffersTitleAndUrl() {
        WebView_baseA page = open(new Intent().putExtra("share_event_id", "SHARE_NEWS"));
        page.findViewById(R.id.web_share).performClick();
        // The share event must be the latest Analytics log line, and the shared text is the title,
        // a space and the url.
        assertTrue(ShadowLog.getLogsForTag("Analytics").get(ShadowLog.getLogsForTag("Analytics").size() - 1).msg.startsWith("event SHARE_NEWS"));
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("标题 http://www.finance-app.example/article/a1.html", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
