/*
 * Provider type for code "CU". It can be built only through create, which wraps the request
 * unchanged; OneLoginTest gets it for SIM modes "1" and "0" alike.
 */
package com.geetest.onelogin;

public class ChinaUnicomAuthProvider extends AuthProvider {

    private ChinaUnicomAuthProvider(AuthRequest request) {
        super(request);
    }

    public static ChinaUnicomAuthProvider create(AuthRequest request) {
        return new ChinaUnicomAuthProvider(request);
    }
}
