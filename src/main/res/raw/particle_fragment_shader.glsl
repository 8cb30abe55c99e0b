// The sprite's mask cuts the shape, the map gives its colour.
precision mediump float;
uniform sampler2D u_TextureUnitMask;
uniform sampler2D u_TextureUnitMap;
varying vec2 v_TextureMapCoordinates;

void main()
{
    vec4 mask = texture2D(u_TextureUnitMask, gl_PointCoord);
    vec4 colour = texture2D(u_TextureUnitMap, v_TextureMapCoordinates);
    gl_FragColor = vec4(colour.rgb, colour.a * mask.a);
}
