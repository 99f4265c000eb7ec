package net.solmedex.sdk.api;

import android.content.Context;
import android.content.Intent;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.solmedex.SdkSetting;
import net.solmedex.sdk.api.access.AccessLock;
import net.solmedex.sdk.api.access.AccessMobile;
import net.solmedex.sdk.api.access.OnTouchControl;
import net.solmedex.sdk.api.exceptions.RemoteException;

/**
 * Central access point of the SDK.
 *
 * <p>Use {@link #getInstance(Context)} to obtain an instance and {@link #initialize()} to
 * initialize it.
 */
public abstract class BlueIDAccess {
  /**
   * One instance per store path. Entries are added on first use and never removed here.
   */
  private static final Map<String, BlueIDAccess> instances = new HashMap<>();

  /**
   * @param context passed on to the SDK implementation
   * @return The SDK instance for the configured store path
   */
  public static BlueIDAccess getInstance(final Context context) {
    // The store path falls back to "blueid" when the setting has no value.
    return getInstance(context, SdkSetting.STORE_PATH.getValueOrDefault("blueid"));
  }

  /**
   * Returns the cached instance for the given store path, creating it on first use.
   *
   * @param context passed on to the SDK implementation
   * @param path the store path of the instance
   * @return The SDK instance
   */
  private static BlueIDAccess getInstance(final Context context, final String path) {
    // The implementation comes from the static AccessFactory.initAccess(Context, String), called
    // through reflection with a null receiver. On any failure nothing is cached and the error is
    // wrapped, so a later call tries again.
    if (!instances.containsKey(path)) {
      try {
        final BlueIDAccess instance =
            (BlueIDAccess)
                AccessFactory.class
                    .getMethod("initAccess", Context.class, String.class)
                    .invoke(null, context, path);

        instances.put(path, instance);
      } catch (Exception e) {
        throw new RuntimeException("Failed to initialize BlueID SDK for Android!", e);
      }
    }
    return instances.get(path);
  }

  /** Get a lock by its secured object ID. */
  public abstract AccessLock getLockBySecuredObjectId(final String secObjectId);

  /**
   * Get the invitation code from the "code" query parameter of a VIEW or MAIN intent.
   *
   * @param intent the Intent that was received from Android OS
   * @return the invitation code, or null if this instance is already initialized or nothing found
   */
  public String getInvitationCode(final Intent intent) {
    // An initialized instance returns null whatever the intent holds.
    if (isInitialized()) {
      return null;
    }
    // Only VIEW and MAIN actions are read. A missing action or any other action gives null.
    if (intent.getAction() == null
        || (!intent.getAction().equals(Intent.ACTION_VIEW)
            && !intent.getAction().equals(Intent.ACTION_MAIN))) {
      return null;
    }

    if (intent.getData() == null) {
      return null;
    }
    // Null when the data URI has no "code" parameter.
    return intent.getData().getQueryParameter("code");
  }

  /**
   * Get the mobile of this instance.
   *
   * @return {@link AccessMobile} object of this instance
   */
  public abstract AccessMobile getMobile();

  /**
   * Get the on-touch control of this SDK instance
   *
   * @return {@link OnTouchControl} instance
   */
  public abstract OnTouchControl onTouch();

  /** Destroy this SDK instance */
  public abstract void destroy();

  /** Start initializing this instance; the returned builder takes the backend and invitation code. */
  public abstract InitParametersBuilder initialize();

  /** Return true if this instance has already been initialized. */
  public abstract boolean isInitialized();

  /**
   * Get the locks of this SDK instance.
   *
   * @return List of locks registered in this SDK instance
   */
  public abstract List<AccessLock> getLocks();

  /**
   * Get mobile instance information.
   *
   * @return Map object with instance information
   */
  public abstract Map<String, String> getInstanceInformation();

  /** @return date of last synchronization of this mobile instance */
  public abstract Date getLastSynchronizationDate();

  /**
   * Synchronize the mobile instance with its backend.
   *
   * @throws RemoteException if an error occurred in communication with the backend
   */
  public abstract void synchronize() throws RemoteException;

  /** Builder for the initialization parameters of a new mobile instance. */
  public static class InitParametersBuilder {
    /**
     * Used when no backend is set or it was set to an empty string.
     */
    private static final String DEFAULT_BACKEND = "https://ac-api.ac-prod.example";
    String acBackend;
    String acInvitationCode;
    private final net.solmedex.AccessFactory accessInitializer;

    InitParametersBuilder(final net.solmedex.AccessFactory accessInitializer) {
      this.accessInitializer = accessInitializer;
    }

    /**
     * Create the new mobile instance with the parameters set in the builder. Uses the default
     * backend if none is set.
     */
    public AccessMobile now() throws RemoteException, IllegalArgumentException {
      // Writes the default into the builder itself, so it stays set for later calls. The
      // invitation code is passed on unchecked, even when null.
      if (acBackend == null || "".equals(acBackend)) {
        acBackend = DEFAULT_BACKEND;
      }
      return accessInitializer.create(this);
    }

    /**
     * Set the Access Control backend.
     *
     * @param backend base URL of the Access Control backend
     * @return the builder object
     */
    public InitParametersBuilder onBackend(final String backend) {
      this.acBackend = backend;
      return this;
    }

    /**
     * Set the invitation code to obtain credentials.
     *
     * @param invitationCode invitation code
     * @return the builder object
     */
    public InitParametersBuilder withInvitationCode(final String invitationCode) {
      this.acInvitationCode = invitationCode;
      return this;
    }
  }
}
