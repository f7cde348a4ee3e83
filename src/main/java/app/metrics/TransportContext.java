/*
 * A value object naming a backend, an optional byte payload and a priority. builder starts a
 * TransportContextBuilder at DEFAULT priority, and withPriority rebuilds this context through it
 * with only the priority changed. equals and hashCode both compare the payload by content, so
 * equal contexts hash alike.
 */
package app.metrics;

import com.google.android.datatransport.Priority;

import transport.TransportContextBuilder;

import android.util.Base64;

import java.util.Arrays;

public final class TransportContext {

    public final String backendName;
    public final byte[] payload;
    public final Priority priority;

    public TransportContext(String backendName, byte[] payload, Priority priority) {
        this.backendName = backendName;
        this.payload = payload;
        this.priority = priority;
    }

    public static TransportContextBuilder builder() {
        TransportContextBuilder builder = new TransportContextBuilder(19, 0);
        builder.setPriority(Priority.DEFAULT);
        return builder;
    }

    public String describe() {
        // A null payload prints as the empty string. Otherwise flag 2, Base64.NO_WRAP, keeps the
        // encoded payload on one line.
        return "TransportContext(" + this.backendName + ", " + this.priority + ", " + (this.payload == null ? "" : Base64.encodeToString(this.payload, 2)) + ")";
    }

    public TransportContext withPriority(Priority priority) {
        TransportContextBuilder builder = builder();
        builder.setBackendName(this.backendName);
        builder.setPriority(priority);
        // The builder receives the same payload array reference, not a copy.
        builder.payload = this.payload;
        return builder.build();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            if (o instanceof TransportContext) {
                TransportContext context = (TransportContext) o;

                if (this.backendName.equals(context.backendName)) {
                    // Arrays.equals treats two null payloads as equal, and a null payload against
                    // a non-null one as unequal.
                    if (!Arrays.equals(this.payload, context.payload)) {
                        return false;
                    }
                    if (this.priority.equals(context.priority)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    @Override
    public int hashCode() {
        return ((this.backendName.hashCode() ^ 1000003) * 1000003 ^ Arrays.hashCode(this.payload)) * 1000003 ^ this.priority.hashCode();
    }

    @Override
    public String toString() {
        return this.describe();
    }
}
