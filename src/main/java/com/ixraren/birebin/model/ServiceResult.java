/*
 * Base for service responses: a success flag and a message that Gson fills from JSON keys of the
 * same names.
 */
package com.ixraren.birebin.model;

public  class ServiceResult {


    protected boolean Succeed;
    protected String Message;

    public boolean isSucceed(){return  this.Succeed; }
    public String getMessage(){return  this.Message;}
    public void setSucceed(boolean value){ this.Succeed=value;}
    public void setMessage(String value){this.Message=value;}

}
