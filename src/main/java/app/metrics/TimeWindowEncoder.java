/*
 * Encodes a TimeWindow as its start and end times, both as longs: startMs under tag 1 and endMs
 * under tag 2, through one shared INSTANCE.
 */
package app.metrics;

import com.google.android.datatransport.runtime.firebase.transport.TimeWindow;

import com.google.firebase.encoders.proto.AtProtobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class TimeWindowEncoder implements ObjectEncoder {
    public static final TimeWindowEncoder INSTANCE = new TimeWindowEncoder();
    public static final FieldDescriptor startMsDescriptor;
    public static final FieldDescriptor endMsDescriptor;

    static {
        startMsDescriptor = FieldDescriptor.builder("startMs").withProperty(AtProtobuf.builder().tag(1).build()).build();
        endMsDescriptor = FieldDescriptor.builder("endMs").withProperty(AtProtobuf.builder().tag(2).build()).build();
    }

    @Override
    public final void encode(Object object, Object objectEncoderContext) throws IOException {
        // A null object throws NullPointerException at getStartMs, before anything is added.
        TimeWindow timeWindow = (TimeWindow) object;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        long startMs = timeWindow.getStartMs();

        // The order of the two times is not checked, so a window from 1000 to 61000 and one from
        // 61000 to 1000 are both written as given.
        context.add(startMsDescriptor, startMs);
        context.add(endMsDescriptor, timeWindow.getEndMs());
    }
}
