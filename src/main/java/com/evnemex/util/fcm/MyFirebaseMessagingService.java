/*
 * Handles incoming push messages. It maps the sender topic to a stored per-topic opt-in flag and
 * logs the message. Any data payload is handed to a one-time WorkManager job. When a notification
 * payload arrives and the user has opted in, it records which page source applies and posts a
 * system notification that launches MainActivity. Token refreshes are logged and passed to
 * sendRegistrationToServer.
 */
package com.evnemex.util.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evnemex.taiwanalert.MainActivity;
import com.evnemex.taiwanalert.ProjObj_TA;
import com.evnemex.taiwanalert.R;
import com.evnemex.util.PreferenceUsage;
import com.evnemex.util.ProjObj_PU;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "LOG_FCM";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        //==================
        //有 log 和 是否接收通知的判斷
        //==================
        //accept to receive Message?
        String strPublisher = remoteMessage.getFrom();
        Boolean isReceiveMsg = false;
        PreferenceUsage preferenceUsage = new PreferenceUsage(this, ProjObj_PU.PRES_NAME);
        // Topic messages arrive with a sender like /topics/TA_EQ_01, and stripping the prefix
        // leaves the bare topic name for the switch. A sender matching no case leaves isReceiveMsg
        // false, so no notification is shown for it.
        String localTopicTag = strPublisher.replace("/topics/", "");
        switch (localTopicTag
        ) {
            case FcmInitializer.TAG_TOPIC_EQ01:
                // Each opt-in flag defaults to true, so a user who never changed the setting still
                // gets that topic's alerts.
                isReceiveMsg = preferenceUsage.readSingleBoolVar(FcmInitializer.TAG_IS_RECEIVE_NOTIFICATION_EQ, true);
                break;
            case FcmInitializer.TAG_TOPIC_EQ02:
                isReceiveMsg = preferenceUsage.readSingleBoolVar(FcmInitializer.TAG_IS_RECEIVE_NOTIFICATION_EQ_SMALL, true);
                break;
            case FcmInitializer.TAG_TOPIC_TY01:
                isReceiveMsg = preferenceUsage.readSingleBoolVar(FcmInitializer.TAG_IS_RECEIVE_NOTIFICATION_TYPHOON, true);
                break;
        }


        //log from
        Log.d(TAG, "From: " + localTopicTag);

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            // Long-running tasks are handed to WorkManager.
            scheduleJob();

        }

        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // Check if message contains a notification payload.
        if (notification != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());

            //send in Activity
            String strTitle = notification.getTitle();
            String strBody = notification.getBody();
            Log.i(TAG, "isReceiveMsg:" + isReceiveMsg);

            // Both earthquake topics store the same page-source value and the typhoon topic a
            // separate one. The value is written before the notification is posted, so it is
            // already stored when MainActivity is opened from it.
            if (isReceiveMsg) {
                switch (localTopicTag
                ) {
                    case FcmInitializer.TAG_TOPIC_EQ01:
                    case FcmInitializer.TAG_TOPIC_EQ02:
                        preferenceUsage.writeSingleStringVar(ProjObj_TA.TAG_PAGE_SOURCE,
                                ProjObj_TA.PAGE_SOURCE_NOTIFICATION);
                        break;
                    case FcmInitializer.TAG_TOPIC_TY01:
                        preferenceUsage.writeSingleStringVar(ProjObj_TA.TAG_PAGE_SOURCE,
                                ProjObj_TA.PAGE_SOURCE_NOTIFICATION_TYPHOON);
                        break;
                    default:
                        break;
                }

                sendNotification(strTitle, strBody);
            }

        }

    }


    @Override
    public void onNewToken(@NonNull String s) {
        Log.d(TAG, "Refreshed token: " + s);

        // sendRegistrationToServer has an empty body, so the new token only reaches the log.
        sendRegistrationToServer(s);
    }

    /**
     * Schedule a one-time job using WorkManager.
     */
    private void scheduleJob() {
        // Each data message enqueues its own one-time MyWorker run.
        OneTimeWorkRequest workRequest =
                new OneTimeWorkRequest.Builder(MyWorker.class).build();
        WorkManager.getInstance().beginWith(workRequest).enqueue();


    }

    /**
     * Logs that a short lived task is done.
     */
    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String strTitle, String messageBody) {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity forward by removing activities above it;
        // FLAG_ONE_SHOT lets this PendingIntent fire only once.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_stat_ic_notification)
                        .setContentTitle(strTitle)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            try {
                // Clearing this app's notifications first leaves only the newest alert on screen;
                // any exception is swallowed.
                notificationManager.cancelAll();
            } catch (Exception ex) {


            }
        }


        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second one, so repeating
            // this on every message keeps one channel.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Taiwan Alert Message",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 0 means each new notification replaces any earlier one posted with that id.
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Hook for sending the refreshed token to a server; currently does nothing.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
    }
}
