// Radiation along the fan, faded by distance and stirred by two noise maps in time.
precision mediump float;
uniform sampler2D radiation;
uniform sampler2D fading;
uniform sampler2D noise2DCloud;
uniform sampler2D noise2DNormal;
uniform float u_f_Time;
varying vec3 v_v3_TexCoord;

void main()
{
    vec2 drift = texture2D(noise2DNormal, v_v3_TexCoord.xy + vec2(u_f_Time * 0.01)).xy - 0.5;
    vec4 cloud = texture2D(noise2DCloud, v_v3_TexCoord.xy + 0.1 * drift);
    vec4 colour = texture2D(radiation, v_v3_TexCoord.xy + 0.05 * drift) * cloud;
    gl_FragColor = vec4(colour.rgb, colour.a * texture2D(fading, vec2(v_v3_TexCoord.z, 0.5)).a);
}
