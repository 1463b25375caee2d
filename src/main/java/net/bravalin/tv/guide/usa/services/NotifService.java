/*
 * Turns each intent handled on the service's worker thread into a toast and a notification, both
 * built from the "title", "description" and "bigdescription" extras. The notification is posted on
 * the channel named by SplashActivity.CHANNEL_ID, and tapping it opens SplashActivity.
 */
package net.bravalin.tv.guide.usa.services;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import net.bravalin.tv.guide.usa.R;
import net.bravalin.tv.guide.usa.SplashActivity;

public class NotifService extends IntentService
{
    public NotifService()
    {
        // The name labels the worker thread that runs onHandleIntent.
        super("Notification Service");
    }

    /**
     * Intents arrive one at a time on the worker thread.
     */
    @Override
    protected void onHandleIntent(Intent intent)
    {
        //Create the notification/alert
        // Shown from the main thread: this worker thread's looper ends with the intent.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(getApplicationContext(), intent.getStringExtra("title"), Toast.LENGTH_SHORT).show());

        //Large Icon/Image
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        //Notification setting
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, SplashActivity.CHANNEL_ID)
                        .setLargeIcon(largeIcon)
                        .setSmallIcon(R.drawable.ic_onair_gt)
                        .setContentTitle(intent.getStringExtra("title"))
                        .setContentText(intent.getStringExtra("description"))
                        .setAutoCancel(true)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setStyle((new NotificationCompat.BigTextStyle().bigText(intent.getStringExtra("bigdescription"))));

        //Go to specific page when user click the notification
        Intent notificationIntent = new Intent(this, SplashActivity.class);
        // The mask keeps the low 28 bits so the cast stays non-negative. For example,
        // 0x18F23456789 ms becomes 0x3456789, which is 54880137.
        int requestID = (int) (System.currentTimeMillis() & 0xfffffffL);
        // Changing request codes usually yield a distinct PendingIntent. If one matches,
        // FLAG_UPDATE_CURRENT refreshes its extras.
        PendingIntent contentIntent = PendingIntent.getActivity(this, requestID, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(contentIntent);

        //Build notification and issues with notification manager.
        NotificationManager mnotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 999 means each new notification replaces the one still showing.
        mnotificationManager.notify(999, mBuilder.build());
    }
}
