/*
 * Encodes a LogSourceMetrics object as its log source string under tag 1 and its log-event-dropped
 * list under tag 2, through one shared INSTANCE.
 */
package app.metrics;

import com.google.android.datatransport.runtime.firebase.transport.LogSourceMetrics;

import com.google.firebase.encoders.proto.AtProtobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class LogEventEncoder implements ObjectEncoder {
    public static final LogEventEncoder INSTANCE = new LogEventEncoder();
    public static final FieldDescriptor logSourceDescriptor;
    public static final FieldDescriptor logEventDroppedDescriptor;

    static {
        logSourceDescriptor = FieldDescriptor.builder("logSource").withProperty(AtProtobuf.builder().tag(1).build()).build();
        logEventDroppedDescriptor = FieldDescriptor.builder("logEventDropped").withProperty(AtProtobuf.builder().tag(2).build()).build();
    }

    @Override
    public final void encode(Object object, Object objectEncoderContext) throws IOException {
        LogSourceMetrics logEvent = (LogSourceMetrics) object;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        String logSource = logEvent.getLogSource();

        context.add(logSourceDescriptor, logSource);
        // The list is passed whole to the context, which decides how its elements are written; an
        // empty list is passed the same way.
        context.add(logEventDroppedDescriptor, logEvent.getLogEventDroppedList());
    }
}
