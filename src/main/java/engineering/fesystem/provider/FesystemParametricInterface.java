/*
 * Declares the executeFesystemZeusParamGENGAF operation, which receives a parametric context and
 * returns a context, possibly throwing RemoteException or ContextException.
 */
package engineering.fesystem.provider;

import java.rmi.RemoteException;

import sorcer.service.Context;
import sorcer.service.ContextException;

/**
 * Service interface for the "executeFesystemZeusParamGENGAF" operation.
 * </p>
 */

public interface FesystemParametricInterface {
	public Context<?> executeFesystemZeusParamGENGAF(Context<?> fesystemParamContext)	throws RemoteException, ContextException;
}
