/*
 * Its only method, getValue, always throws NullPointerException and never returns a value.
 */
package app.stub;

public class ResultEvent {
    public int getValue() {
        throw null;
    }
}
