/*
 * Stand-in for SwipeRecyclerView's OnItemMenuClickListener (obfuscated g.n.a.g_2): told which
 * row's menu item was chosen.
 */
package g.n.a;

public interface g_2 {
    void a(j_2 menuBridge, int position);
}
