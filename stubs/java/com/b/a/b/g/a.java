// Stand-in for the pay app SDK's API object, as the code names it: a billing service, so the pay app answers unpaid (cancelled) unless a test sets the next answer.
package com.b.a.b.g;

import android.content.Context;
import android.content.Intent;

public class a {

    /** The pay app's answer when no test has set one: the user cancelled, nothing paid. */
    static final int CANCELLED = -2;
    /** The type of a pay answer. */
    static final int PAY = 5;

    private static Integer nextErrCode;
    private final Context context;

    a(Context context) {
        this.context = context;
    }

    /** For tests only: the pay app's answer (0 paid) to the next payment request; used once. */
    public static synchronized void setNextResult(int errCode) {
        nextErrCode = errCode;
    }

    /** Registers the app id with the pay app. */
    public boolean a(String appId) {
        return true;
    }

    /**
     * Sends a payment request to the pay app, which answers by starting the app's
     * .wxapi.WXPayEntryActivity with its answer, as the pay app does.
     */
    public boolean a(com.b.a.b.f.a request) {
        int errCode;
        synchronized (a.class) {
            errCode = nextErrCode != null ? nextErrCode : CANCELLED;
            nextErrCode = null;
        }
        Intent answer = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                .putExtra("errCode", errCode).putExtra("type", PAY).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(answer);
        return true;
    }

    /** Hands the pay app's answer in intent to handler; false when intent holds none. */
    public boolean a(Intent intent, b handler) {
        if (!intent.hasExtra("errCode")) {
            return false;
        }
        handler.a(intent.getIntExtra("errCode", CANCELLED), intent.getIntExtra("type", PAY));
        return true;
    }
}
