// The image through the grid's cells, with the watermark faded in by its visibility.
precision mediump float;
uniform sampler2D u_tu_imageMap;
uniform sampler2D u_tu_watermarkMap;
uniform float u_f_watermarkVisibility;
varying vec2 v_v2_GridCoord;
varying vec2 v_v2_CloudCoord;

void main()
{
    vec4 image = texture2D(u_tu_imageMap, v_v2_CloudCoord);
    vec4 watermark = texture2D(u_tu_watermarkMap, v_v2_GridCoord);
    gl_FragColor = vec4(image.rgb + watermark.rgb * watermark.a * u_f_watermarkVisibility, image.a);
}
