/*
 * Stand-in for SwipeRecyclerView's SwipeMenuCreator (obfuscated g.n.a.k_2): asked per view type
 * for the items of the left and right menus.
 */
package g.n.a;

public interface k_2 {
    void a(i_2 leftMenu, i_2 rightMenu, int viewType);
}
