/*
 * Wraps a single phone number with accessors; the no-argument constructor delegates to the other
 * and leaves it null.
 */
package com.skt.thug.app.volley.parameter.model;

public final class ChildInfo {

    private String phoneNumber; // 전화번호
    public ChildInfo(String phoneNumber){
        this.phoneNumber = phoneNumber;
    }

    public ChildInfo(){
        this(null);

    }

    public final String getPhoneNumber() {
        return phoneNumber;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

}
