package co.elvovik.home.live.detail;

public final class LiveDetailViewModelNameProvider implements lp.a_2 {
  public static String resolveViewModelName(){
    // Returns whatever ap.b_2.c yields for the fixed name from LiveDetailViewModelName.
    return ap.b_2.c(LiveDetailViewModelName.getViewModelName());
  }
}
