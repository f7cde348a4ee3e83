package app.metrics;

import app.metrics.model.LogSourceMetrics;

import builders.DialogBuilder;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import protobuf.Protobuf;

import java.io.IOException;
import java.util.HashMap;

/**
 * Input is a LogSourceMetrics. It writes logSource under tag 1 and logEventDropped under tag 2.
 */
public final class LogEventEncoder implements ObjectEncoder {
    public static final LogEventEncoder INSTANCE = new LogEventEncoder();
    public static final FieldDescriptor logSourceDescriptor;
    public static final FieldDescriptor logEventDroppedDescriptor;

    static {
        DialogBuilder logSourceTag = DialogBuilder.create();
        logSourceTag.tag = 1;
        HashMap logSourceProperties = com.adyen.checkout.action.core.internal.provider.a_2.s(Protobuf.class, logSourceTag.build());
        logSourceDescriptor = new FieldDescriptor("logSource", com.adyen.checkout.action.core.internal.provider.a_2.t(logSourceProperties));
        DialogBuilder logEventDroppedTag = DialogBuilder.create();
        logEventDroppedTag.tag = 2;
        HashMap logEventDroppedProperties = com.adyen.checkout.action.core.internal.provider.a_2.s(Protobuf.class, logEventDroppedTag.build());
        logEventDroppedDescriptor = new FieldDescriptor("logEventDropped", com.adyen.checkout.action.core.internal.provider.a_2.t(logEventDroppedProperties));
    }

    @Override
    public final void encode(Object object, Object objectEncoderContext) throws IOException {
        LogSourceMetrics logEvent = (LogSourceMetrics) object;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        String logSource = logEvent.logSource;

        // logSource is a String and goes in as an object field.
        context.addObject(logSourceDescriptor, logSource);
        // logEventDropped is passed whole, so its contents go through the encoders the context has
        // for their types.
        context.addObject(logEventDroppedDescriptor, logEvent.logEventDropped);
    }
}
