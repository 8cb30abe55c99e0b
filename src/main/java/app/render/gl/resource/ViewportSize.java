package app.render.gl.resource;

/**
 * An immutable pair of ints: the raw resource ids of a vertex and a fragment shader source.
 */
public class ViewportSize {
    public final int vertexShaderId;
    public final int fragmentShaderId;

    public ViewportSize(int vertexShaderId, int fragmentShaderId) {
        this.vertexShaderId = vertexShaderId;
        this.fragmentShaderId = fragmentShaderId;
    }
}
