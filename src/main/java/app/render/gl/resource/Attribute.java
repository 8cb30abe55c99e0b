/*
 * Holds one named vertex attribute's float data: pointCount points with componentCount floats
 * each, bounded by maxPoints and maxComponents fixed at construction. setValues checks those
 * bounds and copies the caller's data into a buffer it allocates once at full capacity, and
 * getValues returns that internal buffer.
 */
package app.render.gl.resource;

import android.opengl.GLES20;

import app.debug.VisualizationException;

public class Attribute extends NamedObject{

    private float []values = null;
    private int pointCount = 0;
    private int componentCount = 0;
    private final int maxPoints;
    public final int maxComponents;

    public Attribute(String name,int maxPoints,int maxComponents) {
        super(name);
        this.pointCount = 0;
        this.maxPoints = maxPoints;
        this.maxComponents = maxComponents;
    }

    public int getMaxPoints() {
        return maxPoints;
    }

    /**
     * Asks GL for this attribute's location in the given linked program, which GL gives as -1 when
     * the program has no active attribute by that name; getName throws if the attribute was built
     * without a name.
     */
    public int getLocation(int spId) throws VisualizationException {
        return GLES20.glGetAttribLocation(spId, getName());
    }

    /**
     * Example: 4 points of 3 components need values.length 12; with maxPoints 10 and maxComponents
     * 4 the backing array is 40 floats, and only its first 12 are overwritten.
     */
    public void setValues(float[]values,int pointCount,int componentCount) throws VisualizationException {
        if(values.length != pointCount*componentCount){
            throw new VisualizationException("Incorrect args");
        }
        if(pointCount > maxPoints){
            throw new VisualizationException("Too many args");
        }
        if(componentCount > maxComponents){
            throw new VisualizationException("Too big args");
        }
        // Allocated once at the largest permitted size, so every later call reuses the same array.
        if(this.values == null){
            this.values = new float[maxPoints*maxComponents];
        }
        System.arraycopy(values,0,this.values,0,pointCount*componentCount);
        this.componentCount = componentCount;
        this.pointCount = pointCount;
    }

    public int getPointCount() {
        return pointCount;
    }

    /**
     * Returns the internal array, not a copy; only its first pointCount*componentCount entries
     * belong to the current data.
     */
    public float []getValues() throws VisualizationException {
        if(values == null ){
            throw new VisualizationException("Trying to get not set values.");
        }
        return values;
    }

    public int getComponentCount() {
        return componentCount;
    }
}
