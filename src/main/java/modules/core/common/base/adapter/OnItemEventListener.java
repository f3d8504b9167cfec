package modules.core.common.base.adapter;

/**
 * Listener of the project's list adapters and popups. Callers implement one of three forms:
 * onItemEvent (most), onItemClick (a row tap) or onItemChildClick (a tap on a child view, with a
 * code for the position). The forms forward to each other, so whichever one a caller implements
 * receives the event: onItemChildClick goes to onItemEvent, and onItemEvent to onItemClick.
 */
public interface OnItemEventListener<T> {

    /**
     * If a caller overrides none of the three methods, the event is dropped without notice.
     */
    default void onItemEvent(int position, T data) {
        onItemClick(position, data);
    }

    default void onItemClick(int position, T data) {
    }

    /**
     * The code goes into onItemEvent's position argument, so onItemEvent cannot assume it is a row
     * index.
     */
    default void onItemChildClick(int code, T data) {
        onItemEvent(code, data);
    }
}
