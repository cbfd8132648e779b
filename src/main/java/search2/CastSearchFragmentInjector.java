/*
 * Contract a component fulfils to fill a CastSearchFragment's injected fields.
 */
package search2;

public interface CastSearchFragmentInjector {
  public void injectInto(CastSearchFragment fragment);
}
