/*
 * Exercises the dialogs and purchase screens. Rate opens a market view intent, and shows "error"
 * when nothing can handle it; Help opens a chooser wrapping a mail intent whose subject and body
 * carry the app id and country; the close button finishes with nothing started. Prices appear only
 * once billingReady is set, so each purchase test waits for it first. With the unpaid store left
 * by the shared set-up, a purchase neither finishes the screen nor sets StaticData.isSubcribed.
 * After Store.reset(true) a purchase finishes with RESULT_OK and persists, so a later start hides
 * the subscribe box.
 */
package net.bravalin.tv.guide.usa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.anjlab.android.iab.v3.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import net.bravalin.tv.guide.usa.data.StaticData;

@RunWith(RobolectricTestRunner.class)
public class OfferTest extends AppTest {

    static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    @Test
    public void rateOpensTheStorePageAndHelpASupportMail() {
        MainActivity main = start();

        // Clicking the action both finishes the dialog and starts the market page for the app's
        // package.
        DialogActivity rate = open(main, R.id.boxRate, DialogActivity.class);
        rate.findViewById(R.id.boxAction).performClick();
        assertTrue(rate.isFinishing());
        Intent store = shadowOf(rate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=net.bravalin.tv.guide.usa", store.getDataString());
        // Without a store app the tap says so.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        open(main, R.id.boxRate, DialogActivity.class).findViewById(R.id.boxAction).performClick();
        assertEquals("error", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        DialogActivity help = open(main, R.id.boxHelp, DialogActivity.class);
        help.findViewById(R.id.boxAction).performClick();
        Intent chooser = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the mail intent as its EXTRA_INTENT extra.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@vendor.example", mail.getDataString());
        assertEquals("TV Guide USA support (551, United States)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("App: TV Guide USA\nApp id: 551\nCountry: United States\n"));

        DialogActivity closed = open(main, R.id.boxHelp, DialogActivity.class);
        // Closing finishes the dialog without starting anything.
        closed.findViewById(R.id.img_close).performClick();
        assertTrue(closed.isFinishing());
        assertNull(shadowOf(closed).getNextStartedActivity());
    }

    @Test
    public void offersShowTheStorePricesAndUnpaidSubscribingBuysNothing() {
        MainActivity main = setUpLineup("10001");

        OfferActivity offer = open(main, R.id.boxSubscribe, OfferActivity.class);
        waitFor(() -> offer.billingReady);
        assertEquals("$2.99", text(offer, R.id.priceMonthly));
        assertEquals("$19.99", text(offer, R.id.priceYearly));
        // The unpaid store leaves the purchase incomplete. Idling lets any callbacks run before
        // the test checks that nothing changed.
        offer.findViewById(R.id.boxMonthly).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(offer.isFinishing());
        assertFalse(StaticData.isSubcribed);

        // A channel of the list offers the subscription; going on without it opens its programmes.
        ChannelListActivity channels = open(main, R.id.boxChannel, ChannelListActivity.class);
        // Row 0 is Hudson 2; its unpaid tap starts the offer dialog for a result, and the dialog
        // is built from that intent.
        tap(channels.findViewById(R.id.recycler_view), 0, R.id.boxChannel);
        OfferDialogActivity dialog = Robolectric.buildActivity(OfferDialogActivity.class,
                shadowOf(channels).getNextStartedActivityForResult().intent).setup().get();
        waitFor(() -> dialog.billingReady);
        assertEquals("Only $2.99 a month", text(dialog, R.id.txtPrice));
        dialog.findViewById(R.id.btnSubscribe).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isFinishing());
        assertFalse(StaticData.isSubcribed);

        assertEquals(View.VISIBLE, dialog.findViewById(R.id.boxAction).getVisibility());
        // Going on without subscribing finishes with RESULT_CANCELED and still opens the channel's
        // programmes, with channel_id "2".
        dialog.findViewById(R.id.boxAction).performClick();
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
        Intent list = shadowOf(dialog).getNextStartedActivity();
        assertEquals(ProgrammeListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("2", list.getStringExtra("channel_id"));
    }

    @Test
    public void paidPurchaseReturnsOkAndMakesASubscriber() {
        // Reset before start() so that this run's purchase goes through.
        Store.reset(true);
        MainActivity main = start();

        OfferActivity offer = open(main, R.id.boxSubscribe, OfferActivity.class);
        waitFor(() -> offer.billingReady);
        offer.findViewById(R.id.boxYearly).performClick();
        // The purchase result comes back asynchronously, so the test waits for the screen to
        // finish.
        waitFor(offer::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(offer).getResultCode());
        assertTrue(StaticData.isSubcribed);

        // The store keeps the purchase: the next start finds the subscription.
        assertEquals(View.GONE, start().findViewById(R.id.boxSubscribe).getVisibility());
    }
}
