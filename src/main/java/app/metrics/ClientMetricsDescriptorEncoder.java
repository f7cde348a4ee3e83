/*
 * Holds one shared ObjectEncoder INSTANCE. Its encode first rejects a null object through
 * Objects.requireNonNull, which throws NullPointerException, and then casts its second argument to
 * ObjectEncoderContext.
 */
package app.metrics;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ClientMetricsDescriptorEncoder implements ObjectEncoder {
    public static final ClientMetricsDescriptorEncoder INSTANCE = new ClientMetricsDescriptorEncoder();

    static {
        FieldDescriptor.of("clientMetrics");
    }

    @Override
    public final void encode(Object objectClientMetricsDescriptor, Object objectEncoderContext) {
        java.util.Objects.requireNonNull(objectClientMetricsDescriptor);
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
