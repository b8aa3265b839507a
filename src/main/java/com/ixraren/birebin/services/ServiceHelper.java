/*
 * Wraps two POST calls to the mobile API, building each JSON body and sending it through HttpJson.
 */
package com.ixraren.birebin.services;

import com.google.gson.Gson;
import com.ixraren.birebin.imp.Birebin;
import com.ixraren.birebin.model.NotificationRequest;
import com.ixraren.birebin.model.Notifications;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

public class ServiceHelper {
    Gson gson;

    public ServiceHelper(){
        gson = new Gson();
    }


    public void pushNotificationSignup(String gcmId,String memberId) throws ClientProtocolException, IOException {
            String url = SERVICE_URL + "/NotificationSignup";
            String parameter = "{Key:\"gcm://" + (gcmId==null? "null":gcmId) + "\", MemberId:" +  (memberId==null? "null":memberId) + "}";
            new HttpJson(url, parameter, false).connectServerAndGetJson();
    }

    public Notifications getNotifications(NotificationRequest request) throws ClientProtocolException, IOException {
        String url = SERVICE_URL + "/Notifications";
        String parameter = this.gson.toJson(request);
        String json = new HttpJson(url, parameter, false).connectServerAndGetJson();
        // Gson returns null for a null or empty string, so a logout reply and a non-200 status
        // both yield null here.
        return gson.fromJson(json, Notifications.class);
    }



    /**
     * Computed once, when the class is first loaded.
     */
    public static final String SERVICE_URL= Birebin.getInstance().ServerRoot() + "api/mobile";
}
