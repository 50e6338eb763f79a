package engineering.fesystem.provider;

import java.rmi.Remote;

/**
 * Remote variant of FesystemExecuteInterface.
 */

public interface FesystemRemoteExecuteInterface extends FesystemExecuteInterface, Remote {
}
