/*
 * Declares the executeFesystem operation, which takes a context and returns a context, throwing
 * RemoteException or ContextException.
 */
package engineering.fesystem.provider;

import java.rmi.RemoteException;

import sorcer.service.Context;
import sorcer.service.ContextException;

/**
 * Service interface for the "executeFesystem" operation.
 * </p>
 */

public interface FesystemExecuteInterface {
	public Context<?> executeFesystem(Context<?> fesystemExecuteContext)	throws RemoteException, ContextException;
}
