package net.solmedex;

import net.solmedex.sdk.api.BlueIDAccess;
import net.solmedex.sdk.api.access.AccessMobile;
import net.solmedex.sdk.api.exceptions.RemoteException;

/**
 * Has a single method, so it can be supplied as a lambda. The result is already initialized.
 */
public interface AccessFactory
{
	/**
	 * Creates and initializes a new {@code AccessMobile} instance.
	 * @param params initialization parameters
	 * @return initialized access
	 * @throws RemoteException
	 * @throws IllegalArgumentException
	 */
	AccessMobile create(BlueIDAccess.InitParametersBuilder params) throws RemoteException, IllegalArgumentException;
}
