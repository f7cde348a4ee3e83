package app.metrics;

import app.metrics.model.StorageMetrics;

import builders.DialogBuilder;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import protobuf.Protobuf;

import java.io.IOException;
import java.util.HashMap;

/**
 * Writes StorageMetrics as two byte counts, both with addLong: current under tag 1, max under tag
 * 2. For example, 5 MB used of 10 MB writes 5242880 and 10485760.
 */
public final class CacheSizeEncoder implements ObjectEncoder {
    public static final CacheSizeEncoder INSTANCE = new CacheSizeEncoder();
    public static final FieldDescriptor currentCacheSizeDescriptor;
    public static final FieldDescriptor maxCacheSizeDescriptor;

    static {
        DialogBuilder currentCacheSizeTag = DialogBuilder.create();
        currentCacheSizeTag.tag = 1;
        HashMap currentCacheSizeProperties = com.adyen.checkout.action.core.internal.provider.a_2.s(Protobuf.class, currentCacheSizeTag.build());
        currentCacheSizeDescriptor = new FieldDescriptor("currentCacheSizeBytes", com.adyen.checkout.action.core.internal.provider.a_2.t(currentCacheSizeProperties));
        DialogBuilder maxCacheSizeTag = DialogBuilder.create();
        maxCacheSizeTag.tag = 2;
        HashMap maxCacheSizeProperties = com.adyen.checkout.action.core.internal.provider.a_2.s(Protobuf.class, maxCacheSizeTag.build());
        maxCacheSizeDescriptor = new FieldDescriptor("maxCacheSizeBytes", com.adyen.checkout.action.core.internal.provider.a_2.t(maxCacheSizeProperties));
    }

    @Override
    public final void encode(Object object, Object objectEncoderContext) throws IOException {
        StorageMetrics cacheSize = (StorageMetrics) object;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        long currentCacheSizeBytes = cacheSize.currentCacheSizeBytes;

        // Values are written as given. Nothing checks that current is at most max, or that either
        // is non-negative.
        context.addLong(currentCacheSizeDescriptor, currentCacheSizeBytes);
        context.addLong(maxCacheSizeDescriptor, cacheSize.maxCacheSizeBytes);
    }
}
