// Stand-in for the pay app SDK's factory, as the code names it: makes the API object.
package com.b.a.b.g;

import android.content.Context;

public class c {

    public static a a(Context context, String appId) {
        return new a(context);
    }
}
