// Radiation over the point, faded towards its edge and stirred by two noise maps in time.
precision mediump float;
uniform sampler2D radiation;
uniform sampler2D fading;
uniform sampler2D noise2DCloud;
uniform sampler2D noise2DNormal;
uniform float u_fTime;

void main()
{
    vec2 drift = texture2D(noise2DNormal, gl_PointCoord + vec2(u_fTime * 0.01)).xy - 0.5;
    vec4 cloud = texture2D(noise2DCloud, gl_PointCoord + 0.1 * drift);
    vec4 colour = texture2D(radiation, gl_PointCoord + 0.05 * drift) * cloud;
    gl_FragColor = vec4(colour.rgb, colour.a * texture2D(fading, gl_PointCoord).a);
}
