package co.elvovik.live.addedit;

public interface AddLiveFragmentInjector {
  void inject(j0_2Holder.Unused unused);
}
