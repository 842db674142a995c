/*
 * An OperatorHelper for one carrier; the class name passed in decides when isAvailable() can
 * return true.
 */
package com.geetest.onelogin;

public class ChinaMobileHelper extends OperatorHelper {

    public ChinaMobileHelper(String className) {
        super(className);
    }
}
