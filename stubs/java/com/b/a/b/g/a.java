// Stand-in for the pay app SDK's API object, as the code names it: the pay app is not installed here, so nothing is registered or sent.
package com.b.a.b.g;

public class a {

    a() {
    }

    /** Registers the app id with the pay app: false, as no pay app is installed. */
    public boolean a(String appId) {
        return false;
    }

    /** Sends a payment request to the pay app: false, as no pay app is installed, so nothing is paid. */
    public boolean a(com.b.a.b.f.a request) {
        return false;
    }
}
