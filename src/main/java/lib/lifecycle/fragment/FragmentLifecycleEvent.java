package lib.lifecycle.fragment;

/** The lifecycle steps a fragment reports. */
public enum FragmentLifecycleEvent {
    ATTACH, CREATE, CREATE_VIEW, START, RESUME, PAUSE, STOP, DESTROY_VIEW, DESTROY, DETACH
}
