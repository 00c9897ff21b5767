// Stand-in for Login with Amazon (sign-in service, not rebuilt): no Amazon account signs in unless a test sets one.
package com.amazon.identity.auth.device.api.authorization;

public interface Scope {
    String getName();
}
