// Stand-in for the ads SDK (Google Mobile Ads), which is not part of this build: only the members
// the app calls, and they do nothing beyond letting Main run.
package v0;

/**
 * Reaches the flag values: r_2.d.c.a(flag). Every flag reads false.
 */
public final class r_2 {

    public static final Holder d = new Holder();

    public static final class Holder {

        public final Flags c = new Flags();
    }

    public static final class Flags {

        public Object a(Object flag) {
            return Boolean.FALSE;
        }
    }
}
