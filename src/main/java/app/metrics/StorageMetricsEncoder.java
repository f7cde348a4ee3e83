/*
 * Encodes a GlobalMetrics object by writing the StorageMetrics it holds as a single field under
 * tag 1, through one shared INSTANCE.
 */
package app.metrics;

import com.google.android.datatransport.runtime.firebase.transport.StorageMetrics;
import com.google.android.datatransport.runtime.firebase.transport.GlobalMetrics;

import com.google.firebase.encoders.proto.AtProtobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class StorageMetricsEncoder implements ObjectEncoder {
    public static final StorageMetricsEncoder INSTANCE = new StorageMetricsEncoder();
    public static final FieldDescriptor storageMetricsDescriptor;

    static {
        storageMetricsDescriptor = FieldDescriptor.builder("storageMetrics").withProperty(AtProtobuf.builder().tag(1).build()).build();
    }

    @Override
    public final void encode(Object objectLog, Object objectEncoderContext) throws IOException {
        GlobalMetrics object = (GlobalMetrics) objectLog;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        // The nested StorageMetrics is passed as an object, so its bytes come from whatever
        // encoder the context has for that type. CacheSizeEncoder in this package accepts
        // StorageMetrics.
        StorageMetrics storageMetrics = object.getStorageMetricsInternal();
        context.add(storageMetricsDescriptor, storageMetrics);
    }
}
