/*
 * Sends attribute data to GL as client-side vertex arrays, not buffer objects.
 * loadRegularAttributes writes every attribute into one staging array through
 * VertexData.writeRegion, copies it into a native-order direct FloatBuffer, and then points each
 * attribute location at its component offset in that buffer, with the total component count as
 * stride. The staging array and the buffer are sized once, by capacity in floats, and every call
 * reuses them.
 */
package app.render.gl.resource;

import android.opengl.GLES20;

import app.debug.DebugFlags;
import app.debug.VisualizationException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class AttributeLoader  {
    private final int capacity;
    private final VertexData floatStore;
    private final FloatBuffer floatBuffer;


    public AttributeLoader(int capacity) {
        this.capacity = capacity;
        floatStore = new VertexData(this.capacity);
        // Direct and in native byte order because glVertexAttribPointer reads the buffer's memory
        // itself; 4 bytes per float.
        ByteBuffer baBuffer = ByteBuffer.allocateDirect(this.capacity *4);
        baBuffer.order(ByteOrder.nativeOrder());
        floatBuffer = baBuffer.asFloatBuffer();
    }

    /**
     * The FloatBuffer overload of glVertexAttribPointer takes its start from the buffer's current
     * position, so setting the position to offset selects this attribute's first component. Stride
     * is in bytes: 7 total components give 28. Resetting to 0 afterwards leaves a known position
     * for the next call.
     */
    private void enablePointer(int offset, int nextParamId,
                               int nextParamComponentCount, int TOTAL_COMPONENT_COUNT) {
        floatBuffer.position(offset);
        GLES20.glVertexAttribPointer(nextParamId, nextParamComponentCount, GLES20.GL_FLOAT, false,
                TOTAL_COMPONENT_COUNT * 4, floatBuffer
                        );
        GLES20.glEnableVertexAttribArray(nextParamId);
        floatBuffer.position(0);
    }

    /**
     * Copies length floats starting at data[offset] into the buffer at position offset; the only
     * caller passes offset 0.
     */
    private void writeData(float data[],int offset,int length) {
        floatBuffer.position(offset);
        floatBuffer.put(data, offset, length);
        floatBuffer.position(0);
    }

    /**
     * Every attribute must have the same point count as the first, or this throws. Example: a
     * 3-component and a 4-component attribute with componentCount 7 are written at component
     * offsets 0 and 3, and then 7*pointCount floats are copied to the buffer. An empty array
     * copies nothing.
     */
    private void fillBuffer(Attribute []attributes, int componentCount)  throws VisualizationException{
        int pointCount = 0;
        if (attributes.length >= 1) {
            pointCount = attributes[0].getPointCount();
        }
        int offset = 0;
        for (int i = 0; i < attributes.length; i++) {
            if (attributes[i].getPointCount() != pointCount) {
                throw new VisualizationException("Different point count in attributes");
            }
            pointCount = attributes[i].getPointCount();
            floatStore.writeRegion(attributes[i].getValues(), offset,
                    attributes[i].getComponentCount(), attributes[i].getPointCount(),
                    componentCount);
            offset += attributes[i].getComponentCount();
        }
        writeData(floatStore.data, 0, pointCount * componentCount);
    }

    /**
     * attributeLocations must be parallel to attributes. Offsets advance exactly as in fillBuffer,
     * so each pointer lands on the data written for its attribute.
     */
    private void bindAttributes(Attribute []attributes, int attributeLocations[], int TOTAL_COMPONTENT_COUNT) {
        int offset = 0;
        for (int i = 0; i < attributes.length; i++) {
            enablePointer(offset, attributeLocations[i],
                    attributes[i].getComponentCount(), TOTAL_COMPONTENT_COUNT);
            offset += attributes[i].getComponentCount();
        }
    }


    public int getCapacity() {
        return capacity;
    }

    /**
     * GL reads client-side arrays at draw time, so the buffer must stay unchanged until drawing; a
     * later call overwrites the data that earlier bindings point to.
     */
    public void loadRegularAttributes(Attribute []attributes, int attributeLocations[], int TOTAL_COMPONTENT_COUNT) throws VisualizationException{
        DebugFlags.getInstance().glFlag.log("Attributes: Regular attribs are transfering to SP");
        fillBuffer(attributes, TOTAL_COMPONTENT_COUNT);
        bindAttributes(attributes, attributeLocations, TOTAL_COMPONTENT_COUNT);
    }
}
