/*
 * Static GLES20 helpers for the program lifecycle. create compiles the vertex source and then the
 * fragment source, links both into a program, optionally validates it, and returns the program id;
 * a failed compile or link deletes that failed object and throws. delete and isValid read back at
 * most two attached shaders, the two that linkProgram attaches.
 */
package app.render.gl.resource;

import android.opengl.GLES20;

import app.debug.DebugFlags;
import app.debug.VisualizationException;

public class ShaderProgram {

    /**
     * glCreateProgram returns 0 on failure, so 0 is treated as an error. The info log is written
     * whether or not linking succeeds.
     */
    private static int linkProgram(int vertexShaderId, int fragmentShaderId) throws VisualizationException {
        int programId;
        programId = GLES20.glCreateProgram();	//Create program object and put it's ID in reference
        if (programId == 0) {
            throw new VisualizationException("Could not create new program");
        }
        GLES20.glAttachShader(programId, vertexShaderId);			//Add compiled vertex shader
        GLES20.glAttachShader(programId, fragmentShaderId);			//Add compiled fragment shader
        GLES20.glLinkProgram(programId);							//Link the program
        int[] linkStatus = new int[1];								//Holds the link status
        GLES20.glGetProgramiv(programId, GLES20.GL_LINK_STATUS, linkStatus, 0);		//getting result of linking to program object
        DebugFlags.getInstance().glFlag.log("Results of linking program:\n"+GLES20.glGetProgramInfoLog(programId));

        if (linkStatus[0] == 0) {
            GLES20.glDeleteProgram(programId); 					//if linking not succefully deleting program
            throw new VisualizationException("Linking of program failed.");
        }
        return programId;
    }


    /**
     * Returns the id of a compiled shader of the given GL type. The log line includes the full
     * source text as well as the compiler log.
     */
    private static int compileShader(int shaderType, String sources) throws VisualizationException {
        int shaderId;				//place to safe compiled shader Id
        shaderId = GLES20.glCreateShader(shaderType);

        if (shaderId==0) {
            throw new VisualizationException("Could not create new shader.");
        }

        GLES20.glShaderSource(shaderId, sources);				//Adding source code to shader object
        GLES20.glCompileShader(shaderId);				//Compile shader


        int[] compileStatus = new int[1];
        GLES20.glGetShaderiv(shaderId, GLES20.GL_COMPILE_STATUS, compileStatus,0); /*Shader compiling method result check*/
        DebugFlags.getInstance().glFlag.log("Results of compiling source:\n" +sources + "\n:" + GLES20.glGetShaderInfoLog(shaderId));

        if (compileStatus[0] == 0) {
            GLES20.glDeleteShader(shaderId); //if compile is not successfull: deleteing shader object
            throw new VisualizationException("Compilation of shader failed.");
        }


        return shaderId;
    }

    private static int compileVertexShader(String shaderCode) throws VisualizationException {
        return compileShader(GLES20.GL_VERTEX_SHADER, shaderCode);
    }

    /**
     * validateAfterLink only adds a validation pass that logs its status; create returns the
     * program id either way.
     */
    public static int create(String vertexCode, String fragmentCode,boolean validateAfterLink) throws VisualizationException {
        int vertexID = compileVertexShader(vertexCode);
        int fragID = compileFragmentShader(fragmentCode);
        int result = linkProgram(vertexID, fragID);
        if(validateAfterLink){
            validate(result);
        }
        return result;
    }
	/**
	 * Shaders are deleted before the program. GL defers deleting a shader while it is still
	 * attached, so deleting the program then frees them too.
	 */
	public static void delete(int spId) {
        int []shaderIds = new int[2];;
		int []count = new int[1];
		count[0] = 0;
		// count receives how many ids, up to the capacity of 2, were written.
		GLES20.glGetAttachedShaders(spId, 2, count, 0, shaderIds, 0);
		for(int i=0;i<count[0];i++){
            GLES20.glDeleteShader(shaderIds[i]);
		}
        GLES20.glDeleteProgram(spId);
    }

    private static int compileFragmentShader(String shaderCode) throws VisualizationException {
        return compileShader(GLES20.GL_FRAGMENT_SHADER, shaderCode);
    }

    /**
     * True only when the id still names a program and every attached shader id still names a
     * shader; 0, or an id already removed by delete, gives false.
     */
    public static boolean isValid(int spId){
        boolean result = false;
        if(GLES20.glIsProgram(spId)){
            int []shaderIds = new int[2];;
            int []count = new int[1];
            count[0] = 0;
            GLES20.glGetAttachedShaders(spId, 2, count, 0, shaderIds, 0);
            for(int i=0;i<count[0];i++){
                if(GLES20.glIsShader(shaderIds[i])){
                }else{
                    return result;
                }
            }
            return true;
        }
        return result;
    }

    /**
     * Checks the program against the current GL state; a VALIDATE_STATUS of 0 means it failed.
     */
    private static boolean validate(int spId) {
        GLES20.glValidateProgram(spId);
        int[] params = new int[1];
        GLES20.glGetProgramiv(spId, GLES20.GL_VALIDATE_STATUS, params, 0);
        DebugFlags.getInstance().glFlag.log("Results of validating program: " + params[0] + "\nLog:" + GLES20.glGetProgramInfoLog(spId));

        boolean valid;
        if (params[0]==0) {
            valid = false;
        } else  {
            valid = true;
        }
        return valid;
    }

}
