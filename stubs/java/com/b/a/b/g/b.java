// Stand-in for the pay app SDK's event handler, as the code names it: receives the pay app's answer.
package com.b.a.b.g;

public interface b {

    /** The pay app's answer: errCode 0 paid, -1 failed, -2 cancelled; type 5 for a payment. */
    void a(int errCode, int type);
}
