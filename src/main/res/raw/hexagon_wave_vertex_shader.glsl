// The hexagon grid, lifted by waves from up to eight impacts (x, y in impact points, start time
// and compression in the 8-float matrices) and shifted per layer.
uniform mat4 u_m4_Matrix;
uniform mat4 u_m4_8f_ImpactTime;
uniform mat4 u_mat4_4xv2_ImpactPoint;
uniform mat4 u_m4_8f_ImpactCompressionAmplitude;
uniform float u_f_TextureTime;
uniform float u_f_maxImpactRadius;
uniform float u_f_waveSpeed;
uniform float u_f_SpatialWaveLengtn;
uniform float u_f_ImpactZAmplitude;
uniform float u_f_gridTextureCoordCompressor;
uniform float u_f_cloudTextureCoordCompressor;
uniform float u_f_LayerTimeShift;
uniform float u_f_LayerZShift;
uniform float u_f_Layer;
attribute vec3 a_v3_Position;
attribute vec3 a_v3_TexCoord;
varying vec2 v_v2_GridCoord;
varying vec2 v_v2_CloudCoord;

float impact(vec2 point, float startTime, float compression)
{
    float radius = u_f_waveSpeed * (u_f_TextureTime - startTime);
    float distance = length(a_v3_Position.xy - point);
    if (radius < 0.0 || radius > u_f_maxImpactRadius || distance > radius) {
        return 0.0;
    }
    return compression * sin(6.2831853 * (radius - distance) / u_f_SpatialWaveLengtn)
            * (1.0 - radius / u_f_maxImpactRadius);
}

void main()
{
    float lift = 0.0;
    for (int column = 0; column < 4; column++) {
        vec4 points = u_mat4_4xv2_ImpactPoint[column];
        lift += impact(points.xy, u_m4_8f_ImpactTime[column].x, u_m4_8f_ImpactCompressionAmplitude[column].x);
        lift += impact(points.zw, u_m4_8f_ImpactTime[column].y, u_m4_8f_ImpactCompressionAmplitude[column].y);
    }
    float z = a_v3_Position.z + u_f_Layer * u_f_LayerZShift + u_f_ImpactZAmplitude * lift;
    float shift = u_f_Layer * u_f_LayerTimeShift;
    v_v2_GridCoord = a_v3_TexCoord.xy * u_f_gridTextureCoordCompressor;
    v_v2_CloudCoord = a_v3_TexCoord.xy * u_f_cloudTextureCoordCompressor + vec2(shift, 0.0);
    gl_Position = u_m4_Matrix * vec4(a_v3_Position.xy, z, 1.0);
}
