/*
 * Encodes a LogEventDropped record as its dropped-event count under tag 1 and its reason under tag
 * 3. It uses one shared INSTANCE and descriptors built once at class load.
 */
package app.metrics;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import com.google.firebase.encoders.proto.AtProtobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class EventsDroppedEncoder implements ObjectEncoder {
    public static final EventsDroppedEncoder INSTANCE = new EventsDroppedEncoder();
    public static final FieldDescriptor eventsDroppedCountDescriptor;
    public static final FieldDescriptor reasonDescriptor;

    static {
        eventsDroppedCountDescriptor = FieldDescriptor.builder("eventsDroppedCount").withProperty(AtProtobuf.builder().tag(1).build()).build();
        // No field here uses tag 2. Protobuf readers match fields by tag number, so renumbering
        // either tag changes what readers decode.
        reasonDescriptor = FieldDescriptor.builder("reason").withProperty(AtProtobuf.builder().tag(3).build()).build();
    }

    @Override
    public final void encode(Object LogEvent, Object objectEncoderContext) throws IOException {
        LogEventDropped logEvent = (LogEventDropped) LogEvent;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        // The count is a long and is written as a plain number. No range check is
        // made, so zero or any other value is written as given.
        long count = logEvent.getEventsDroppedCount();

        context.add(eventsDroppedCountDescriptor, count);
        // The reason is handed over as returned, with no null check.
        context.add(reasonDescriptor, logEvent.getReason());
    }
}
