package unnamed;

/** Receives what a launched screen returned. */
public interface ResultCallback<T> {

    void onResult(T result);
}
