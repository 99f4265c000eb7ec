/*
 * Adapts a BlueIDMobileDeviceImpl to the BlueIDAccess and AccessFactory interfaces by forwarding
 * each call to the wrapped device. create runs the device's access initialization with the
 * builder's invitation code and backend, then returns the device's access mobile. onTouch hands
 * out a control whose calls go to that same device, so all state lives in the device.
 */
package net.solmedex.sdk.api;

import java.util.Date;
import java.util.List;
import java.util.Map;

import net.solmedex.AccessFactory;
import net.solmedex.sdk.api.access.AccessLock;
import net.solmedex.sdk.api.access.AccessMobile;
import net.solmedex.sdk.api.access.AccessOnTouchCallback;
import net.solmedex.sdk.api.access.OnTouchControl;
import net.solmedex.sdk.api.exceptions.MissingOnTouchRequirementException;
import net.solmedex.sdk.api.exceptions.RemoteException;
import net.solmedex.sdk.api.ontouch.OnTouchConfiguration;

public class BlueIDAccessImpl extends BlueIDAccess implements AccessFactory {

	/**
	 * Assigned only in the constructor, so every method and every on-touch control works on the
	 * same device.
	 */
	private BlueIDMobileDeviceImpl device;

	BlueIDAccessImpl(BlueIDMobileDeviceImpl apiDevice) {
		this.device = apiDevice;
	}

	public BlueIDMobileDeviceImpl getDevice() {
		return device;
	}

	@Override
	public AccessMobile create(BlueIDAccess.InitParametersBuilder builder) throws RemoteException, IllegalArgumentException {
		// now() ends the chain and must return before the mobile is read; a RemoteException it
		// throws propagates, so no mobile is returned.
		device.initialize().forAccess().
			withInvitationCode(builder.acInvitationCode).
			onTrustCenter(builder.acBackend).
			now();
		return device.getAccessMobile();
	}

	@Override
	public void destroy() {
		device.destroy();
	}

	@Override
	public Map<String, String> getInstanceInformation() {
		return device.getInstanceInformation();
	}

	@Override
	public Date getLastSynchronizationDate() {
		return device.getLastSynchronizationDate();
	}

	@Override
	public AccessLock getLockBySecuredObjectId(String securedObjectId) {
		return device.getAccessLock(securedObjectId);
	}

	@Override
	public List<AccessLock> getLocks() {
		return device.getAccessLocks();
	}

	@Override
	public AccessMobile getMobile() {
		return device.getAccessMobile();
	}

	@Override
	public InitParametersBuilder initialize() {
		// A fresh builder bound to this instance on each call; create later reads its
		// acInvitationCode and acBackend fields.
		return new InitParametersBuilder(this);
	}

	@Override
	public boolean isInitialized() {
		return device.isInitialized();
	}

	@Override
	public OnTouchControl onTouch() {
		// A new control is built per call but holds no state of its own, so separate controls
		// share the device's on-touch state.
		return new OnTouchControl() {
			@Override
			public OnTouchConfiguration.OnTouchChannel getChannelType() {
				return device.getOnTouchChannelType();
			}

			@Override
			public boolean isStarted() {
				return device.isOnTouchStarted();
			}

			@Override
			public void start(Class<? extends AccessOnTouchCallback> callback) throws MissingOnTouchRequirementException {
				// build our default configuration
				final OnTouchConfiguration configuration = new OnTouchConfiguration.Builder().
					setOnTouchExecution(true).
					setScanForBlueIDDevicesEnabled(true).
					setScanForBlueIDonTouchDevicesEnabled(true).
					build();
				// The default configuration turns on on-touch execution and both device scans; the
				// two-argument start passes a caller's configuration instead.
				device.startOnTouch(callback, configuration);
			}

			@Override
			public void start(Class<? extends AccessOnTouchCallback> callback,
					OnTouchConfiguration configuration) throws MissingOnTouchRequirementException {
				device.startOnTouch(callback, configuration);
			}

			@Override
			public void stop() {
				device.stopOnTouch();
			}
		};
	}

	@Override
	public void synchronize() throws RemoteException {
		device.synchronize();
	}
}
