// Stand-in for the Zendesk SDK 1.x class com.zendesk.sdk.model.access.AnonymousIdentity (not served by any registry):
// a user known by name and email only.
package com.zendesk.sdk.model.access;

public class AnonymousIdentity implements Identity {

    private String name;
    private String email;

    public static class Builder {

        private final AnonymousIdentity identity = new AnonymousIdentity();

        public Builder withNameIdentifier(String name) {
            identity.name = name;
            return this;
        }

        public Builder withEmailIdentifier(String email) {
            identity.email = email;
            return this;
        }

        public Identity build() {
            return identity;
        }
    }
}
