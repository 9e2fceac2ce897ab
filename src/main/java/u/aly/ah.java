/*
 * Singleton that decides whether a timed check is due from the time elapsed since f.n(). Past the
 * long threshold g, it also computes i from h and the app key. Past the 36-hour threshold only, it
 * sets i to 0. Settings from du set g and h once at creation and again through the y callback.
 */
package u.aly;

import android.content.Context;

public class ah implements y {

    private com.umeng.analytics.p e_3;
    private static ah l = null;
    private final long a_4 = 12 * 60 * 60 * 1000L * 30; //15 days
    private final long b = 12 * 60 * 60 * 1000L * 3;     //36 hours
    private final int c = 1000 * 30 * 60;               //30 mins
    private final int d = 1000 * 10;                    //10 s
    private long g = a_4;
    private int h = d;
    private long i = 0;
    private long j = 0;
    private ad f;
    private Context k;

    private ah(Context context, ad config) {
        this.k = context;
        this.e_3 = com.umeng.analytics.p.a(context);
        this.f = config;
    }

    /**
     * Only the first call builds the instance and applies the stored settings; later calls return
     * that instance and ignore their arguments.
     */
    public static synchronized ah a(Context context, ad config) {
        if (l == null) {
            l = new ah(context, config);
            l.a(du.a(context).b());
        }
        return l;

    }

    public boolean a() {
        boolean can = false;
        if (e_3.g()) {
            return false;
        }
        if (f.e()) {
            return false;
        }
        long elapsed = System.currentTimeMillis() - f.n();
        // With default settings, an elapsed time of 40 hours is not above g (15 days) but is above
        // b, so i becomes 0 and the result is true. At or below 36 hours, i and j keep their
        // earlier values.
        if (elapsed > g) {
            String appkey = dq.a(k);
            i = com.umeng.analytics.e.a(h, appkey);
            can = true;
            j = elapsed;
        } else if (elapsed > b) {
            i = 0;
            can = true;
            j = elapsed;
        }
        return can;
    }

    public long b() {
        return i;
    }


    @Override
    public void a(du.a settings) {
        g = settings.a(a_4);
        int delay = settings.b(0);
        // A zero delay falls back to com.umeng.analytics.a.k when it lies in 1..c, and otherwise
        // to d. For example, k = 3,600,000 exceeds 30 minutes, so h becomes 10,000.
        if (delay == 0) {
            if (com.umeng.analytics.a.k > 0 && com.umeng.analytics.a.k <= c) {
                h = com.umeng.analytics.a.k;
            } else {
                h = d;
            }
        } else {
            h = delay;
        }
    }
}
