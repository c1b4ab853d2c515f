package com.sollerix.course.android.entity;

import java.io.Serializable;

/**
 * The outcome of a server request: its state ("ok", "http_error", "server_error", "json_error")
 * and the detail that goes with it.
 */
public final class TimeSpan implements Serializable {
    private String state = "";

    public final String getState() {
        return this.state;
    }

    public final void setState(final String value) {
        this.state = value;
    }

    private String info = "";

    public final String getInfo() {
        return this.info;
    }

    public final void setInfo(final String value) {
        this.info = value;
    }
}
