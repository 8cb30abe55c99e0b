/*
 * A Transition that marks every program in the catalog and every texture in the texture catalog
 * for reload; it ignores both executor arguments.
 */
package app.render.gl.resource;

public class ReloadTransition  implements Transition{


    private final ProgramCatalog catalog;
    private final TextureCatalog textureSet;

    public ReloadTransition(ProgramCatalog catalog,TextureCatalog textureSet) {
        this.catalog = catalog;
        this.textureSet = textureSet;
    }


    @Override
    public void apply(ShaderExecutor to, ShaderExecutor from) {
        catalog.markAllForReload();
        textureSet.markAllToReload();
    }
}
