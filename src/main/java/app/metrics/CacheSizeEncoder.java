/*
 * Encodes StorageMetrics objects for the Firebase encoders library through one shared INSTANCE.
 * The descriptors are built once in the static block, and encode reads the object's two sizes and
 * adds them to the context, current size first.
 */
package app.metrics;

import com.google.android.datatransport.runtime.firebase.transport.StorageMetrics;

import com.google.firebase.encoders.proto.AtProtobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/**
 * Writes StorageMetrics as two byte counts, both as longs: current under tag 1, max under tag
 * 2. For example, 5 MB used of 10 MB writes 5242880 and 10485760.
 */
public final class CacheSizeEncoder implements ObjectEncoder {
    public static final CacheSizeEncoder INSTANCE = new CacheSizeEncoder();
    public static final FieldDescriptor currentCacheSizeDescriptor;
    public static final FieldDescriptor maxCacheSizeDescriptor;

    static {
        currentCacheSizeDescriptor = FieldDescriptor.builder("currentCacheSizeBytes").withProperty(AtProtobuf.builder().tag(1).build()).build();
        maxCacheSizeDescriptor = FieldDescriptor.builder("maxCacheSizeBytes").withProperty(AtProtobuf.builder().tag(2).build()).build();
    }

    @Override
    public final void encode(Object object, Object objectEncoderContext) throws IOException {
        // An argument of another type throws ClassCastException here, and a null object fails at
        // the first getter with NullPointerException.
        StorageMetrics cacheSize = (StorageMetrics) object;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        long currentCacheSizeBytes = cacheSize.getCurrentCacheSizeBytes();

        // Nothing ties the two sizes together, so a current size above the max is written as it
        // is.
        context.add(currentCacheSizeDescriptor, currentCacheSizeBytes);
        context.add(maxCacheSizeDescriptor, cacheSize.getMaxCacheSizeBytes());
    }
}
