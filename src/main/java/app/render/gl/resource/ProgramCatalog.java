/*
 * Keeps shared program state for shader executors. descriptorFor maps each executor class to one
 * ProgramDescriptor, created on first request, so all instances of a class use the same linked
 * program. The catalog also owns one VertexBuffer for shared attribute uploads and an
 * AttributeLoader that is created lazily and only grows. markAllForReload marks every descriptor
 * stale, so each executor links its program again on its next execute.
 */
package app.render.gl.resource;

import app.debug.DebugFlags;
import app.debug.VisualizationException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ProgramCatalog {

    private AttributeLoader loader = null;

    private final VertexBuffer vertexBuffer = new VertexBuffer();

    private final Map descriptors;

    public ProgramCatalog() {
        descriptors = new HashMap();
        // Descriptors for these two classes are registered at construction.
        descriptorFor(Scene.class);
        descriptorFor(ComplexExecutor.class);
    }

    /**
     * Synchronized so concurrent requests for a new class cannot create two descriptors.
     */
    synchronized public ProgramDescriptor descriptorFor(Class clazz) {
        ProgramDescriptor spd = null;
        if (descriptors.containsKey(clazz)) {
            DebugFlags.getInstance().flowFlag.log("descriptorFor exists<"+clazz+">");
            spd = (ProgramDescriptor) descriptors.get(clazz);
        } else {
            spd = new ProgramDescriptor();
            descriptors.put(clazz, spd);
            DebugFlags.getInstance().flowFlag.log("descriptorFor created<" + clazz + ">");

        }
        return spd;
    }

    synchronized public void markAllForReload() {
        DebugFlags.getInstance().flowFlag.log("SPCatalog markToReloadAll SPs");
        Set replacedClasses = descriptors.keySet();
        Iterator i = replacedClasses.iterator();
        Class clazz;
        ProgramDescriptor spd;
        while (i.hasNext()) {
            clazz = (Class) i.next();
            spd = (ProgramDescriptor) descriptors.get(clazz);
            spd.markToReload();
        }
    }


    /**
     * Replaces the loader only when a larger capacity is asked for, so the largest request seen is
     * kept. Example: requests of 60 and then 40 keep 60, and a later 80 replaces it.
     */
    synchronized void ensureLoader(int capacity) {
        if(loader == null){
            loader = new AttributeLoader(capacity);
        }else{
            if(loader.getCapacity() < capacity) {
                loader = new AttributeLoader(capacity);
            }
        }
    }

    /**
     * Only logs, once for each descriptor that still holds a valid program; isStale may mark a
     * descriptor stale as a side effect.
     */
    synchronized public void checkPreserved() {
        DebugFlags.getInstance().flowFlag.log("SPCatalog markToReloadAll SPs");
        Set replacedClasses = descriptors.keySet();
        Iterator i = replacedClasses.iterator();
        Class clazz;
        ProgramDescriptor spd;
        while (i.hasNext()) {
            clazz = (Class) i.next();
            spd = (ProgramDescriptor) descriptors.get(clazz);
            if(!spd.isStale()){
                DebugFlags.getInstance().glFlag.log("Shader programm is preserved!");
            }
        }
    }

    public VertexBuffer getVertexBuffer() {
        return vertexBuffer;
    }


    /**
     * Throws until some executor has loaded its program, because ensureLoader runs at the end of
     * program loading.
     */
    public AttributeLoader getLoader() throws VisualizationException {
        if(loader == null){
            throw new VisualizationException("Tryig to get loader for a not loaded SPExecutor");
        }
        return loader;
    }

}
