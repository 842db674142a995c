/*
 * Provider type for code "CT"; it adds nothing to AuthProvider beyond the type itself.
 */
package com.geetest.onelogin;

public class ChinaTelecomAuthProvider extends AuthProvider {

    public ChinaTelecomAuthProvider(AuthRequest request) {
        super(request);
    }
}
