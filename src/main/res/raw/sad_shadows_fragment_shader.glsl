// Four rotated and shifted samples of the image (the waves), darkened by the shadow, with the
// watermark faded in by its visibility.
precision mediump float;
uniform mat2 u_m2_textureRotation1;
uniform mat2 u_m2_textureRotation2;
uniform mat2 u_m2_textureRotation3;
uniform mat2 u_m2_textureRotation4;
uniform vec4 u_4f_TextureShiftX;
uniform vec4 u_4f_TextureShiftY;
uniform sampler2D u_tu_imageMap;
uniform sampler2D u_tu_shadowMap;
uniform sampler2D u_tu_watermarkMap;
uniform float u_f_watermarkVisibility;
varying vec2 v_v2_TexCoord;

vec4 layer(mat2 rotation, float shiftX, float shiftY)
{
    vec2 centred = rotation * (v_v2_TexCoord - 0.5) + 0.5;
    return texture2D(u_tu_imageMap, centred + 0.02 * vec2(shiftX, shiftY));
}

void main()
{
    vec4 image = 0.25 * (layer(u_m2_textureRotation1, u_4f_TextureShiftX.x, u_4f_TextureShiftY.x)
            + layer(u_m2_textureRotation2, u_4f_TextureShiftX.y, u_4f_TextureShiftY.y)
            + layer(u_m2_textureRotation3, u_4f_TextureShiftX.z, u_4f_TextureShiftY.z)
            + layer(u_m2_textureRotation4, u_4f_TextureShiftX.w, u_4f_TextureShiftY.w));
    vec4 shadow = texture2D(u_tu_shadowMap, v_v2_TexCoord);
    vec4 watermark = texture2D(u_tu_watermarkMap, v_v2_TexCoord);
    vec3 colour = image.rgb * (1.0 - 0.5 * shadow.a) + watermark.rgb * watermark.a * u_f_watermarkVisibility;
    gl_FragColor = vec4(colour, 1.0);
}
