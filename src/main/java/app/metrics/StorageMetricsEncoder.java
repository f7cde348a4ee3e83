package app.metrics;

import app.metrics.model.StorageMetrics;
import app.metrics.model.StorageMetricsHolder;

import builders.DialogBuilder;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import protobuf.Protobuf;

import java.io.IOException;
import java.util.HashMap;

/**
 * Single-field wrapper: writes the holder's storageMetrics under tag 1.
 */
public final class StorageMetricsEncoder implements ObjectEncoder {
    public static final StorageMetricsEncoder INSTANCE = new StorageMetricsEncoder();
    public static final FieldDescriptor storageMetricsDescriptor;

    static {
        DialogBuilder storageMetricsTag = DialogBuilder.create();
        storageMetricsTag.tag = 1;
        HashMap storageMetricsProperties = com.adyen.checkout.action.core.internal.provider.a_2.s(Protobuf.class, storageMetricsTag.build());
        storageMetricsDescriptor = new FieldDescriptor("storageMetrics", com.adyen.checkout.action.core.internal.provider.a_2.t(storageMetricsProperties));
    }

    @Override
    public final void encode(Object objectLog, Object objectEncoderContext) throws IOException {
        StorageMetricsHolder object = (StorageMetricsHolder) objectLog;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        StorageMetrics storageMetrics = object.storageMetrics;
        // Added as an object, so the sizes inside are written by the encoder the context has for
        // StorageMetrics. CacheSizeEncoder takes that type.
        context.addObject(storageMetricsDescriptor, storageMetrics);
    }
}
