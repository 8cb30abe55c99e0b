// The image grid: positions through the projection, texture coordinates passed on.
uniform mat4 u_m4_Matrix;
attribute vec3 a_v3_Position;
attribute vec3 a_v3_TexCoord;
varying vec2 v_v2_TexCoord;

void main()
{
    v_v2_TexCoord = a_v3_TexCoord.xy;
    gl_Position = u_m4_Matrix * vec4(a_v3_Position, 1.0);
}
