/*
 * Turns each incoming data message into a notification and keeps the registration token in
 * preferences. onMessageReceived reads title and message from the data payload and builds a
 * notification that plays a bundled raw sound and opens UserActivity when tapped. On Android O and
 * newer it creates the channel before posting. onNewToken hands a new token to
 * sendRegistrationToServer.
 */
package com.mitevia.aitradetools.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.mitevia.aitradetools.R;
import com.mitevia.aitradetools.activities.user.UserActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // The builder and the channel share this id, so on O and newer the notification posts to
        // the channel created below.
        String NOTIFICATION_CHANNEL_ID = getString(R.string.default_notification_channel_id);

        Log.e("TAG", "onMessageReceived: "+remoteMessage.getData());
        Log.e(TAG, "From: " + remoteMessage.getFrom());
        // Only the data map is read; if a key is absent, the title or text is null and the
        // notification is still posted.
        String title = remoteMessage.getData().get("title");
        String message = remoteMessage.getData().get("message");
        Intent mainIntent = new Intent(getApplicationContext(), UserActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a UserActivity already on top of the stack and delivers
        // the intent to onNewIntent instead of starting another instance.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // raw sound resource bundled with the app
        Uri uri = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.notification);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(),NOTIFICATION_CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setSmallIcon(R.drawable.ic_menu_share)
                .setSound(uri)
                .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE)
                .setAutoCancel(true);
        // Fallback id, replaced by the time-based value as soon as the try block starts.
        int notification_id = 123;

        try {
            // Casting the millisecond clock to int keeps its low 32 bits, so the value may be
            // negative. It is both the request code and the notification id, so each message gets
            // its own notification and PendingIntent. A later message replaces an earlier one only
            // if both arrive within the same millisecond.
            notification_id = (int) System.currentTimeMillis();
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), notification_id,
                    mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(pendingIntent);
        }catch (Exception e) {
            e.printStackTrace();
        }

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Channels exist only from API 26. Re-creating an existing id leaves its sound and audio
        // attributes as first set, so changing the uri or usage here affects only devices where
        // the channel is new.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM).build();

            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "RTTS",
                    NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setSound(uri,audioAttributes);
            mNotificationManager.createNotificationChannel(mChannel);
        }

        if (mNotificationManager != null) {
            mNotificationManager.notify(notification_id, mBuilder.build());
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d("Token", "Refreshed token: "+token);
        sendRegistrationToServer(token);
    }
    /**
     * Nothing is sent anywhere: the token is only saved under deviceid in sharedPrefName, the key
     * MyFirebaseInstanseIdService also writes, so the last callback to run wins.
     */
    private void sendRegistrationToServer(String token)
    {
        Log.d("token", token);
        SharedPreferences mySharedPreferences = getApplicationContext().getSharedPreferences("sharedPrefName", MODE_PRIVATE); //Personal Preferences
        SharedPreferences.Editor myEditor = mySharedPreferences.edit();
        myEditor.putString("deviceid", token);
        myEditor.apply();
    }
}
