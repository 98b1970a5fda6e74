/*
 * Immutable pair of an event code and an untyped payload; receivers work out the payload's type
 * from the code and cast it.
 */
package app.module.main.common.util.event;

/**
 * An event on the app's bus: a code saying what happened and its data.
 */
public class MessageEvent {
    private final int code;
    private final Object data;

    public MessageEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
