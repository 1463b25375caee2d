/*
 * Offers the monthly subscription while letting the user continue to channel or timetable content
 * without buying. The type extra chooses what the continue and close controls open:
 * ProgrammeListActivity for TYPE_CHANNEL or ProgrammeActivity for TYPE_TIMETABLE, using channel
 * extras copied in onCreate. Billing is prepared as on the full offer page, with a loading dialog
 * until initialization and a price taken from the monthly listing. A purchase sets the shared
 * subscription flag and returns RESULT_OK; continuing or going back returns RESULT_CANCELED.
 */
package net.bravalin.tv.guide.usa;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;

import net.bravalin.tv.guide.usa.ads.Interstitial;
import net.bravalin.tv.guide.usa.base.BaseActivity;
import net.bravalin.tv.guide.usa.data.StaticData;
import net.bravalin.tv.guide.usa.plugin.GlobalMethods;

public class OfferDialogActivity extends BaseActivity {

    ImageView img_close;
    AppCompatButton btnSubscribe;


    private BillingProcessor bp;
    boolean billingReady = false;
    ProgressDialog pd;
    public static final int  REQUEST_OFFER = 99;

    TextView txtAction,txtPrice, title1;

    LinearLayout boxAction,title2;
    RelativeLayout boxReward;

    /**
     * Read from the type extra; only TYPE_CHANNEL and TYPE_TIMETABLE change what is loaded, shown
     * and opened.
     */
    int type;
    public static final int TYPE_CHANNEL = 2;
    public static final int TYPE_TIMETABLE = 3;
    String channel_name,channel_id,channel_image;
    /**
     * Set only for TYPE_TIMETABLE and forwarded unchanged to ProgrammeActivity.
     */
    int position;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_dialog);
        initBilling();

        img_close = findViewById(R.id.img_close);
        btnSubscribe = findViewById(R.id.btnSubscribe);
        boxAction = findViewById(R.id.boxAction);
        title1 = findViewById(R.id.title1);
        title2 = findViewById(R.id.title2);
        boxReward = findViewById(R.id.boxReward);
        txtPrice = findViewById(R.id.txtPrice);
        txtAction = findViewById(R.id.txtAction);


        // A missing type falls back to TYPE_CHANNEL (2), so an intent with no type reads
        // channel_name, channel_id and channel_image.
        type = getIntent().getIntExtra("type",TYPE_CHANNEL);
        if (type == TYPE_CHANNEL){
            channel_name = getIntent().getStringExtra("channel_name");
            channel_id = getIntent().getStringExtra("channel_id");
            channel_image = getIntent().getStringExtra("channel_image");

        }else if (type == TYPE_TIMETABLE){
            channel_name = getIntent().getStringExtra("channel_name");
            position = getIntent().getIntExtra("position",0);
            channel_image = getIntent().getStringExtra("channel_image");

        }

        // Closing does not simply dismiss: it opens the same content as the action box and then
        // finishes.
        img_close.setOnClickListener(view -> {
            doAction();
        });
        btnSubscribe.setOnClickListener(view -> {
            if (billingReady) {
                bp.subscribe(this, getString(R.string.subscribe_monthly_id));
            }else{
                Toast.makeText(this, getString(R.string.billing_not_ready), Toast.LENGTH_SHORT).show();
            }
        });

        boxAction.setOnClickListener(view -> {
            doAction();
        });
        // Opens the on-air list and leaves this screen in place.
        boxReward.setOnClickListener(view -> {
            goToOnAir();
        });



    }


    /**
     * Starts the content for the current type first, then sets the cancel result and finishes, so
     * the caller sees no purchase while the user still reaches the content. For a type other than
     * the two constants, nothing is started and the screen just closes.
     */
    void doAction(){

        if (type == TYPE_CHANNEL){
            goToPogrammeList();
        }else if (type == TYPE_TIMETABLE){
            gotoProgrammePage();
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    void goToMainMenu(){
        Interstitial i = new Interstitial(this, getApplicationContext(),false) {
            @Override
            protected void going_to() {
                Intent intent = new Intent(OfferDialogActivity.this, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the task, leaving
                // MainActivity as the only one on the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                OfferDialogActivity.this.startActivity(intent);
            }
        };
        i.show();

    }

    void goToPogrammeList(){
        Intent intent = new Intent(OfferDialogActivity.this,ProgrammeListActivity.class);
        intent.putExtra("channel_name",channel_name);
        intent.putExtra("channel_id",channel_id);
        intent.putExtra("channel_image",channel_image);

        startActivity(intent);
    }
    void goToOnAir(){
        Intent intent = new Intent(OfferDialogActivity.this,OnAirListActivity.class);

        startActivity(intent);
    }
    void gotoProgrammePage(){
        Intent intent = new Intent(this, ProgrammeActivity.class);
        intent.putExtra("channel_name",channel_name);
        intent.putExtra("channel_image",channel_image);
        intent.putExtra("position",position);
        startActivity(intent);
    }
    
    /**
     * Runs on each resume. For the two known types it swaps title1 for title2, shows the action
     * box, hides the reward box and sets the action label; other types keep the layout's defaults.
     */
    void updateUI(){
        if (type == TYPE_CHANNEL || type == TYPE_TIMETABLE){
            title1.setVisibility(View.GONE);
            title2.setVisibility(View.VISIBLE);
            boxAction.setVisibility(View.VISIBLE);
            boxReward.setVisibility(View.GONE);
            txtAction.setText(getString(R.string.offer_dialog_action_2));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateUI();

    }

    /**
     * Same success path as OfferActivity: sets the shared flag, returns RESULT_OK and closes.
     */
    void thisresult(){
        StaticData.isSubcribed = true;
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);

    }


    void initBilling(){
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
                Log.e("error",error.getMessage());
            }

            @Override
            public void onBillingInitialized() {
                pd.dismiss();
                billingReady = true;

                bp.loadOwnedPurchasesFromGoogle();
                SkuDetails d = bp.getSubscriptionListingDetails(getString(R.string.subscribe_monthly_id));

                // Only the monthly product is checked here, matching the single subscribe button;
                // without its details the screen closes.
                if (d == null ) {
                    finish();
                }else{
                    // The price text is inserted into the offer_dialog_price format string.
                    txtPrice.setText(getString(R.string.offer_dialog_price,d.priceText));
                }

            }
        });
    }
}
