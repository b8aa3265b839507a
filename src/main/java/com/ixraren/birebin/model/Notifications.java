/*
 * Response of the notifications call, decoded by Gson. The inherited Succeed and Message fields
 * are filled from the same JSON object as TimeStamp and the NotificationList array.
 */
package com.ixraren.birebin.model;

import java.io.Serializable;

public class Notifications extends ServiceResult implements Serializable {



    public long TimeStamp;

    public Notification[] NotificationList;

    public long getTimeStamp() {
        return TimeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        TimeStamp = timeStamp;
    }

    public Notification[] getNotificationList() {
        return NotificationList;
    }

    public void setNotificationList(Notification[] notificationList) {
        NotificationList = notificationList;
    }
}
