// Stand-in for Login with Amazon (sign-in service, not rebuilt): no Amazon account signs in unless a test sets one.
package com.amazon.identity.auth.device.api.authorization;

import com.amazon.identity.auth.device.api.workflow.RequestContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AuthorizeRequest {
    final RequestContext context;
    final List<Scope> scopes;

    AuthorizeRequest(RequestContext context, List<Scope> scopes) {
        this.context = context;
        this.scopes = scopes;
    }

    public static class Builder {
        private final RequestContext context;
        private final List<Scope> scopes = new ArrayList<>();

        public Builder(RequestContext context) {
            this.context = context;
        }

        public Builder addScopes(Scope... scopes) {
            this.scopes.addAll(Arrays.asList(scopes));
            return this;
        }

        public AuthorizeRequest build() {
            return new AuthorizeRequest(context, scopes);
        }
    }
}
