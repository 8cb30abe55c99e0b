/*
 * Reads a raw Android resource into one string.
 */
package app.render.gl.resource;

import android.content.Context;
import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ResourceReader {
	static public String readRawResource(Context context, int resourceId) {
		final StringBuilder body = new StringBuilder();
		// The stream is closed on success and on a read error alike.
		try (InputStream inputStream = context.getResources().openRawResource(resourceId)) {

			// With no charset given, InputStreamReader decodes using the platform default.
			InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

			String nextLine;
			// readLine drops each line ending and one '\n' is appended per line. So CRLF becomes
			// LF, any non-empty result ends with '\n', and an empty resource returns an empty
			// string.
			while ((nextLine = bufferedReader.readLine()) != null) {
				body.append(nextLine);
				body.append('\n');
			}
		} catch (IOException e) {
			// Both failures become unchecked exceptions that carry the resource id.
			throw new RuntimeException("Could not open resource: " + resourceId, e);
		} catch (Resources.NotFoundException nfe) {
			throw new RuntimeException("Resource not found: " + resourceId, nfe);
		}
		return body.toString();
	}
}
