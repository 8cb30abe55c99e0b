// The fan's triangles through the projection, texture coordinates passed on.
uniform mat4 u_m4_Matrix;
attribute vec4 a_v3_Position;
attribute vec3 a_v3_TexCoord;
varying vec3 v_v3_TexCoord;

void main()
{
    v_v3_TexCoord = a_v3_TexCoord;
    gl_Position = u_m4_Matrix * a_v3_Position;
}
