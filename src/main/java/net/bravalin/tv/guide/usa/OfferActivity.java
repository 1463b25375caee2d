/*
 * Presents the monthly and yearly subscription offers and starts a purchase through
 * BillingProcessor. Billing is set up first in onCreate behind a loading dialog. Once it is
 * initialized, purchases become possible and prices are filled in, or the screen closes if either
 * product's details are missing. A completed purchase sets the shared subscription flag, returns
 * RESULT_OK and finishes; leaving by back, close or the limited button goes through onBackPressed,
 * which also sets RESULT_CANCELED.
 */
package net.bravalin.tv.guide.usa;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.bumptech.glide.Glide;

import net.bravalin.tv.guide.usa.base.BaseActivity;
import net.bravalin.tv.guide.usa.data.StaticData;
import net.bravalin.tv.guide.usa.plugin.GlobalMethods;

public class OfferActivity extends BaseActivity {



    private BillingProcessor bp;
    /**
     * Stays false until onBillingInitialized; tapping either plan before then only shows a toast.
     */
    boolean billingReady = false;
    ProgressDialog pd;

    /**
     * Overwritten in onCreate from the setting extra, which defaults to false when absent.
     */
    boolean setting = true;

    public static final int  REQUEST_OFFER = 98;

    ImageView imgIcon;

    TextView priceYearly,priceMonthly;

    CardView boxMonthly,boxYearly;

    ImageView img_close;

    LinearLayout boxContinue,btn_limited;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer);
        setting = getIntent().getBooleanExtra("setting", false);




        initBilling();

        boxContinue = findViewById(R.id.boxContinue);
        boxMonthly = findViewById(R.id.boxMonthly);
        boxYearly = findViewById(R.id.boxYearly);
        img_close = findViewById(R.id.img_close);
        imgIcon = findViewById(R.id.imgIcon);
        btn_limited = findViewById(R.id.btn_limited);
        priceMonthly = findViewById(R.id.priceMonthly);
        priceYearly = findViewById(R.id.priceYearly);

        Glide.with(getApplicationContext()).load(StaticData.country.getIconURL()).into(imgIcon);
        // Without the setting extra the close button is hidden, leaving btn_limited and back as
        // the ways out.
        if (!setting)
            img_close.setVisibility(View.GONE);

        // Both exit controls go through onBackPressed, so the cancel result is set the same way
        // for each.
        btn_limited.setOnClickListener(view -> {
            onBackPressed();
        });

        img_close.setOnClickListener(view -> {
            onBackPressed();
        });
        boxMonthly.setOnClickListener(view -> {

            if (billingReady) {
                bp.subscribe(this, getString(R.string.subscribe_monthly_id));
            }else{
                Toast.makeText(this, getString(R.string.billing_not_ready), Toast.LENGTH_SHORT).show();
            }
        });
        boxYearly.setOnClickListener(view -> {
            if (billingReady)  {
                bp.subscribe(this, getString(R.string.subscribe_yearly_id));
            }else{
                Toast.makeText(this, getString(R.string.billing_not_ready), Toast.LENGTH_SHORT).show();
            }
        });



    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Sets the flag MainActivity checks on resume, then reports success to the caller and closes.
     */
    void thisresult(){
        StaticData.isSubcribed = true;
        setResult(RESULT_OK);
        finish();
    }
    void initBilling(){
        // The loading dialog stays up until billing initializes, where it is dismissed.
        pd = GlobalMethods.showDialogLoading(this);
        bp = new BillingProcessor(this, getString(R.string.lisence_key), getString(R.string.merchant_id),new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                thisresult();
            }

            @Override
            public void onPurchaseHistoryRestored() {

            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {

            }

            @Override
            public void onBillingInitialized() {
                pd.dismiss();
                billingReady = true;

                // Refreshes owned purchases before the listing details are read.
                bp.loadOwnedPurchasesFromGoogle();
                SkuDetails d = bp.getSubscriptionListingDetails(getString(R.string.subscribe_monthly_id));
                SkuDetails y = bp.getSubscriptionListingDetails(getString(R.string.subscribe_yearly_id));
                // If either subscription's listing details cannot be loaded, no price can be
                // shown, so the screen closes.
                if (d == null || y == null) {
                    finish();
                }else{
                    priceMonthly.setText(d.priceText);
                    priceYearly.setText(y.priceText);
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
    }
}
