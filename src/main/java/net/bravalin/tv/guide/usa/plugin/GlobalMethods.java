/*
 * Static helpers shared by screens: a clock in the lineup's timezone with today, yesterday and
 * tomorrow checks built on it, text and image binding for list rows, loading indicators, menu and
 * offer-result handling, and short channel codes. Every clock-based helper goes through getNow,
 * which reads the timezone from StaticData.lineupData, so that data must be loaded before any of
 * them run. loadImage takes a short name, such as getChannelShortCode builds, for the coloured
 * text badge shown when a channel icon is missing or fails to load. createMenu and menuEvents
 * handle the same menu, and menuEvents starts the offer screen whose result activityResult reads.
 */
package net.bravalin.tv.guide.usa.plugin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import net.bravalin.tv.guide.usa.OfferActivity;
import net.bravalin.tv.guide.usa.OfferDialogActivity;
import net.bravalin.tv.guide.usa.R;
import net.bravalin.tv.guide.usa.SearchActivity;
import net.bravalin.tv.guide.usa.data.AbstractData;
import net.bravalin.tv.guide.usa.data.StaticData;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class GlobalMethods {

    /**
     * Compares obj's calendar fields with those of getNow, so the check is against the lineup
     * zone's date and obj's own zone is not converted.
     */
    public static boolean isToday(DateTime obj) {
        return obj.getYear() == getNow().getYear() && obj.getMonthOfYear() == getNow().getMonthOfYear() && obj.getDayOfMonth() == getNow().getDayOfMonth();
    }

    /**
     * Adding a day turns the day before today into today; isTomorrow does the reverse by
     * subtracting a day.
     */
    public static boolean isYesterday(DateTime obj) {
        return isToday(obj.plusDays(1));
    }

    public static boolean isTomorrow(DateTime obj) {
        return isToday(obj.minusDays(1));
    }

    public static DateTime getNow(Activity activity) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        dateFormat.setTimeZone(TimeZone.getTimeZone(StaticData.lineupData.getTimezone()));
        return DateTime.parse(dateFormat.format(new Date()), DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));
    }

    public static DateTime getNow(Context context) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        dateFormat.setTimeZone(TimeZone.getTimeZone(StaticData.lineupData.getTimezone()));
        return DateTime.parse(dateFormat.format(new Date()), DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * Uses Locale.ENGLISH so the digits written match what the parse pattern expects, as the two
     * overloads above do.
     */
    public static DateTime getNow() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // An unknown zone id makes TimeZone fall back to GMT rather than fail.
        dateFormat.setTimeZone(TimeZone.getTimeZone(StaticData.lineupData.getTimezone()));
        // Formatting now in the lineup zone and parsing that text back in the default zone gives a
        // DateTime whose fields show the lineup's wall-clock time, not the same instant.
        return DateTime.parse(dateFormat.format(new Date()), DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));
    }

    public static Date getNowJavaDate() {
        // getNow's fields become a Date in the default zone, so formatting it there shows the
        // lineup's time.
        return getNow().toLocalDateTime().toDate();
    }

    public static int dpToPx(Context context, int dp) {
        // Example: 16 dp at a display density of 2.0 gives 32 px; fractional results are rounded
        // to the nearest pixel.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * The image name is appended to a fixed base path for square 200x200 images; getBigImage does
     * the same for 480x720.
     */
    public static String getSquareImage(String image) {
        return "https://cdn.tvpassport.com/image/show/200x200/" + image;
    }

    public static String getBigImage(String image) {
        return "https://cdn.tvpassport.com/image/show/480x720/" + image;
    }

    /**
     * Null or blank text hides the view; otherwise the text is set and the view shown again, so a
     * recycled view hidden before shows its new text.
     */
    public static void showTextOrHide(TextView textView, String data) {
        if (data == null) {
            textView.setVisibility(View.GONE);
        } else if (data.trim().equals("")) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(data);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The left text is added only when the data is shown; null or blank data hides the view and
     * leaves its old text in place.
     */
    public static void showTextOrHide(TextView textView, String data, String left) {
        if (data == null)
            textView.setVisibility(View.GONE);
        else if (data.trim().equals(""))
            textView.setVisibility(View.GONE);
        else {
            textView.setText(left + data);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same rule with text on both sides, e.g. prefix "(" and suffix ")" around "HD" shows "(HD)";
     * blank data shows neither.
     */
    public static void showTextOrHide(TextView textView, String data, String prefix, String suffix) {
        if (data == null) {
            textView.setVisibility(View.GONE);
        } else if (data.trim().equals("")) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(prefix + data + suffix);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The relative labels take priority, so format is used only for days other than yesterday,
     * today and tomorrow, written in the device's current locale.
     */
    public static String dateText(DateTime obj, String format, Activity activity) {
        if (isToday(obj)) {
            return activity.getString(R.string.common_today);
        } else if (isYesterday(obj)) {
            return activity.getString(R.string.common_yesterday);
        } else if (isTomorrow(obj)) {
            return activity.getString(R.string.common_tomorrow);
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format, activity.getResources().getConfiguration().locale);
            // toLocalDateTime keeps obj's fields, so the text shows the same date and time obj
            // holds, whatever its zone.
            return dateFormat.format(obj.toLocalDateTime().toDate());
        }
    }

    /**
     * Hides the overlay with id customProgressDialog in the activity's layout; a dialog from
     * showDialogLoading is a separate object that its caller dismisses.
     */
    public static void hideLoading(Activity activity) {
        RelativeLayout progressDialog = activity.findViewById(R.id.customProgressDialog);
        progressDialog.setVisibility(View.GONE);
    }

    public static ProgressDialog showDialogLoading(Activity activity) {
        ProgressDialog progressDialog = new ProgressDialog(activity, R.style.AppTheme_Dialog);
        // Neither back nor a touch outside closes it, so it stays until the returned dialog is
        // dismissed.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setTitle(activity.getString(R.string.dialog_loading_tile));
        progressDialog.setMessage(activity.getString(R.string.dialog_loading_desc));
        progressDialog.show();
        return progressDialog;
    }

    public static boolean checkSubscription(BillingProcessor bp, Activity activity) {
        // Owned purchases are reloaded first so the check sees the store's current state; a
        // subscription under either the monthly or the yearly id counts.
        bp.loadOwnedPurchasesFromGoogle();
        return bp.isSubscribed(activity.getString(R.string.subscribe_monthly_id)) || bp.isSubscribed(activity.getString(R.string.subscribe_yearly_id));
    }

    /**
     * Returns the index of the first event on air; an empty list, or one with nothing on air,
     * gives 0, the same as when the first item is on air.
     */
    public static int onAirPosition(List<AbstractData> list) {
        int position = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).event.isOnAir()) {
                position = i;
                break;
            }
        }

        return position;
    }

    public static boolean createMenu(Activity activity, Menu menu) {
        activity.getMenuInflater().inflate(R.menu.main, menu);
        MenuItem menuItemNoAds = menu.findItem(R.id.noads);
        // The no-ads item shows only while StaticData.isSubcribed is false; returning true lets
        // the menu be displayed.
        menuItemNoAds.setVisible(!StaticData.isSubcribed);
        return true;
    }

    /**
     * The offer is started with OfferActivity.REQUEST_OFFER, which activityResult checks. Unknown
     * ids still return true.
     */
    public static boolean menuEvents(Activity activity, MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.search) {
            // Search is started without a result code because nothing reads its result, unlike the
            // offer below.
            Intent intent = new Intent(activity, SearchActivity.class);
            activity.startActivity(intent);

            return true;
        } else if (id == R.id.noads) {
            Intent intent = new Intent(activity, OfferActivity.class);
            intent.putExtra("setting", true);
            activity.startActivityForResult(intent, OfferActivity.REQUEST_OFFER);
            return true;
        } else if (id == android.R.id.home) {
            activity.onBackPressed();
            return true;
        }
        return true;
    }

    /**
     * Splits on single spaces: "Fox News" gives "Fox", and a leading space gives an empty first
     * word.
     */
    public static String getFirstWord(String text) {
        if (text.contains(" ")) {
            String[] words = text.split(" ");
            return words[0];
        } else {
            return text;
        }
    }

    /**
     * Both bounds are inclusive: (0, 14) draws from 0 to 14 and so covers every index of the
     * 15-colour array; equal bounds throw.
     */
    private static int getRandomInt(int n1, int n2) {
        if (n1 >= n2)
            throw new IllegalArgumentException("max must be greater than min");
        Random r = new Random();
        return r.nextInt((n2 - n1) + 1) + n1;
    }

    private static void randomBackground(Context context, TextView textView) {
        int[] circle = {R.color.color_circle_1, R.color.color_circle_9, R.color.color_circle_2, R.color.color_circle_10, R.color.color_circle_3, R.color.color_circle_11, R.color.color_circle_4, R.color.color_circle_12, R.color.color_circle_5, R.color.color_circle_13, R.color.color_circle_6, R.color.color_circle_14, R.color.color_circle_7, R.color.color_circle_15, R.color.color_circle_8};
        // mutate() gives this badge its own drawable state, so other badges keep their colour.
        Drawable background = textView.getBackground().mutate();
        // A colour is drawn anew on each call, so a row bound again can change colour; backgrounds
        // of any other drawable type keep their colour.
        int color = circle[getRandomInt(0, circle.length - 1)];
        if (background instanceof ShapeDrawable) {
            ((ShapeDrawable) background).getPaint().setColor(ContextCompat.getColor(context, color));
        } else if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(ContextCompat.getColor(context, color));
        } else if (background instanceof ColorDrawable) {
            ((ColorDrawable) background).setColor(ContextCompat.getColor(context, color));
        }
    }

    /**
     * The text badge is always filled in; the image result only toggles the badge box, visible on
     * failure and gone on success. When icons are off or the URL is empty or the listed
     * placeholder, no load happens: the image is cleared and the badge box shown.
     */
    public static void loadImage(Context context, String urlImage, ImageView imageView, RelativeLayout boxTxtImg, TextView textView, String channelShortName) {
        if (StaticData.config.showChannelIcon() && urlImage != null && !urlImage.equals("") && !urlImage.equals("http://media.example/files/original/tv.png")) {
            // Both callbacks return false so Glide still completes the request itself, putting the
            // image into imageView on success.
            Glide.with(context).load(urlImage).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    boxTxtImg.setVisibility(View.VISIBLE);
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    boxTxtImg.setVisibility(View.GONE);
                    return false;
                }
            }).into(imageView);
        } else {
            // No icon for this row: a recycled row drops the icon it showed and shows the badge.
            Glide.clear(imageView);
            boxTxtImg.setVisibility(View.VISIBLE);
        }
        GlobalMethods.randomBackground(context, textView);
        textView.setText(channelShortName);
    }

    public static String getChannelShortCode(String channelName) {
        String shortCode;
        String[] arrOfStr;

        // Names whose first word has at most three characters use that word, e.g. "ABC News" gives
        // "ABC"; longer ones take the first letter of up to three words.
        String firstWord = GlobalMethods.getFirstWord(channelName);
        if (firstWord.length() <= 3) {
            shortCode = firstWord.replaceAll("\\(", "").replaceAll("\\)", "");
        } else {
            // Each pair of spaces becomes one before the split, so double gaps do not yield empty
            // words.
            arrOfStr = channelName.trim().replace("  ", " ").split(" ");

            String shortName = "";
            for (String s : arrOfStr) {
                // Length is checked before appending, so at most three letters are taken:
                // "National Geographic (HD)" collects "NG(", which the stripping below turns into
                // "NG".
                if (shortName.length() >= 3) {
                    break;
                } else {
                    shortName+=s.charAt(0);
                }
            }

            // Parentheses are removed after the letters are collected, so a code can end up
            // shorter than three characters.
            shortCode = shortName.replaceAll("\\(", "").replaceAll("\\)", "");
        }
        return shortCode;
    }

    /**
     * True only for a request of either offer screen with RESULT_OK.
     */
    public static boolean activityResult(int request, int resultCode) {
        // The OfferDialogActivity code is checked first; any other request falls through to the
        // OfferActivity check.
        if (request == OfferDialogActivity.REQUEST_OFFER) {
            return resultCode == Activity.RESULT_OK;
        } else {
            return request == OfferActivity.REQUEST_OFFER && resultCode == Activity.RESULT_OK;
        }
    }
}
