/*
 * Stand-in for utilcode's SizeUtils (obfuscated g.b.a.a.n_2): a(dp) is the pixels for dp on this
 * display.
 */
package g.b.a.a;

import android.content.res.Resources;

public class n_2 {
    public static int a(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
