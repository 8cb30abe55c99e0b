// Point sprites: one point a particle, sized by its own size within the maximum.
uniform mat4 u_m4_Matrix;
uniform float u_MaxPointSize;
attribute vec4 a_Position;
attribute vec2 a_TextureMapCoordinates;
attribute float a_ParticleSize;
varying vec2 v_TextureMapCoordinates;

void main()
{
    v_TextureMapCoordinates = a_TextureMapCoordinates;
    gl_PointSize = min(a_ParticleSize, u_MaxPointSize);
    gl_Position = u_m4_Matrix * a_Position;
}
