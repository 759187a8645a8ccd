package reactive.subject;

/** Holds the last value emitted to it. */
public class StateSubject<T> {
    public volatile T value;

    public static <T> StateSubject<T> create() {
        return new StateSubject<>();
    }

    public void emit(T value) {
        this.value = value;
    }
}
