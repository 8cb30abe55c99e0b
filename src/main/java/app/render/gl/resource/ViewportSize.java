package app.render.gl.resource;

/**
 * An immutable pair of ints. ShaderExecutor reads them as raw resource ids of shader sources.
 */
public class ViewportSize {
    public final int width;
    public final int height;

    public ViewportSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
