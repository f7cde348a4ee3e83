/*
 * An event record with final fields: a transport name, an optional code, an encoded payload, two
 * timestamps and a metadata map. Metadata lookups fall back to an empty string or zero, and
 * toBuilder copies every field into an EventBuilder for editing. equals and hashCode cover all six
 * fields, so two events match only when each field matches.
 */
package app.metrics;

import com.google.android.datatransport.runtime.EncodedPayload;

import events.EventBuilder;

import java.util.HashMap;
import java.util.Map;

public final class EventInternal {

    public final String transportName;
    public final Integer code;
    public final EncodedPayload encodedPayload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Map autoMetadata;

    public EventInternal(String transportName, Integer code, EncodedPayload encodedPayload, long eventMillis, long uptimeMillis, Map autoMetadata) {
        this.transportName = transportName;
        this.code = code;
        this.encodedPayload = encodedPayload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.autoMetadata = autoMetadata;
    }

    public final String getMetadataValue(String key) {
        // A missing key and a key mapped to null both give the empty string, and a stored value
        // that is not a String throws ClassCastException.
        String v = (String) autoMetadata.get(key);
        return v == null ? "" : v;
    }

    public final int getMetadataInt(String key) {
        String v = (String) autoMetadata.get(key);
        // A missing key gives 0. A present value must parse as a decimal int, so "12" gives 12
        // while "abc" throws NumberFormatException.
        return v == null ? 0 : Integer.valueOf(v);
    }

    public final EventBuilder toBuilder() {
        EventBuilder newEvent = new EventBuilder(8);
        String transportName = this.transportName;
        if (transportName == null) {
            throw new NullPointerException("Null transportName");
        }
        newEvent.transportName = transportName;
        newEvent.code = this.code;
        newEvent.setEncodedPayload(this.encodedPayload);
        newEvent.eventMillis = this.eventMillis;
        newEvent.uptimeMillis = this.uptimeMillis;
        // The metadata goes into a new HashMap, so edits made through the builder leave this
        // event's map unchanged.
        newEvent.autoMetadata = new HashMap(this.autoMetadata);
        return newEvent;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else {
            if (object instanceof EventInternal) {
                EventInternal that = (EventInternal) object;

                // Only code is compared null-safely; a null transportName, encodedPayload or
                // autoMetadata on this object throws NullPointerException.
                if (this.transportName.equals(that.transportName) && (this.code == null ? that.code == null : this.code.equals(that.code)) && this.encodedPayload.equals(that.encodedPayload) && this.eventMillis == that.eventMillis && this.uptimeMillis == that.uptimeMillis) {
                    return this.autoMetadata.equals(that.autoMetadata);
                }
            }
            return false;
        }
    }

    @Override
    public int hashCode() {
        int h = 0xF4243;
        h ^= this.transportName.hashCode();
        h *= 0xF4243;
        h ^= this.code == null ? 0 : this.code.hashCode();
        h *= 0xF4243;
        h ^= this.encodedPayload.hashCode();
        h *= 0xF4243;
        // Folds the long into an int by XORing its high and low halves. For example, 4294967301,
        // which is 2^32 + 5, becomes 1 ^ 5 = 4.
        h ^= ((int) (this.eventMillis ^ ((long) (this.eventMillis >>> 0x20))));
        h *= 0xF4243;
        h ^= ((int) (this.uptimeMillis ^ ((long) (this.uptimeMillis >>> 0x20))));
        h *= 0xF4243;
        return h ^ this.autoMetadata.hashCode();
    }

    @Override
    public String toString() {
        return "EventInternal{transportName=" + this.transportName + ", code=" + this.code + ", encodedPayload=" + this.encodedPayload + ", eventMillis=" + this.eventMillis + ", uptimeMillis=" + this.uptimeMillis + ", autoMetadata=" + this.autoMetadata + "}";
    }
}
