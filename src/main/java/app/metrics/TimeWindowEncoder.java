package app.metrics;

import app.metrics.model.TimeWindow;

import builders.DialogBuilder;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import protobuf.Protobuf;

import java.io.IOException;
import java.util.HashMap;

/**
 * Writes a TimeWindow as two millisecond longs, startMs under tag 1 and endMs under tag 2.
 */
public final class TimeWindowEncoder implements ObjectEncoder {
    public static final TimeWindowEncoder INSTANCE = new TimeWindowEncoder();
    public static final FieldDescriptor startMsDescriptor;
    public static final FieldDescriptor endMsDescriptor;

    static {
        DialogBuilder startMsTag = DialogBuilder.create();
        startMsTag.tag = 1;
        HashMap startMsProperties = com.adyen.checkout.action.core.internal.provider.a_2.s(Protobuf.class, startMsTag.build());
        startMsDescriptor = new FieldDescriptor("startMs", com.adyen.checkout.action.core.internal.provider.a_2.t(startMsProperties));
        DialogBuilder endMsTag = DialogBuilder.create();
        endMsTag.tag = 2;
        HashMap endMsProperties = com.adyen.checkout.action.core.internal.provider.a_2.s(Protobuf.class, endMsTag.build());
        endMsDescriptor = new FieldDescriptor("endMs", com.adyen.checkout.action.core.internal.provider.a_2.t(endMsProperties));
    }

    @Override
    public final void encode(Object object, Object objectEncoderContext) throws IOException {
        TimeWindow timeWindow = (TimeWindow) object;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        long startMs = timeWindow.startMs;

        // Written as given. Nothing checks that startMs is at most endMs, so an empty or reversed
        // window is encoded unchanged.
        context.addLong(startMsDescriptor, startMs);
        context.addLong(endMsDescriptor, timeWindow.endMs);
    }
}
