package lib.lifecycle.fragment;

/** Something that reports {@link FragmentLifecycleEvent}s. */
public interface LifecycleSource {
}
