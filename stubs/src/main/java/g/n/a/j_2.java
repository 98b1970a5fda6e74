/*
 * Stand-in for SwipeRecyclerView's SwipeMenuBridge (obfuscated g.n.a.j_2): b() is the menu's side
 * (-1 right, 1 left); c() and a() close the open menu.
 */
package g.n.a;

import android.view.View;

public class j_2 {
    private final int direction;
    private final View row;

    public j_2(int direction, View row) {
        this.direction = direction;
        this.row = row;
    }

    public int b() {
        return direction;
    }

    public void c() {
        row.setTranslationX(0);
    }

    public void a() {
        row.setTranslationX(0);
    }
}
