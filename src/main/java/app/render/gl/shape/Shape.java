/*
 * A vertex source whose getVertices holds three floats per vertex for getVertexCount vertices,
 * which is how VertexTranslator reads it.
 */
package app.render.gl.shape;

public interface Shape {
	float[] getVertices();
	int getVertexCount();
}
