package app.metrics;

import app.metrics.model.ClientMetrics;
import app.metrics.model.TimeWindow;

import builders.DialogBuilder;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import protobuf.Protobuf;

import java.io.IOException;
import java.util.HashMap;

/**
 * Writes ClientMetrics as four protobuf fields with tags 1–4: window, logSourceMetrics,
 * globalMetrics and appNamespace. Readers decode by these numbers, so changing a tag breaks
 * existing readers.
 */
public final class ClientMetricsEncoder implements ObjectEncoder {
    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();
    public static final FieldDescriptor windowDescriptor;
    public static final FieldDescriptor logSourceMetricsDescriptor;
    public static final FieldDescriptor globalMetricsDescriptor;
    public static final FieldDescriptor appNamespaceDescriptor;

    static {
        // Every descriptor pairs a field name with a Protobuf annotation that carries its tag
        // number. The same pattern is repeated for tags 2, 3 and 4.
        DialogBuilder windowTag = DialogBuilder.create();
        windowTag.tag = 1;
        HashMap windowProperties = com.adyen.checkout.action.core.internal.provider.a_2.s(Protobuf.class, windowTag.build());
        windowDescriptor = new FieldDescriptor("window", com.adyen.checkout.action.core.internal.provider.a_2.t(windowProperties));
        DialogBuilder logSourceMetricsTag = DialogBuilder.create();
        logSourceMetricsTag.tag = 2;
        HashMap logSourceMetricsProperties = com.adyen.checkout.action.core.internal.provider.a_2.s(Protobuf.class, logSourceMetricsTag.build());
        logSourceMetricsDescriptor = new FieldDescriptor("logSourceMetrics", com.adyen.checkout.action.core.internal.provider.a_2.t(logSourceMetricsProperties));
        DialogBuilder globalMetricsTag = DialogBuilder.create();
        globalMetricsTag.tag = 3;
        HashMap globalMetricsProperties = com.adyen.checkout.action.core.internal.provider.a_2.s(Protobuf.class, globalMetricsTag.build());
        globalMetricsDescriptor = new FieldDescriptor("globalMetrics", com.adyen.checkout.action.core.internal.provider.a_2.t(globalMetricsProperties));
        DialogBuilder appNamespaceTag = DialogBuilder.create();
        appNamespaceTag.tag = 4;
        HashMap appNamespaceProperties = com.adyen.checkout.action.core.internal.provider.a_2.s(Protobuf.class, appNamespaceTag.build());
        appNamespaceDescriptor = new FieldDescriptor("appNamespace", com.adyen.checkout.action.core.internal.provider.a_2.t(appNamespaceProperties));
    }

    @Override
    public final void encode(Object clientMetrics, Object objectEncoderContext) throws IOException {
        // The casts require a ClientMetrics and an ObjectEncoderContext. Any other type throws
        // ClassCastException before anything is written.
        ClientMetrics metrics = (ClientMetrics) clientMetrics;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        TimeWindow window = metrics.window;

        // Fields are added in tag order. The nested values go to whatever encoders the context has
        // for their types, for example TimeWindowEncoder for window.
        context.addObject(windowDescriptor, window);
        context.addObject(logSourceMetricsDescriptor, metrics.logSourceMetrics);
        context.addObject(globalMetricsDescriptor, metrics.globalMetrics);
        context.addObject(appNamespaceDescriptor, metrics.appNamespace);
    }
}
