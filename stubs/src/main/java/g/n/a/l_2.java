/*
 * Stand-in for SwipeRecyclerView's SwipeMenuItem (obfuscated g.n.a.l_2): a(height), b(image)
 * and c(width) in pixels and a drawable id.
 */
package g.n.a;

import android.content.Context;

public class l_2 {
    public final Context context;
    public int height;
    public int image;
    public int width;

    public l_2(Context context) {
        this.context = context;
    }

    public void a(int height) {
        this.height = height;
    }

    public void b(int image) {
        this.image = image;
    }

    public void c(int width) {
        this.width = width;
    }
}
