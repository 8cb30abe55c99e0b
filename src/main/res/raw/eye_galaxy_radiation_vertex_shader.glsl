// Galaxies as points, sized by their own size.
uniform mat4 u_m4_Matrix;
attribute vec4 a_Position;
attribute float a_GalaxySize;

void main()
{
    gl_PointSize = a_GalaxySize;
    gl_Position = u_m4_Matrix * a_Position;
}
