/*
 * Immutable stored number: row id, the number itself and its time; OneLoginTest reads login
 * records in this shape, newest time first.
 */
package com.geetest.onepassv2.bean;

public class NumberRecord {
    private final long id;
    private final String number;
    private final long time;

    public NumberRecord(long id, String number, long time) {
        this.id = id;
        this.number = number;
        this.time = time;
    }

    public long getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public long getTime() {
        return time;
    }
}
