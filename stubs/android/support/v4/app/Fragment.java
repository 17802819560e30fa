/*
 * Stand-in for the support library's Fragment, which Maven serves only inside an AAR: a plain
 * class for FragmentRegistry's signatures.
 */
package android.support.v4.app;

public class Fragment {
}
