/*
 * Uploads attribute data into GL array buffer objects and binds them to attribute locations.
 * loadAttributes interleaves all attributes into one buffer object, using a staging VertexData and
 * a direct FloatBuffer that ensureCapacity grows as needed and that later calls reuse. It returns
 * one BufferObject per attribute describing that attribute's slice, and enableAttribute later
 * binds such a slice to a location. All BufferObjects from one call share the same GL buffer id.
 */
package app.render.gl.resource;

import android.opengl.GLES20;

import app.debug.DebugFlags;
import app.debug.VisualizationException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class VertexBuffer {


    public static void deleteBuffer(int id){
        int []ids = new int[1];
        ids[0] = id;
        GLES20.glDeleteBuffers(ids.length,ids,0);
    }


    /**
     * The buffer is bound only while the pointer is recorded: glVertexAttribPointer captures the
     * bound array buffer, and offset is then a byte offset into it. Unbinding afterwards means
     * later client-side pointer calls are not read as offsets into this buffer.
     */
    public static void enableAttribute(int attributeId,BufferObject abo) {
        GLES20.glBindBuffer(abo.target, abo.id);
        DebugFlags.getInstance().glFlag.log("Attributes: Setting usage of specific ABO.");
        GLES20.glVertexAttribPointer(attributeId, abo.size, abo.type, abo.normalized, abo.stride, abo.offset);
        GLES20.glEnableVertexAttribArray(attributeId);
        GLES20.glBindBuffer(abo.target, 0);
    }

    /**
     * One attribute's view into a buffer object: size is the component count, stride and offset
     * are in bytes, and rawSize is bytes per component.
     */
    public static class BufferObject {
        public final int id;
        public final int target;
        public final int size;
        public final int type;
        public final int rawSize;
        public final boolean normalized;
        public final int stride;
        public final int offset;


        public BufferObject(int aId, int aTarget, int aSize, int aType, int aRawSize, boolean aNormalized, int aStride, int aOffset) {
            this.id = aId;
            this.target = aTarget;
            this.size = aSize;
            this.type = aType;
            this.rawSize = aRawSize;
            this.normalized = aNormalized;
            this.stride = aStride;
            this.offset = aOffset;

        }
    }

    /**
     * Staging array and its direct native-order copy; both start null and are created on the first
     * load.
     */
    private VertexData data = null;
    private FloatBuffer buffer = null;

    private void writeData(float data[], int offset,int length) {
        buffer.position(offset);
        buffer.put(data, offset, length);
        buffer.position(0);
    }

    /**
     * stride is in floats and must equal the sum of the attributes' component counts. Example: 3
     * and 4 components with 10 points give a 70-float staging area, byte offsets 0 and 12, a
     * 28-byte stride and a 280-byte buffer. A point-count mismatch deletes the new buffer before
     * throwing.
     */
    public BufferObject[] loadAttributes(Attribute []attributes, int stride,
                                         int pointCount) throws VisualizationException {
        DebugFlags.getInstance().glFlag.log("Attributes: Loading data to  ABO.");
        int []ids = new int[1];
        GLES20.glGenBuffers(ids.length, ids, 0);
        // glGenBuffers leaves 0 when it creates no name.
        if (ids[0] == 0) {
            throw new VisualizationException("Cannot generate new buffer.");
        }
        int id = ids[0];
        ensureCapacity(stride*pointCount);
        BufferObject abos[] = new BufferObject[attributes.length];
        int componentOffset = 0;
        for (int i = 0; i < attributes.length; i++) {
            if (attributes[i].getPointCount() != pointCount) {
                GLES20.glDeleteBuffers(ids.length, ids, 0);
                throw new VisualizationException("Different point count in attributes");
            }
            data.writeRegion(attributes[i].getValues(), componentOffset,
                    attributes[i].getComponentCount(), attributes[i].getPointCount(), stride);
            abos[i] = new BufferObject(id, GLES20.GL_ARRAY_BUFFER, attributes[i].getComponentCount(),
                    GLES20.GL_FLOAT,4, false, stride*4, componentOffset*4);
            componentOffset += attributes[i].getComponentCount();
        }
        writeData(data.data, 0, pointCount*stride);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, id);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, pointCount*stride*4, buffer,
                GLES20.GL_STATIC_DRAW);
        // Unbinding restores the default, so later client-side pointers are not taken as offsets
        // into this buffer.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        return abos;
    }

    /**
     * Reallocates the staging data and the direct float buffer when they are missing or too small.
     */
    public void ensureCapacity(int capacity) {
        // Example: after a capacity of 70, a request for 50 keeps both arrays, while a request for
        // 80 replaces them and drops their earlier contents.
        if(data == null || buffer==null){
            this.data = new VertexData(capacity);
            ByteBuffer baBuffer;
            baBuffer = ByteBuffer.allocateDirect(capacity*4);
            baBuffer.order(ByteOrder.nativeOrder());
            buffer = baBuffer.asFloatBuffer();
            buffer.position(0);
        }else{
            if(data.data.length < capacity || buffer.capacity() < capacity){
                this.data = new VertexData(capacity);
                ByteBuffer baBuffer;
                baBuffer = ByteBuffer.allocateDirect(capacity*4);
                baBuffer.order(ByteOrder.nativeOrder());
                buffer = baBuffer.asFloatBuffer();
                buffer.position(0);
            }
        }
    }






}
