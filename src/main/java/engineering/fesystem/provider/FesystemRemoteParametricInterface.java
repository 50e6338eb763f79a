package engineering.fesystem.provider;

import java.rmi.Remote;

/**
 * Remote variant of FesystemParametricInterface.
 */
public interface FesystemRemoteParametricInterface extends FesystemParametricInterface, Remote {
}
