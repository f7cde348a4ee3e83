/*
 * Collects a backend name, payload and priority and turns them into a TransportContext. Each
 * setter rejects null with NullPointerException and returns the builder so calls can chain. build
 * throws IllegalStateException until both backend name and priority are set.
 */
package transport;

import app.metrics.TransportContext;

import com.google.android.datatransport.Priority;

/**
 * Builder of a TransportContext: backend name, payload and priority.
 */
public final class TransportContextBuilder {
    public String backendName;
    public byte[] payload;
    public Priority priority;

    public TransportContextBuilder(int kind, int flags) {
    }

    public TransportContextBuilder setBackendName(String backendName) {
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        this.backendName = backendName;
        return this;
    }

    public TransportContextBuilder setPriority(Priority priority) {
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        this.priority = priority;
        return this;
    }

    public TransportContext build() {
        // Payload is not checked, so it may still be null when passed on.
        if (backendName == null || priority == null) {
            throw new IllegalStateException("Missing required properties");
        }
        return new TransportContext(backendName, payload, priority);
    }
}
