/*
 * Returns the login record table name from one method, so every caller uses the same string.
 */
package com.geetest.onelogin;

public class TableNames {

    public static String loginRecordTable() {
        return "login_record";
    }
}
