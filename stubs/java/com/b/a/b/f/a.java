// Stand-in for the pay app SDK's payment request, as the code names it: the order fields the payment needs.
package com.b.a.b.f;

public class a {
    /** App id. */
    public String c;
    /** Partner id. */
    public String d;
    /** Prepay id. */
    public String e;
    /** Nonce. */
    public String f;
    /** Time stamp. */
    public String g;
    /** Package value. */
    public String h;
    /** Sign. */
    public String i;
}
