/*
 * Turns incoming GCM messages into status-bar notifications. onHandleIntent runs on the
 * IntentService worker thread and drops empty, send-error and deleted messages. Ordinary messages
 * pass their extras to processNotification, which reads the Alert, Action and Param keys and posts
 * a notification that opens BirebinYeniActivity.
 */
package com.ixraren.birebin.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.ixraren.birebin.R;
import com.ixraren.birebin.imp.BirebinYeniActivity;

import java.util.Random;

public class GcmIntentService extends IntentService {



    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you received
        // in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        // Only a non-empty bundle of type MESSAGE reaches processNotification; any other type, or
        // no type, is ignored.
        if (!extras.isEmpty() && !GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType) && !GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
             if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                processNotification(extras);
            }
        }
    }


    private void processNotification(Bundle extras) {

        Random random = new Random();
        // A random id in [0, Integer.MAX_VALUE), so each message normally gets its own
        // notification rather than replacing the last one. It is also the PendingIntent request
        // code below.
        int notificationId = random.nextInt(Integer.MAX_VALUE);

        // A message without an Alert key posts nothing.
        if (extras.containsKey("Alert")) {
            String alertText = extras.getString("Alert");
            String notifyAction = null;
            String notifyParam;
            if(extras.containsKey("Action")){
                notifyAction = extras.getString("Action");
            }

            if(extras.containsKey("Param")){
                notifyParam = extras.getString("Param");
            }else{
                notifyParam=null;
            }

            PendingIntent pendingIntent= null;
            // Only Action "url" together with a Param builds a targeted intent, which hands Param
            // to the activity as its "url" extra. The per-message request code keeps separate
            // notifications' extras apart, which FLAG_UPDATE_CURRENT would otherwise overwrite.
            if("url".equals(notifyAction)){
                if(notifyParam !=null){
                    Intent urlIntent = new Intent(getApplicationContext(),
                            BirebinYeniActivity.class);
                    urlIntent.putExtra("url",notifyParam);
                     pendingIntent = PendingIntent.getActivity(getApplicationContext(),
                            notificationId,
                            urlIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                }

            }


            // Every other case falls back to a plain launch of BirebinYeniActivity. These launches
            // all use request code 0 and so share one PendingIntent.
            if(pendingIntent == null){
                 pendingIntent = PendingIntent.getActivity(this, 0,
                        new Intent(this, BirebinYeniActivity.class), 0);

            }


            // build notification
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
          Notification n  = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle("Birebin")
                    .setContentText(alertText)
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(alertText))
                    .setContentIntent(pendingIntent)
                    .build();

            // A tap on the notification also removes it.
            n.flags |= Notification.FLAG_AUTO_CANCEL;

            notificationManager.notify(notificationId, n);

        }
    }


}
