/*
 * Callbacks that take a File on behalf of the owner aa. Only b decides anything: it passes the
 * file's stream through au.b, passes that result through the owner's f.a, and derives a type from
 * it.
 */
package u.aly;

import java.io.File;
import java.io.FileInputStream;

class ab implements com.umeng.analytics.p.b {

    final aa a;

    ab(aa owner) {
        this.a = owner;
    }

    @Override
    public void a(File file) {

    }

    @Override
    public boolean b(File file) {
        try {
            FileInputStream in = null;
            byte[] imprintHeader;
            try {
                in = new FileInputStream(file);
                imprintHeader = au.b(in);
            } finally {
                au.c(in);
            }
            byte[] imprint = a.f.a(imprintHeader);
            // A null result counts as type 1, and with type 1, b returns true only when the
            // owner's i flag is set.
            int sendType = imprint == null ? 1 : aa.access$1100(a, imprint);
            if (sendType == 2 && a.e_3.l()) {
                a.e_3.k();
            }
            return a.i || sendType != 1;
        } catch (Exception e) {
            // Any exception while reading the file or deriving the type makes b return false.
            return false;
        }
    }

    @Override
    public void c(File file) {
        a.e_3.j();
    }

}
