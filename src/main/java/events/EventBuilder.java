/*
 * Gathers an EventInternal's fields and builds the event once the required ones are set. Callers
 * assign transportName, eventMillis, uptimeMillis and autoMetadata directly, and the payload
 * through setEncodedPayload, which rejects null at once.
 */
package events;

import app.metrics.EventInternal;

import com.google.android.datatransport.runtime.EncodedPayload;

import java.util.Map;

/**
 * Builder of an EventInternal: holds the fields one by one and builds the event from them.
 */
public final class EventBuilder {
    public String transportName;
    public Integer code;
    public EncodedPayload encodedPayload;
    public Long eventMillis;
    public Long uptimeMillis;
    public Map autoMetadata;

    public EventBuilder(int kind) {
    }

    public EventBuilder setEncodedPayload(EncodedPayload encodedPayload) {
        if (encodedPayload == null) {
            throw new NullPointerException("Null encodedPayload");
        }
        this.encodedPayload = encodedPayload;
        return this;
    }

    public EventInternal build() {
        // code is the only field that may stay null; any other unset field fails the build.
        if (transportName == null || encodedPayload == null || eventMillis == null || uptimeMillis == null || autoMetadata == null) {
            throw new IllegalStateException("Missing required properties");
        }
        return new EventInternal(transportName, code, encodedPayload, eventMillis, uptimeMillis, autoMetadata);
    }
}
