/*
 * A value object that carries a message string, an arbitrary object and an int position; all three
 * are set in the constructor and can only be read afterwards.
 */
package com.zc.xiaoxuezuowen;

public class MessageEvent {
    private String message;
    private Object object;
    private int position;

    public MessageEvent(String message, Object object, int position) {
        this.message = message;
        this.object = object;
        this.position = position;
    }

    public String getMessage() {
        return message;
    }

    public Object getObject() {
        return object;
    }

    public int getPosition() {
        return position;
    }
}
