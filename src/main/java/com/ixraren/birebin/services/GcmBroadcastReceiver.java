/*
 * Forwards each received broadcast unchanged to GcmIntentService by retargeting the intent at that
 * service in this package, then reports RESULT_OK as the broadcast result.
 */
package com.ixraren.birebin.services;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class GcmBroadcastReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName comp = new ComponentName(context.getPackageName(),GcmIntentService.class.getName());

        context.startService(intent.setComponent(comp));
        setResultCode(Activity.RESULT_OK);
    }
}
