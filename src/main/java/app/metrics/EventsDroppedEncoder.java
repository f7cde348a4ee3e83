package app.metrics;

import app.metrics.model.EventsDropped;

import builders.DialogBuilder;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import protobuf.Protobuf;

import java.io.IOException;
import java.util.HashMap;

/**
 * Uses tags 1 and 3, with 2 unused here. reason has to keep tag 3 for readers that decode by
 * number.
 */
public final class EventsDroppedEncoder implements ObjectEncoder {
    public static final EventsDroppedEncoder INSTANCE = new EventsDroppedEncoder();
    public static final FieldDescriptor eventsDroppedCountDescriptor;
    public static final FieldDescriptor reasonDescriptor;

    static {
        DialogBuilder eventsDroppedCountTag = DialogBuilder.create();
        eventsDroppedCountTag.tag = 1;
        HashMap eventsDroppedCountProperties = com.adyen.checkout.action.core.internal.provider.a_2.s(Protobuf.class, eventsDroppedCountTag.build());
        eventsDroppedCountDescriptor = new FieldDescriptor("eventsDroppedCount", com.adyen.checkout.action.core.internal.provider.a_2.t(eventsDroppedCountProperties));
        DialogBuilder reasonTag = DialogBuilder.create();
        reasonTag.tag = 3;
        HashMap reasonProperties = com.adyen.checkout.action.core.internal.provider.a_2.s(Protobuf.class, reasonTag.build());
        reasonDescriptor = new FieldDescriptor("reason", com.adyen.checkout.action.core.internal.provider.a_2.t(reasonProperties));
    }

    @Override
    public final void encode(Object LogEvent, Object objectEncoderContext) throws IOException {
        EventsDropped logEvent = (EventsDropped) LogEvent;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        // The count is a long and is written with addLong as a plain number. No range check is
        // made, so zero or any other value is written as given.
        long count = logEvent.eventsDroppedCount;

        context.addLong(eventsDroppedCountDescriptor, count);
        // reason goes in as an object, and its own encoder or the context decides how it is
        // written.
        context.addObject(reasonDescriptor, logEvent.reason);
    }
}
