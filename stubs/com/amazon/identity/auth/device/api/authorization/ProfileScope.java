// Stand-in for Login with Amazon (sign-in service, not rebuilt): no Amazon account signs in unless a test sets one.
package com.amazon.identity.auth.device.api.authorization;

public class ProfileScope implements Scope {
    private final String name;

    private ProfileScope(String name) {
        this.name = name;
    }

    public static Scope profile() {
        return new ProfileScope("profile");
    }

    public static Scope userId() {
        return new ProfileScope("profile:user_id");
    }

    public static Scope postalCode() {
        return new ProfileScope("postal_code");
    }

    @Override
    public String getName() {
        return name;
    }
}
