/*
 * Stand-in for the sorcer.* service framework, which no registry serves: written from this
 * project's callers, with the members they call and no more.
 */
package sorcer.core.context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import sorcer.service.Context;
import sorcer.service.ContextException;

/** A serializable map of paths to values, with a subject and the associations of each path. */
public class ServiceContext<T> implements Context<T> {
	private static final long serialVersionUID = 1L;

	protected static final Logger logger = Logger.getLogger(ServiceContext.class.getName());

	private final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final Map<String, List<String>> associations = new LinkedHashMap<String, List<String>>();
	private String subjectPath;
	private Object subjectValue;

	public Object getValue(String path) throws ContextException {
		return values.get(path);
	}

	public Object putValue(String path, Object value) throws ContextException {
		values.put(path, value);
		return value;
	}

	public void setSubject(String path, Object value) {
		subjectPath = path;
		subjectValue = value;
	}

	public Context<T> addComponentAssociation(String path, String name, String value) throws ContextException {
		return addAssociation(path, name + "|" + value);
	}

	public Context<T> addCompositeAssociation(String path, String name, String value) throws ContextException {
		return addAssociation(path, name + "|" + value);
	}

	private Context<T> addAssociation(String path, String association) {
		associations.computeIfAbsent(path, p -> new ArrayList<String>()).add(association);
		return this;
	}
}
