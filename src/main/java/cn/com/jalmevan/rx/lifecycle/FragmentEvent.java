/*
 * Fragment lifecycle stages, ordered from attach to detach, that streams can be bound to.
 */
package cn.com.jalmevan.rx.lifecycle;

public enum FragmentEvent {
    ATTACH,
    CREATE,
    CREATE_VIEW,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY_VIEW,
    DESTROY,
    DETACH,
}
