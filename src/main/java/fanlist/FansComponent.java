/*
 * Component contract that fills the injected members of a FansFragment.
 */
package fanlist;

public interface FansComponent {
   void inject(FansFragment fragment);
}
