/*
 * Stand-in for the sorcer.* service framework, which no registry serves: written from this
 * project's callers, with the members they call and no more.
 */
package sorcer.core.context.node;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.URL;

import sorcer.util.GenericUtil;

/** A named reference, with a MIME type, to data held at a URL. */
public class ContextNode implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String name;
	private final URL url;
	private final String mimeType;

	public ContextNode(String name, URL url, String mimeType) {
		this.name = name;
		this.url = url;
		this.mimeType = mimeType;
	}

	public URL getURL() {
		return url;
	}

	/** Fetches the data at this node's URL into the given file. */
	public void download(File file) throws IOException {
		GenericUtil.download(url, file);
	}
}
