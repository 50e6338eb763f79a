/*
 * Stand-in for the sorcer.* service framework, which no registry serves: written from this
 * project's callers, with the members they call and no more.
 */
package sorcer.core.exertion;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.ServiceLoader;

import net.jini.core.transaction.TransactionException;
import sorcer.core.signature.NetSignature;
import sorcer.service.Arg;
import sorcer.service.Context;
import sorcer.service.ExertionException;
import sorcer.service.SignatureException;
import sorcer.service.Strategy;

/**
 * A task: a context sent to the operation a signature names. Here the service network is the
 * class path: exert finds the provider of the signature's service type with ServiceLoader.
 */
public class NetTask {
	private final String name;
	private final String description;
	private final NetSignature signature;
	private Strategy.Access access;
	private Strategy.Flow flow;
	private Context<?> context;

	public NetTask(String name, String description, NetSignature signature) throws SignatureException {
		this.name = name;
		this.description = description;
		this.signature = signature;
	}

	public void setAccess(Strategy.Access access) {
		this.access = access;
	}

	public void setFlow(Strategy.Flow flow) {
		this.flow = flow;
	}

	public void setContext(Context<?> context) {
		this.context = context;
	}

	public Context<?> getContext() {
		return context;
	}

	/**
	 * Calls the signature's operation on its provider with this task's context.
	 * @return this task, holding the context the operation returned.
	 */
	public NetTask exert(Arg... args) throws TransactionException, ExertionException {
		Class<?> type = signature.getServiceType();
		Iterator<?> providers = ServiceLoader.load(type).iterator();
		if (!providers.hasNext())
			throw new ExertionException("No provider of " + type.getName() + " for task " + name);
		try {
			Method operation = type.getMethod(signature.getSelector(), Context.class);
			context = (Context<?>) operation.invoke(providers.next(), context);
			return this;
		} catch (InvocationTargetException e) {
			throw new ExertionException("Task " + name + " failed in " + signature.getSelector(), e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new ExertionException("Task " + name + " has no operation " + signature.getSelector(), e);
		}
	}
}
