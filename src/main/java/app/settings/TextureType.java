/*
 * Kinds of macro texture source; MacroTextureSettings picks one by its exact name.
 */
package app.settings;

public enum TextureType {
    StaticImage,
    SolidColor,
    DynamicImage,
    ExternalImage
}
