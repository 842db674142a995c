/*
 * Base for the per-carrier providers; it only holds the request it was built for, and OneLoginTest
 * checks that this is the same object that was passed in.
 */
package com.geetest.onelogin;

/**
 * A carrier's sign-in for one request. The sign-in itself is the carrier's service.
 */
public abstract class AuthProvider {

    protected final AuthRequest request;

    protected AuthProvider(AuthRequest request) {
        this.request = request;
    }

    public AuthRequest getRequest() {
        return request;
    }
}
