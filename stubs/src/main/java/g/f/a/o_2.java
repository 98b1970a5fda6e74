/*
 * Stand-in for ImmersionBar's soft-keyboard listener, under the name the code calls.
 */
package g.f.a;

public interface o_2 {
    void a(boolean isPopup, int keyboardHeight);
}
