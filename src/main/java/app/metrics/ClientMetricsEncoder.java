/*
 * Encodes a ClientMetrics object as four fields: its time window under tag 1, its log source
 * metrics list under tag 2, its global metrics under tag 3 and its app namespace under tag 4. The
 * descriptors are built once at class load and shared through one INSTANCE. Nested values are
 * handed to the context as whole objects, and TimeWindowEncoder in this package takes the
 * TimeWindow read here.
 */
package app.metrics;

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.firebase.transport.TimeWindow;

import com.google.firebase.encoders.proto.AtProtobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ClientMetricsEncoder implements ObjectEncoder {
    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();
    public static final FieldDescriptor windowDescriptor;
    public static final FieldDescriptor logSourceMetricsDescriptor;
    public static final FieldDescriptor globalMetricsDescriptor;
    public static final FieldDescriptor appNamespaceDescriptor;

    static {
        windowDescriptor = FieldDescriptor.builder("window").withProperty(AtProtobuf.builder().tag(1).build()).build();
        logSourceMetricsDescriptor = FieldDescriptor.builder("logSourceMetrics").withProperty(AtProtobuf.builder().tag(2).build()).build();
        globalMetricsDescriptor = FieldDescriptor.builder("globalMetrics").withProperty(AtProtobuf.builder().tag(3).build()).build();
        appNamespaceDescriptor = FieldDescriptor.builder("appNamespace").withProperty(AtProtobuf.builder().tag(4).build()).build();
    }

    @Override
    public final void encode(Object clientMetrics, Object objectEncoderContext) throws IOException {
        ClientMetrics metrics = (ClientMetrics) clientMetrics;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        // No value is checked for null before it is added; what happens to a null window, list or
        // namespace is decided by the context.
        TimeWindow window = metrics.getWindowInternal();

        context.add(windowDescriptor, window);
        context.add(logSourceMetricsDescriptor, metrics.getLogSourceMetricsList());
        context.add(globalMetricsDescriptor, metrics.getGlobalMetricsInternal());
        context.add(appNamespaceDescriptor, metrics.getAppNamespace());
    }
}
