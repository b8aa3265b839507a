/*
 * Carries the body of a notifications request, which ServiceHelper turns into JSON with Gson. The
 * one-argument constructor leaves Token and MemberId null, and Gson by default leaves null fields
 * out of its output.
 */
package com.ixraren.birebin.model;

import java.io.Serializable;

public class NotificationRequest implements Serializable {
    /**
     * Serialised under the key TimeStamp as spelled, because Gson uses field names as keys.
     */
    private long TimeStamp;
    private String Token;
    private String MemberId;

    public NotificationRequest(long timeStamp) {
        TimeStamp = timeStamp;
    }

    public NotificationRequest(long timeStamp, String token, String memberId) {
        TimeStamp = timeStamp;
        Token = token;
        MemberId = memberId;
    }

    public long getTimeStamp() {
        return TimeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        TimeStamp = timeStamp;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }
}
