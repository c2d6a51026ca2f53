/*
 * Drives the agreement and privacy dialogs in a Robolectric activity. Each dialog is shown through
 * its static show, found by fragment tag, read for its texts and clicked, and the test checks
 * which dialog follows. An agreement is checked on the server started by StandInServer by polling
 * toCheckAgreementUpdated. A privacy agreement is checked through the callback count.
 */
package com.welbedex.io.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.welbedex.io.ActionCenter;
import com.welbedex.io.R;
import com.welbedex.io.StandInServer;
import com.welbedex.io.data.remote.req.TokenParams;
import com.welbedex.io.data.remote.res.CheckAgreementUpdatedResult;
import com.welbedex.io.ui.agreement.AgreementDetailDialogFragment;
import com.welbedex.io.ui.agreement.AgreementTip1DialogFragment;
import com.welbedex.io.ui.privacy.PrivacyDetailDialogFragment;
import com.welbedex.io.ui.privacy.PrivacyTip1DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * Reading BASE_URL starts the server before any dialog loads this page or sends a request.
     */
    private static final String URL = StandInServer.BASE_URL + "agreement.html";
    private static final String KEY = "welbedex_demo_key";

    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /** The dialog shown under the tag, or null once it is gone. */
    private DialogFragment shown(String tag) {
        // Runs the main looper's pending work first, so fragment transactions and dismissals from
        // show or a click have taken effect.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        // A fragment that is still attached but whose dialog is dismissed counts as gone.
        return fragment != null && fragment.getDialog() != null && fragment.getDialog().isShowing() ? fragment : null;
    }

    private static String text(DialogFragment dialog, int id) {
        return ((TextView) dialog.getDialog().findViewById(id)).getText().toString();
    }

    private static void click(DialogFragment dialog, int id) {
        dialog.getDialog().findViewById(id).performClick();
    }

    private boolean serverSaysAgreed(String token) throws Exception {
        TokenParams params = new TokenParams(activity, KEY);
        params.setToken(token);
        // The answer to the click's agree request can come later, so the check is retried up to 50
        // times, 100 ms apart, about 5 seconds in all.
        for (int i = 0; i < 50; i++) {
            StandInServer.Reply<CheckAgreementUpdatedResult> reply = new StandInServer.Reply<>();
            ActionCenter.toCheckAgreementUpdated(params, reply);
            if (reply.await().result.hasAgreeAgreement()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    @Test
    public void agreementTip1ShowsItsTypeAndAgreeIsSent() throws Exception {
        AgreementTip1DialogFragment.show(activity, AgreementTip1DialogFragment.TYPE_UPDATE, URL, KEY, "token-update");
        DialogFragment tip1 = shown("AgreementTip1");
        // Showing again with the same tag keeps the first fragment and adds no second one.
        AgreementTip1DialogFragment.show(activity, AgreementTip1DialogFragment.TYPE_UPDATE, URL, KEY, "token-update");
        assertEquals(tip1, shown("AgreementTip1"));
        // TYPE_UPDATE shows the a2 title and message; TYPE_FIRST, below, shows a1.
        assertEquals(activity.getString(R.string.cx_agreement_tip_a2_title), text(tip1, R.id.title));
        assertEquals(activity.getString(R.string.cx_agreement_tip_a2_message), text(tip1, R.id.message));
        click(tip1, R.id.positive);
        // Agree dismisses the tip, and the server then records the agreement for its token.
        assertNull(shown("AgreementTip1"));
        assertTrue(serverSaysAgreed("token-update"));

        AgreementTip1DialogFragment.show(activity, AgreementTip1DialogFragment.TYPE_FIRST, URL, KEY, "token-first");
        tip1 = shown("AgreementTip1");
        assertEquals(activity.getString(R.string.cx_agreement_tip_a1_title), text(tip1, R.id.title));
        assertEquals(activity.getString(R.string.cx_agreement_tip_a1_message), text(tip1, R.id.message));
    }

    @Test
    public void agreementDetailLoadsUrlStacksTip2AndSendsAgree() throws Exception {
        AgreementTip1DialogFragment.show(activity, AgreementTip1DialogFragment.TYPE_FIRST, URL, KEY, "token-detail");
        // Cancel on the first tip closes it and opens the detail dialog in its place.
        click(shown("AgreementTip1"), R.id.cancel);
        assertNull(shown("AgreementTip1"));
        DialogFragment detail = shown("AgreementDetail");
        AgreementDetailDialogFragment.show(activity, URL, KEY, "token-detail");
        assertEquals(detail, shown("AgreementDetail"));
        WebView content = (WebView) detail.getDialog().findViewById(R.id.content_wb);
        // The detail's WebView must have loaded the URL passed to show.
        assertEquals(URL, shadowOf(content).getLastLoadedUrl());

        click(detail, R.id.cancel);
        // Cancel on the detail stacks a second tip over it instead of closing it.
        DialogFragment tip2 = shown("AgreementTip2");
        assertEquals("您需要同意《用户协议》后才能继续游戏。", text(tip2, R.id.message));
        click(tip2, R.id.close);
        assertNull(shown("AgreementTip2"));
        // Closing the second tip leaves the detail still showing.
        assertTrue(shown("AgreementDetail") != null);

        click(detail, R.id.positive);
        // Positive on the detail closes it and sends the agreement for "token-detail".
        assertNull(shown("AgreementDetail"));
        assertTrue(serverSaysAgreed("token-detail"));
    }

    @Test
    public void privacyAgreeCallsBackFromTipAndDetail() {
        // Counts the agree callbacks from both privacy dialogs.
        AtomicInteger agreed = new AtomicInteger();
        PrivacyTip1DialogFragment.show(activity, URL, agreed::incrementAndGet);
        DialogFragment tip1 = shown("PrivacyTip1");
        assertEquals(activity.getString(R.string.cx_privacy_title), text(tip1, R.id.title));
        assertEquals(activity.getString(R.string.cx_privacy_tip_cancel_btn), text(tip1, R.id.cancel));
        click(tip1, R.id.positive);
        assertNull(shown("PrivacyTip1"));
        // Positive on the first privacy tip dismisses it and calls back once.
        assertEquals(1, agreed.get());

        PrivacyTip1DialogFragment.show(activity, URL, agreed::incrementAndGet);
        // Cancel leads to the privacy detail, whose cancel stacks a second tip; closing that tip
        // returns to the detail, and the detail's positive calls back the second time.
        click(shown("PrivacyTip1"), R.id.cancel);
        DialogFragment detail = shown("PrivacyDetail");
        PrivacyDetailDialogFragment.show(activity, URL, agreed::incrementAndGet);
        assertEquals(detail, shown("PrivacyDetail"));
        assertEquals(activity.getString(R.string.cx_privacy_title), text(detail, R.id.title));
        click(detail, R.id.cancel);
        DialogFragment tip2 = shown("PrivacyTip2");
        assertEquals(activity.getString(R.string.cx_privacy_tip_c_message), text(tip2, R.id.message));
        click(tip2, R.id.close);
        click(shown("PrivacyDetail"), R.id.positive);
        assertNull(shown("PrivacyDetail"));
        assertEquals(2, agreed.get());
    }
}
