package app.stub;

/**
 * Any call to getValue throws a NullPointerException.
 */
public class StubResult {
    public int getValue() {
        throw null;
    }
}
