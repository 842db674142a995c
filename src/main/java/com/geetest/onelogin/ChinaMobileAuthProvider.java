/*
 * Provider type for code "CM"; it adds nothing to AuthProvider beyond the type itself.
 */
package com.geetest.onelogin;

public class ChinaMobileAuthProvider extends AuthProvider {

    public ChinaMobileAuthProvider(AuthRequest request) {
        super(request);
    }
}
